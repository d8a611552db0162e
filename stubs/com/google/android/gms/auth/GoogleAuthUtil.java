// Stand-in for Google sign-in's GoogleAuthUtil: issues tokens here, for no Google account service
// can be reached.
package com.google.android.gms.auth;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class GoogleAuthUtil {
    private static final Set<String> issuedTokens = new HashSet<String>();

    /**
     * Issues a new token for the account and scope, or refuses an empty account name.
     */
    public static synchronized String getToken(Context context, String accountName, String scope)
            throws UserRecoverableAuthException {
        if (TextUtils.isEmpty(accountName)) {
            throw new IllegalArgumentException("No account name given");
        }
        String token = UUID.nameUUIDFromBytes((accountName + " " + scope).getBytes()) + "." + UUID.randomUUID();
        issuedTokens.add(token);
        return token;
    }

    public static synchronized void invalidateToken(Context context, String token) {
        issuedTokens.remove(token);
    }
}
