// Stand-in for the maker's sign-in session: each sign-in here makes a new session with a new IGG id.
package com.syvitia.sdk.account;

import java.util.concurrent.atomic.AtomicLong;

public class IGGSession {
    private static final AtomicLong lastIGGId = new AtomicLong(System.currentTimeMillis() / 1000);

    /** The signed-in session, or null when signed out. */
    public static IGGSession currentSession;

    private final String iggId;

    private IGGSession(String iggId) {
        this.iggId = iggId;
    }

    public String getIGGId() {
        return iggId;
    }

    public static IGGSession signIn() {
        currentSession = new IGGSession(String.valueOf(lastIGGId.incrementAndGet()));
        return currentSession;
    }

    public static void signOut() {
        currentSession = null;
    }
}
