/*
 * Plays one local video full screen in landscape over a black frame, then finishes and posts a
 * VideoEvent whose JSON state is "end" on EventBus, whether playback completes, fails or is
 * skipped. A "start" event is posted from each onStart. Native code reaches it through the static
 * HandleMsgFromCPP, which either launches it with the path in the intent extras or sets the shared
 * no-skip flag and low-volume tip that onCreate and checkVolume read. The position survives pause
 * and recreation: onPause records it and releases the player, onSaveInstanceState stores it, and
 * onResume reopens the path and seeks back to it.
 */
package com.syvitia.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class VideoPlayerActivity extends Activity
        implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    public static final String TAG = "VideoPlayer";
    public static final String KEY_VIDEO_PATH = "VIDEO_PATH";
    public static final String KEY_VIDEO_POSITION = "VIDEO_POSITION";
    /**
     * Static, so one value holds for every launch; onCreate reads it only while building the
     * button, so setNoSkip must arrive before the activity starts to take effect.
     */
    public static boolean mNoSkip = false;
    /**
     * Toast text that checkVolume shows; HandleMsgFromCPP replaces it when it gets the
     * setCheckVolTip message.
     */
    public static String mCheckVolTip = "Turn up the volume and enjoy the film.";

    private String m_StrvideoFile;
    private VideoView mVideoView;
    private MediaController mMediaController;
    /**
     * -1 means there is no position to restore; onResume restarts playback only when this is zero
     * or more, then sets it back to -1.
     */
    private int mPositionWhenPaused = -1;
    public Button mBtnSkipVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout mFrame = new FrameLayout(this);
        setContentView(mFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFrame.setBackgroundColor(Color.BLACK);

        mVideoView = new VideoView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mFrame.addView(mVideoView, params);

        FrameLayout mTopBar = new FrameLayout(this) {
            @Override
            public boolean onTouchEvent (MotionEvent event)
            {
                return super.onTouchEvent(event);
            }
        };
        FrameLayout.LayoutParams fl_topbar_params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        mFrame.addView(mTopBar, fl_topbar_params);

        mBtnSkipVideo = new Button(this);

        // Layout sizes here are raw pixels, so the 160 by 60 button looks smaller on denser
        // screens.
        FrameLayout.LayoutParams btn_params = new FrameLayout.LayoutParams(160, 60,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        mTopBar.addView(mBtnSkipVideo, btn_params);

        // Eight values, an x and a y radius for each of the four corners, round every corner by 10
        // pixels.
        float[] outerRadii = {10, 10, 10, 10, 10, 10, 10, 10};
        RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(Color.LTGRAY);    //设置矩形的颜色
        shapeDrawable.setPadding(0, 0, 0, 0);
        mBtnSkipVideo.setBackgroundDrawable(shapeDrawable);
        mBtnSkipVideo.setAlpha(0.7f);
        mBtnSkipVideo.setText("Skip");
        mBtnSkipVideo.setPadding(0, 0, 0, 0);
        mBtnSkipVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipVideo();
            }
        });
        // The game's no-skip flag leaves the player without a skip button.
        mBtnSkipVideo.setVisibility(mNoSkip ? View.GONE : View.VISIBLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // A fresh launch takes the path from the intent extras, or null when there are none; a
        // recreation takes both the path and the position from the saved bundle.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                m_StrvideoFile = null;
            } else {
                m_StrvideoFile = extras.getString(KEY_VIDEO_PATH);
            }
        } else {
            m_StrvideoFile = (String) savedInstanceState.getSerializable(KEY_VIDEO_PATH);
            mPositionWhenPaused = savedInstanceState.getInt(KEY_VIDEO_POSITION);
        }

        mMediaController = new MediaController(this);

        mMediaController.setVisibility(View.INVISIBLE);

        mVideoView.setMediaController(mMediaController);

        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
        /*
         * Set the path variable to a local media file path.
         */
        mVideoView.setVideoPath(m_StrvideoFile);
        // Playback starts from the beginning here even on recreation; onResume runs after onCreate
        // and then reopens the path and seeks to the restored position.
        mVideoView.start();

        checkVolume();

        // Alpha 0 makes the skip button fully transparent, while its visibility and click listener
        // stay as set above.
        mBtnSkipVideo.setAlpha(0);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is rewound and released before finish, and the end event is posted only after
        // finish has been requested.
        mVideoView.seekTo(0);
        mVideoView.stopPlayback();
        finish();
        EventBus.getDefault().post(new VideoEvent("{\"state\": \"end\"}", this));
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().post(new VideoEvent("{\"state\": \"start\"}", this));
    }

    @Override
    public void onPause() {
        // The position is read before stopPlayback, because stopPlayback releases the player and
        // the position is lost with it.
        mPositionWhenPaused = mVideoView.getCurrentPosition();
        mVideoView.stopPlayback();
        Log.d(TAG, "OnStop: mPositionWhenPaused = " + mPositionWhenPaused);
        Log.d(TAG, "OnStop: getDuration  = " + mVideoView.getDuration());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Example: paused at 42000 ms, so the path is reopened, playback seeks to 42000 and
        // starts, and -1 marks the position as used so a later resume with no pause in between
        // does not seek again.
        if (mPositionWhenPaused >= 0) {
            mVideoView.setVideoPath(m_StrvideoFile);
            mVideoView.seekTo(mPositionWhenPaused);
            mVideoView.start();
            mPositionWhenPaused = -1;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView = null;
        }
    }

    protected void skipVideo() {
        // Posts the same end event as onCompletion, so subscribers cannot tell a skip from a
        // finished video.
        mVideoView.stopPlayback();
        finish();
        EventBus.getDefault().post(new VideoEvent("{\"state\": \"end\"}", this));
    }

    protected void checkVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The zero check skips the ratio when the stream reports no range. Example: max 15 and
        // current 4 give 0.27, so the tip is shown; current 5 gives 0.33, so it is not.
        if ((maxVolume != 0) && (((float) curVolume) / maxVolume < 0.3f)) {
            Toast.makeText(this,
                    mCheckVolTip,
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // A video that cannot play ends as a finished one does, so the game goes on.
        onCompletion(mp);
        // Returning true marks the error as handled by this listener.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the video ends only by completion, error or the skip button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_VIDEO_PATH, m_StrvideoFile);
        // After onPause the player is released, so the position it read is the one to keep.
        outState.putInt(KEY_VIDEO_POSITION, mPositionWhenPaused >= 0 ? mPositionWhenPaused : mVideoView.getCurrentPosition());
        super.onSaveInstanceState(outState);
    }

    /**
     * Dispatches messages from native code by method name, each carrying its value in
     * customParams; a null response and any unknown name are ignored.
     */
    public static void HandleMsgFromCPP(final Context pContext, final String method,
                                        JSONObject response) {
        if (response == null) {
            return;
        }
        String msgStr;
        switch (method) {
            case "CVideoMgr::playMovieWithPath":
                msgStr = response.optString("customParams");
                // The path goes into the extra that onCreate reads on a fresh launch.
                Intent intent = new Intent(pContext, VideoPlayerActivity.class);
                intent.putExtra(KEY_VIDEO_PATH, msgStr);
                pContext.startActivity(intent);
                break;
            case "CVideoMgr::setNoSkip":
                // optBoolean yields false when customParams is missing or not a boolean, which
                // turns no-skip off.
                mNoSkip = response.optBoolean("customParams");
                break;
            case "CVideoMgr::setCheckVolTip":
                mCheckVolTip = response.optString("customParams");
                break;
            default:
                break;
        }
    }
}
