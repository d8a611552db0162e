/*
 * Fetches a Google OAuth2 token for the account name passed in the "account" extra and hands it
 * back to the caller under result code 3. onCreate reads the extra and calls getGooleAccountToken,
 * which runs GoogleAuthUtil.getToken on a new thread and then invalidates that token in the local
 * cache while still returning the string it got. If Google needs the user's consent, the recovery
 * screen is opened with REQUEST_AUTHORIZATION, and onActivityResult either restarts the whole
 * fetch on RESULT_OK or finishes with failure on RESULT_CANCELED. Each path that finishes sets an
 * Intent with boolean "bSuccess", plus "token" on success.
 */
package com.syvitia.sdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.syvitia.android.gloriouscentury.R;

public class GoogleAccountTokenActivity extends Activity {
    private static final String TAG = "getGooleAccountToken";
    /**
     * Set once in onCreate from the "account" extra and read by the worker thread; getStringExtra
     * gives null when the extra is absent.
     */
    String emailSelected;

    /**
     * Kept so that repeated messages reuse one Toast and replace its text rather than queueing new
     * toasts; only touched inside showToast's UI-thread runnable.
     */
    private Toast toast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws, so
        // this call has to stay above the layout line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_google_account_bind);

        this.emailSelected = getIntent().getStringExtra("account");
        Log.e(TAG, "emailSelected" + this.emailSelected);
        getGooleAccountToken();
    }

    private void getGooleAccountToken() {
        // getToken is a blocking network call, so the fetch runs off the main thread; results are
        // reported through setResult and finish from this thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "getGooleAccountToken");
                // Starts empty so that any path reaching the check below without a real token is
                // treated as a failure.
                String token = "";
                try {
                    Log.i(TAG, "email:" + emailSelected);
                    // getToken expects the "oauth2:" prefix followed by space-separated scope
                    // URLs.
                    String scopes = "oauth2:https://www.googleapis.com/auth/userinfo.profile https://www.googleapis.com/auth/userinfo.email";

                    token = GoogleAuthUtil.getToken(GoogleAccountTokenActivity.this, emailSelected, scopes);
                    Log.i(TAG, "get google play account token");

                    // Clears the token from the local cache so the next request fetches a fresh
                    // one; the local variable still holds the value sent to the caller.
                    GoogleAuthUtil.invalidateToken(GoogleAccountTokenActivity.this, token);
                    Log.i(TAG, "GoogleAuthUtil.invalidateToken");
                }catch(UserRecoverableAuthException userRecoverableException) {


                    // The intent shows the consent screen; its outcome arrives in onActivityResult
                    // under REQUEST_AUTHORIZATION, and returning here sets no result so the
                    // activity stays open meanwhile.
                    startActivityForResult(userRecoverableException.getIntent(), REQUEST_AUTHORIZATION);
                    return;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // Any other failure, such as a network error or an unrecoverable auth error,
                    // finishes with bSuccess false and no token.
                    Intent intent = new Intent();
                    intent.putExtra("bSuccess", false);
                    setResult(3, intent);
                    finish();
                    return;
                }
                Log.e(TAG, "GoogleAuthUtil.getGooleAccountToken");
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent();
                    intent.putExtra("bSuccess", true);
                    intent.putExtra("token", token);
                    setResult(3, intent);
                    finish();
                } else {
                    // showToast posts to the UI thread because this code runs on the worker
                    // thread.
                    showToast("Get Goole Account Token Fail.");
                    Intent intent = new Intent();
                    intent.putExtra("bSuccess", false);
                    setResult(3, intent);
                    finish();
                }
            }
        });
        thread.start();
    }

    /**
     * Only needs to match between startActivityForResult and the switch below.
     */
    public static final int REQUEST_AUTHORIZATION = 2;
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Log.e(TAG, "onActivityResult====" + requestCode + "=====" + resultCode);
        switch (requestCode) {
            case REQUEST_AUTHORIZATION:

                if (resultCode == RESULT_OK) {
                    // Starts a new worker thread from scratch; if consent is still missing, the
                    // recovery screen is shown again.
                    getGooleAccountToken();
                }
                // Any result code other than OK or CANCELED leaves the activity open with no result
                // set.
                if (resultCode == RESULT_CANCELED)
                {
                    // A cancelled consent screen is reported the same way as any other failure.
                    Intent intent = new Intent();
                    intent.putExtra("bSuccess", false);
                    setResult(3, intent);
                    finish();
                }
                break;
        }
    }

    private void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first call creates the toast with the application context; later calls only
                // swap the text.
                if (toast == null){
                    toast = Toast.makeText(getApplicationContext(), message,Toast.LENGTH_SHORT);
                }else {
                    toast.setText(message);
                }
                toast.show();
            }
        });

    }
}
