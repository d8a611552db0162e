package com.syvitia.sdk.utils;

import android.app.Activity;
import android.content.Context;

import com.syvitia.android.WegamersSDK;
import com.syvitia.android.core.model.WeGamersSDKParams;
import com.syvitia.android.util.WeGamersUtil;
import com.syvitia.sdk.account.IGGSession;

public class WegamersCommunity {

    private WeGamersSDKParams params;
    private Context context;

    /**
     * Every method delegates to the WegamersSDK singleton, so all instances share one SDK state.
     */
    public WegamersCommunity(Context context) {
        this.context = context;
    }

    /**
     * init communitor
     *
     * @param reddotListener new message notifications listener
     * @param initListener   SDK initialization listener
     * @return the result of the SDK initialization
     */
    public int init(WegamersSDK.WGMsgReddotListener reddotListener, WegamersSDK.WGSDKInitListener initListener) {
        WegamersSDK wegamersSDK = WegamersSDK.getInstance();
        // Initialize the parameters
        params = new WeGamersSDKParams();
        params.setGameAccountId(IGGSession.currentSession.getIGGId());
        params.setSdkId("YOUR_SDK_ID");
        params.setSessionkey("YOUR_SESSION_KEY");
        // The device model is used as the nickname, so it is the same for every account on that
        // device.
        params.setNickName(WeGamersUtil.getSystemModel());// Nick name taken from the device model
        params.setLandscape(true);// The game interface is landscape
        // set the parameters
        wegamersSDK.setSdkParams(params);
        // Set up new message notifications listener
        wegamersSDK.setWGMsgReddotListener(reddotListener);
        // Initialize the SDK
        return wegamersSDK.initialize(context, initListener);
    }

    /**
     * jump into the communitor
     */
    public int enterCommunity() {
        // Jump into the WeGamers website
        return WegamersSDK.getInstance().startBrowser(context);
    }

    /**
     * check the newest notice on the communitor app
     *
     * @param activity the current activity
     */
    public int checkNewNoticeMessage(Activity activity) {
        return WegamersSDK.getInstance().checkNewNoticeMessage(activity);
    }

    /**
     * Release the resources and caching
     */
    public void destory() {
        WegamersSDK.getInstance().onDestroy();
    }

    public void pause() {
        WegamersSDK.getInstance().onPause();
    }

    public void resume() {
        WegamersSDK.getInstance().onResume();
    }

    /**
     * Returns null until init has run.
     */
    public WeGamersSDKParams getParams() {
        return params;
    }
}
