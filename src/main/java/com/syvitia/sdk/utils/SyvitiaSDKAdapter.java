/*
 * Carries out the game's SDK requests for this channel. SDKManager calls one method per request or
 * lifecycle step, and each method calls the account, payment, translation, community or video
 * classes and answers the game through report. Shared state links the calls: mLanguage, set by
 * setLanguage, picks the game id and the story lines; mVideoLines, set by doPlayVideo, is read
 * later by videoStartPlay; mTypeTextView ties a playing video to its typing view until
 * videoEndPlay clears it. initOnCreate has to run first, because it stores the activity and
 * creates the community that the other methods use.
 */
package com.syvitia.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;

import com.cylatra.permissionsrequest.request.RequestPermissions;
import com.cylatra.permissionsrequest.requestresult.RequestPermissionsResult;
import com.cylatra.sdk.ISDKAdapter;
import com.cylatra.sdk.Utils;
import com.syvitia.android.WegamersSDK;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.account.IGGSession;
import com.syvitia.sdk.payment.IGGPayment;
import com.syvitia.sdk.translator.IGGTranslator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The channel adapter. Every answer to the game is {"FUNCTION": the name the game sent,
 * "PARAMS": {...}} through Utils.sendMsgToUnity. Every JSONObject param may be null.
 */
public class SyvitiaSDKAdapter implements ISDKAdapter {
    private static final String TAG = "SyvitiaSDKAdapter";
    /**
     * Both are asked for together under REQUEST_PERMISSIONS, and only results carrying that code
     * are answered.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS};
    private static final int REQUEST_PERMISSIONS = 1;
    /**
     * A bind answer needs REQUEST_BIND as the request code and BIND_RESULT as the result code.
     */
    private static final int REQUEST_BIND = 2;
    private static final int BIND_RESULT = 3;

    private Activity mActivity;
    private WegamersCommunity mCommunity;
    private String mLanguage = "en";
    /**
     * Each doPlayVideo chooses this anew; it holds LanMap_1 until the first one.
     */
    private HashMap<String, ArrayList<String>> mVideoLines = LanguageConfig.LanMap_1;
    private TypeTextView mTypeTextView;

    /**
     * keysAndValues: key, value, key, value...
     */
    private void report(String function, Object... keysAndValues) {
        try {
            JSONObject params = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // Keys must be Strings at even positions, each followed by its value. For example,
                // report("f", "a", 1) sends {"FUNCTION":"f","PARAMS":{"a":1}}. On a JSONException
                // the error is printed and no answer is sent.
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            Utils.sendMsgToUnity(new JSONObject().put("FUNCTION", function).put("PARAMS", params).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String optString(JSONObject param, String key) {
        // A null param reads as an empty string instead of failing.
        return param == null ? "" : param.optString(key);
    }

    private String applyGameId() {
        // The game id for mLanguage becomes the configuration's current game id, which later calls
        // such as showFormServer read back.
        String gameId = IGGSDKConfigure.LANGUAGE_TO_GAMEID_MAP.get(mLanguage);
        IGGSDKConfigure.sharedInstance().setCurrentGameIdValue(gameId);
        return gameId;
    }

    private static String iggId() {
        return IGGSession.currentSession == null ? "" : IGGSession.currentSession.getIGGId();
    }

    private void signIn(String function) {
        // Login is refused until the player has agreed through doPrivacyAgree, which sets
        // isAllowLogin.
        if (!IGGSDKConfigure.sharedInstance().isAllowLogin()) {
            report(function, "success", false);
            return;
        }
        report(function, "success", true, "iggId", IGGSession.signIn().getIGGId());
    }

    private void signOut(String function) {
        IGGSession.signOut();
        report(function, "success", true);
    }

    private void setPlayerLevel(String function, JSONObject param) {
        IGGSDKConfigure configure = IGGSDKConfigure.sharedInstance();
        if (param != null) {
            // The stored level is the default, so a missing or non-numeric level leaves it
            // unchanged; the answer carries whatever level is stored afterwards.
            configure.setPlayerLevel(param.optInt("level", configure.getPlayerLevel()));
        }
        report(function, "level", configure.getPlayerLevel());
    }

    @Override
    public String getSDKAdapterName() {
        return "syvitia";
    }

    @Override
    public void initOnCreate(Activity activity) {
        mActivity = activity;
        mCommunity = new WegamersCommunity(activity);
        // When the request call returns true, the grant is answered at once; otherwise the answer
        // waits for onRequestPermissionsResult.
        if (RequestPermissions.getInstance().requestPermissions(activity, PERMISSIONS, REQUEST_PERMISSIONS)) {
            report("doSDKPermission", "granted", true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            report("doSDKPermission", "granted",
                    RequestPermissionsResult.getInstance().doRequestPermissionsResult(mActivity, permissions, grantResults));
        }
    }

    @Override
    public void setLanguage(JSONObject param) {
        String language = optString(param, "language");
        // A language that is not a key of the game id map falls back to "en". For example, "xx"
        // answers language "en" with the English game id.
        mLanguage = IGGSDKConfigure.LANGUAGE_TO_GAMEID_MAP.containsKey(language) ? language : "en";
        report("doSDKLanguage", "language", mLanguage, "gameId", applyGameId());
    }

    @Override
    public void initSDK(Activity activity) {
        report("doSDKInitialize", "gameId", applyGameId());
    }

    @Override
    public void requestAgreement(JSONObject param) {
        report("doSDKPrivacy", "agreed", IGGSDKConfigure.sharedInstance().isAllowLogin());
    }

    @Override
    public void doPrivacyAgree() {
        IGGSDKConfigure.sharedInstance().setAllowLogin(true);
        report("doSDKPrivacyAgree", "agreed", true);
    }

    @Override
    public void doSDKLogin() {
        signIn("doSDKLogin");
    }

    @Override
    public void doSDKLogout() {
        signOut("doSDKLogout");
    }

    @Override
    public void doExpirationSession() {
        signOut("doSDKSetExpired");
    }

    @Override
    public void doSDKSwitch(JSONObject param) {
        // The player is signed out before signIn runs, so a switch answers with the id of a new
        // sign-in. If login is not allowed, the player ends up signed out and the answer is
        // success false.
        IGGSession.signOut();
        signIn("doSDKSwitch");
    }

    @Override
    public void loadUserInfo() {
        report("doSDKLoadUser", "iggId", iggId(), "level", IGGSDKConfigure.sharedInstance().getPlayerLevel());
    }

    @Override
    public void doSDKSubmitInfo(JSONObject param) {
        setPlayerLevel("doSDKSubmit", param);
    }

    @Override
    public void doSDKEnterGame(JSONObject param) {
        setPlayerLevel("doSDKEnterGame", param);
    }

    @Override
    public void onBackPressed() {
        Utils.ShowExitGame(mActivity);
    }

    @Override
    public void binding(JSONObject param) {
        Intent intent = new Intent(mActivity, GoogleAccountTokenActivity.class);
        intent.putExtra("account", optString(param, "account"));
        mActivity.startActivityForResult(intent, REQUEST_BIND);
    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent data) {
        // All other activity results are ignored, and a missing token is sent as an empty string.
        if (requestcode == REQUEST_BIND && resultcode == BIND_RESULT && data != null) {
            String token = data.getStringExtra("token");
            report("doSDKBind", "bSuccess", data.getBooleanExtra("bSuccess", false), "token", token == null ? "" : token);
        }
    }

    @Override
    public void doPlayVideo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Indexes 3 and 4 pick their own story lines, and any other index, or none, picks
        // LanMap_1. The choice is kept for videoStartPlay, which runs later when the video
        // actually starts. A null request returns earlier without any answer.
        switch (jsonObject.optInt("videoIndex", 1)) {
            case 3:
                mVideoLines = LanguageConfig.LanMap_3;
                break;
            case 4:
                mVideoLines = LanguageConfig.LanMap_4;
                break;
            default:
                mVideoLines = LanguageConfig.LanMap_1;
        }
        // When the request names no method, it is handled as playMovieWithPath.
        VideoPlayerActivity.HandleMsgFromCPP(mActivity, jsonObject.optString("method", "CVideoMgr::playMovieWithPath"), jsonObject);
    }

    /**
     * Types the picked story lines of the current language one after another on the video.
     */
    @Override
    public void videoStartPlay(Activity activity) {
        // Uses the lines for mLanguage, or the English lines when that language has none.
        final ArrayList<String> lines = mVideoLines.containsKey(mLanguage) ? mVideoLines.get(mLanguage) : mVideoLines.get("en");
        final TypeTextView typeTextView = new TypeTextView(activity);
        mTypeTextView = typeTextView;
        typeTextView.setOnTypeViewListener(new TypeTextView.OnTypeViewListener() {
            private int next = 1;

            @Override
            public void onTypeStart() {
            }

            @Override
            public void onTypeOver() {
                // A view that videoEndPlay stopped, or that a later video replaced, no longer
                // matches mTypeTextView, so it stops chaining lines. With three lines, typing runs
                // 0, 1 and 2 and stops when next reaches 3.
                if (mTypeTextView == typeTextView && next < lines.size()) {
                    typeTextView.start(lines.get(next++));
                }
            }
        });
        typeTextView.start(lines.get(0));
        report("doSDKPlayVideo", "state", "start");
    }

    @Override
    public void videoEndPlay(Activity activity) {
        if (mTypeTextView != null) {
            mTypeTextView.stop();
            mTypeTextView = null;
        }
        report("doSDKPlayVideo", "state", "end");
    }

    @Override
    public void showWeGamers(JSONObject param) {
        // Without a session the community is not touched and only a failed answer is sent.
        if (IGGSession.currentSession == null) {
            report("doSDKWeGamers", "success", false);
            return;
        }
        // Both listeners may answer later under the same function name, carrying newMessages or
        // initialized instead of success.
        int init = mCommunity.init(new WegamersSDK.WGMsgReddotListener() {
            @Override
            public void onNewMessages(int count) {
                report("doSDKWeGamers", "newMessages", count);
            }
        }, new WegamersSDK.WGSDKInitListener() {
            @Override
            public void onInitialized(int result) {
                report("doSDKWeGamers", "initialized", result);
            }
        });
        int enter = mCommunity.enterCommunity();
        int notices = mCommunity.checkNewNoticeMessage(mActivity);
        // Success needs both init and enter to return 0. The raw codes and the notice count are
        // passed on to the game unchanged.
        report("doSDKWeGamers", "success", init == 0 && enter == 0, "init", init, "enter", enter, "notices", notices);
    }

    @Override
    public void doSDKPay(JSONObject param) {
        String itemId = optString(param, "itemId");
        // An empty itemId skips the purchase call and answers success false.
        boolean paid = !itemId.isEmpty() && IGGPayment.purchase(mActivity, itemId);
        report("doSDKPay", "success", paid, "itemId", itemId);
    }

    @Override
    public void doSDKTranslator(JSONObject param) {
        String text = optString(param, "text");
        // The request's language wins; without one, the current mLanguage is used.
        String language = param == null ? mLanguage : param.optString("language", mLanguage);
        report("doSDKTranslator", "text", text, "translation", IGGTranslator.translate(text, language));
    }

    @Override
    public void showFormServer(JSONObject param) {
        // Opens the tickets page in a viewer, with the current game id and iggId() as query
        // parameters; iggId() is empty when there is no session. No answer is sent to the game.
        Uri page = Uri.parse(IGGURLHelper.getWeChatAPI("/tickets")).buildUpon()
                .appendQueryParameter("game_id", IGGSDKConfigure.sharedInstance().getCurrentGameIdValue())
                .appendQueryParameter("igg_id", iggId())
                .build();
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }

    @Override
    public void onPause() {
        // mCommunity is created in initOnCreate, so these lifecycle hooks depend on that method
        // having run.
        mCommunity.pause();
    }

    @Override
    public void onResume() {
        mCommunity.resume();
    }

    @Override
    public void onDestroy() {
        mCommunity.destory();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig.orientation);
    }
}
