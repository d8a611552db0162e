/*
 * Runs the Unity game activity and passes its Android callbacks to SDKManager, which onCreate sets
 * up with a SyvitiaSDKAdapter. It also subscribes to the default EventBus for VideoEvent posts and
 * turns each one into a start or end call on SDKManager. Most callbacks run the Unity parent first
 * and SDKManager after it. onDestroy reverses this, so the SDK side is torn down before the
 * activity. onKeyDown asks SDKManager before the parent.
 */
package com.syvitia.android.gloriouscentury;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cylatra.sdk.SDKManager;
import com.syvitia.sdk.utils.SyvitiaSDKAdapter;
import com.syvitia.sdk.utils.VideoEvent;
import com.syvitia.util.DataInterchangeFormatUtils;
import com.unity3d.player.UnityPlayerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * The launcher: hands the channel adapter to SDKManager and forwards the lifecycle to it.
 */
public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done here so that every callback below finds SDKManager already holding the adapter.
        SDKManager.getInstance().init(this, new SyvitiaSDKAdapter());
        // Paired with the unregister in onDestroy; while registered, posted events are delivered
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * VideoPlayerActivity posts {"state": "start"} and {"state": "end"}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent event) {
        try {
            // The state is read from the event's JSON text. Any state other than start or end is
            // ignored, and JSON that cannot be parsed is only printed.
            String state = DataInterchangeFormatUtils.getValueByKeyFromJson(event.getVideoInfo(), "state");
            if (state.equals("start")) {
                SDKManager.getInstance().videoStartPlayCall(event.getVideoAct());
            } else if (state.equals("end")) {
                SDKManager.getInstance().videoEndPlayCall(event.getVideoAct());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKManager.getInstance().onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKManager.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKManager.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKManager.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKManager.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps video events from reaching an activity whose SDK side is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        SDKManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When SDKManager handles the key and returns true, the short-circuit skips the parent's
        // onKeyDown; otherwise Unity gets the key.
        return SDKManager.getInstance().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
