/*
 * Checks under Robolectric that Utils.ShowExitGame shows an exit dialog with the expected title,
 * message and OK button, and that pressing the neutral button closes it.
 */
package com.cylatra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void exitDialogShowsItsTextsAndCancelClosesIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The Unity player's current activity is set to the same activity the dialog is shown
        // from.
        UnityPlayer.currentActivity = activity;

        Utils.ShowExitGame(activity);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("Exit", ((TextView) shadow.getCustomTitleView()).getText().toString());
        assertEquals("Do you want to leave the game?", ((TextView) shadow.getView()).getText().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Idling the main looper runs the dismissal posted by the click before the dialog's state
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
