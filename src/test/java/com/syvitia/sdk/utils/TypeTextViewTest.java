/*
 * Checks that TypeTextView keeps a fully typed line on screen while the main looper runs without
 * advancing its clock. The line is cleared, and onTypeOver called once, only after 850 ms of
 * looper time.
 */
package com.syvitia.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TypeTextViewTest {
    @Test
    public void aFinishedLineStaysWhileTheMainThreadGoesOn() {
        TypeTextView view = new TypeTextView(Robolectric.setupActivity(Activity.class));
        final int[] over = {0};
        view.setOnTypeViewListener(new TypeTextView.OnTypeViewListener() {
            public void onTypeStart() {
            }

            public void onTypeOver() {
                over[0]++;
            }
        });
        // The timer's own ticks are an hour away; the test ticks by hand.
        view.start("Hi", 3600000);
        shadowOf(Looper.getMainLooper()).idle();
        for (int tick = 0; tick < 3; tick++) {
            // Three hand-run ticks are enough to type both characters of "Hi"; after them the line
            // is complete but onTypeOver has not yet run.
            view.new TypeTimerTask().run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Hi", view.getText().toString());
        assertEquals(0, over[0]);

        // Moving the looper's clock forward 850 ms lets the delayed clear run, which empties the
        // text and reports the line over exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(850));
        assertEquals("", view.getText().toString());
        assertEquals(1, over[0]);
    }
}
