/*
 * Holds a video info string and the Activity it belongs to; both are set only in the constructor
 * and read through getters.
 */
package com.syvitia.sdk.utils;

import android.app.Activity;

public class VideoEvent {

    private String videoInfo;

    public String getVideoInfo() {

        return videoInfo;
    }

    public Activity getVideoAct() {

        return act;
    }

    private Activity act;

    public VideoEvent(String videoinfo, Activity act) {
        this.videoInfo = videoinfo;
        this.act = act;
    }
}
