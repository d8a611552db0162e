/*
 * A text view that shows a string one character at a time. The constructor attaches the view to
 * the bottom of the activity's content. start(text, delay) resizes it to fit the text, then on the
 * UI thread clears it and arms a one-shot Timer. Each timer tick posts back to the UI thread, adds
 * one character and arms a new timer. After the last character the timer stops, and if a listener
 * is set, the text is cleared 850 ms later and onTypeOver is called. The timer thread only posts,
 * so every view change happens on the UI thread.
 */
package com.syvitia.sdk.utils;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 打字机效果
 */
public class TypeTextView extends AppCompatTextView {
    /**
     * Default gap in milliseconds between characters.
     */
    private static final int TYPE_TIME_DELAY = 120;

    private Activity mContext;
    private MediaPlayer mMediaPlayer;
    private String mShowTextString;
    private Timer mTypeTimer;

    private OnTypeViewListener mOnTypeViewListener;

    private int mTypeTimeDelay;
    private int mWidthPx;
    private int mHeightPx;
    /**
     * scaledDensity converts the 20-unit font size used in setNewLayout into pixels.
     */
    private float mFontScale;

    /**
     * Adds itself to the activity's content view: full width, 100 px high, at the bottom centre.
     */
    public TypeTextView(Activity context) {
        super(context);
        mTypeTimeDelay = TYPE_TIME_DELAY;

        initTypeTextView(context);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mWidthPx = dm.widthPixels;
        mHeightPx = dm.heightPixels;
        mFontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Relies on initTypeTextView having set mContext above; moving that call below this line
        // would cause a NullPointerException.
        ViewGroup container = mContext.findViewById(android.R.id.content);
        // The 100 px height is temporary: setNewLayout replaces these params on every start.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        container.addView(this, flp);
    }

    public void setOnTypeViewListener(OnTypeViewListener listener) {
        mOnTypeViewListener = listener;
    }

    public void start(String text) {
        start(text, TYPE_TIME_DELAY);
    }

    public void start(final String text, final int timeDelay) {
        // Null or empty text, or a negative delay, does nothing at all, so no listener call is
        // made; a negative delay would make Timer.schedule throw.
        if (!TextUtils.isEmpty(text) && timeDelay >= 0) {
            // Runs right away, while the state changes and the first tick are posted so that they
            // run on the UI thread after the new layout params are set.
            setNewLayout(text);
            post(new Runnable() {
                public void run() {
                    mShowTextString = text;
                    mTypeTimeDelay = timeDelay;
                    setText("");
                    startTypeTimer();

                    if (mOnTypeViewListener != null) {
                        mOnTypeViewListener.onTypeStart();
                    }

                }
            });
        }
    }

    public void stop() {
        // Cancels only the pending tick; it leaves the shown text and does not notify the
        // listener.
        stopTypeTimer();
    }

    private void initTypeTextView(Activity context) {
        mContext = context;
    }

    private void startTypeTimer() {
        // Cancelling first keeps at most one tick pending, and a new Timer is needed because a
        // cancelled Timer cannot schedule again.
        stopTypeTimer();
        mTypeTimer = new Timer();
        mTypeTimer.schedule(new TypeTimerTask(), mTypeTimeDelay);
    }

    private void stopTypeTimer() {
        if (mTypeTimer != null) {
            mTypeTimer.cancel();
            mTypeTimer = null;
        }

    }

    /**
     * Measures the text with a Paint sized at mFontScale × 20 px. For example, on a 1080 px wide
     * screen with text 600 px wide, left = 240 and right = 840, giving a width of 610; text 1200
     * px wide gives left = 0, right clamped to 1080, and a width of 1090.
     */
    private void setNewLayout(String text) {
        Paint pFont = new Paint();
        pFont.setTextSize(mFontScale * 20.0F);
        Rect rect = new Rect();
        pFont.getTextBounds(text, 0, text.length(), rect);
        int left = 0;

        if ((mWidthPx - rect.width()) / 2 > 0) {
            left = (mWidthPx - rect.width()) / 2;
        }

        int top = mHeightPx - 100;
        int right = left + rect.width() <= mWidthPx ? left + rect.width() : mWidthPx;
        int bottom = (int)(mHeightPx - (100.0F - (mFontScale * 20.0F + 20.0F)));
        Log.i("RectSize", "RectSize: left = " + left + "  top = " + top + "  right = " + right + "  bottom = " + bottom);
        // The width is the measured text span plus 10 px; the height is fixed at 135 px.
        setLayoutParams(new FrameLayout.LayoutParams(right - left + 10, 135, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    private void startAudioPlayer() {}

    /**
     * onTypeStart is called on the UI thread just after the first tick is armed; onTypeOver is
     * called after the finished text has been cleared.
     */
    public interface OnTypeViewListener {
        void onTypeStart();

        void onTypeOver();
    }

    class TypeTimerTask extends TimerTask {
        public void run() {
            TypeTextView.this.post(new Runnable() {
                public void run() {
                    // Compares the shown length with the target and adds one character per tick:
                    // "Hi" goes "" → "H" → "Hi", and the next tick takes the else branch.
                    if (getText().toString().length() < mShowTextString.length()) {
                        setText(mShowTextString.substring(0, getText().toString().length() + 1));
                        startTypeTimer();
                    } else {
                        stopTypeTimer();
                        if (mOnTypeViewListener != null) {
                            // Keeps the full text on screen for 850 ms before clearing it; without
                            // a listener the text stays shown.
                            postDelayed(new Runnable() {
                                public void run() {
                                    setText("");
                                    mOnTypeViewListener.onTypeOver();
                                }
                            }, 850L);
                        }
                    }

                }
            });
        }
    }
}
