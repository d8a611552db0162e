// Stand-in for the maker's community SDK: the community is a web page, opened in a browser at the
// address of IGGURLHelper's setting; no notice server can be reached, so none is ever new.
package com.syvitia.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syvitia.android.core.model.WeGamersSDKParams;
import com.syvitia.sdk.IGGURLHelper;

public class WegamersSDK {
    public interface WGMsgReddotListener {
        void onNewMessages(int count);
    }

    public interface WGSDKInitListener {
        void onInitialized(int result);
    }

    private static WegamersSDK instance;
    private WeGamersSDKParams params;
    private WGMsgReddotListener reddotListener;
    private boolean initialized;

    public static synchronized WegamersSDK getInstance() {
        if (instance == null) {
            instance = new WegamersSDK();
        }
        return instance;
    }

    public void setSdkParams(WeGamersSDKParams params) {
        this.params = params;
    }

    public void setWGMsgReddotListener(WGMsgReddotListener listener) {
        this.reddotListener = listener;
    }

    /** 0 once the parameters name an account, -1 without them. */
    public int initialize(Context context, WGSDKInitListener listener) {
        initialized = params != null && params.getGameAccountId() != null;
        int result = initialized ? 0 : -1;
        if (listener != null) {
            listener.onInitialized(result);
        }
        return result;
    }

    public int startBrowser(Context context) {
        if (!initialized) {
            return -1;
        }
        Uri page = Uri.parse(IGGURLHelper.getWeChatAPI("/community")).buildUpon()
                .appendQueryParameter("account", params.getGameAccountId())
                .appendQueryParameter("sdk_id", params.getSdkId())
                .appendQueryParameter("nickname", params.getNickName())
                .appendQueryParameter("landscape", String.valueOf(params.isLandscape()))
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return 0;
    }

    public int checkNewNoticeMessage(Activity activity) {
        if (!initialized) {
            return -1;
        }
        if (reddotListener != null) {
            reddotListener.onNewMessages(0);
        }
        return 0;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        initialized = false;
        reddotListener = null;
    }
}
