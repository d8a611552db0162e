package com.syvitia.android.gloriouscentury;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.cylatra.sdk.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Plays the Unity host's part: launches MainActivity and hands each line of the file named by the
 * system property "events" to SDKManager.doGameEvent, printing each activity the app starts and each dialog it shows.
 * `mvn test` leaves it out; run it with `mvn test -Dtest=GameHost -Devents=game-events.txt`.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    @Test
    public void play() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog shown = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("events")))) {
            System.out.println("game event " + line);
            SDKManager.getInstance().doGameEvent(line);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("starts " + started.toUri(0));
            }
            if (ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing()) {
                shown = ShadowDialog.getLatestDialog();
                System.out.println("shows a dialog");
            }
        }
    }
}
