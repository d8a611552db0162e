/*
 * Drives MainActivity under Robolectric in the way the game does. send passes a JSON request to
 * SDKManager.doGameEvent and runs the main looper; answer reads the last message logged under
 * MegSendToUnity and checks that it belongs to the expected function. Each test launches a fresh
 * activity and takes it through pause, stop and destroy afterwards. Activities the adapter starts
 * are fetched with nextStarted and, where it matters, built and run, so their results or video
 * events come back through MainActivity.
 */
package com.syvitia.android.gloriouscentury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.cylatra.sdk.SDKManager;
import com.syvitia.sdk.account.IGGSession;
import com.syvitia.sdk.utils.GoogleAccountTokenActivity;
import com.syvitia.sdk.utils.IGGSDKConfigure;
import com.syvitia.sdk.utils.TypeTextView;
import com.syvitia.sdk.utils.VideoPlayerActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // setup runs create, start and resume, so the permission request from initOnCreate has
        // already been made when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        // Destroying the activity unregisters it from the default EventBus, so video events in the
        // next test reach only that test's activity.
        controller.pause().stop().destroy();
    }

    private static void send(String event) {
        SDKManager.getInstance().doGameEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The PARAMS of the last answer to the game, which must be for function. */
    private static JSONObject answer(String function) throws Exception {
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("MegSendToUnity");
        // Throws if nothing was sent, and fails when the latest answer belongs to another
        // function.
        JSONObject last = new JSONObject(sent.get(sent.size() - 1).msg);
        assertEquals(function, last.getString("FUNCTION"));
        return last.getJSONObject("PARAMS");
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 15 s of wall time. Each pass sleeps 10 ms and advances the looper's clock
        // by the same amount.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            // The looper's clock keeps pace, so delayed work such as a held subtitle line runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private Intent nextStarted() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Skips the permission request recorded at launch, so it returns the first activity the
        // adapter started, or null when there is none.
        while (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void loginWaitsForThePlayersAgreement() throws Exception {
        // Login is turned off first, so the first login is refused whatever the configuration held
        // before.
        IGGSDKConfigure.sharedInstance().setAllowLogin(false);
        send("{\"FUNCTION\":\"doSDKLogin\"}");
        assertFalse(answer("doSDKLogin").getBoolean("success"));

        send("{\"FUNCTION\":\"doSDKPrivacyAgree\"}");
        send("{\"FUNCTION\":\"doSDKLogin\"}");
        String iggId = answer("doSDKLogin").getString("iggId");
        assertEquals(IGGSession.currentSession.getIGGId(), iggId);

        send("{\"FUNCTION\":\"doSDKSwitch\"}");
        // A switch has to sign in with a different id.
        assertNotEquals(iggId, answer("doSDKSwitch").getString("iggId"));
        send("{\"FUNCTION\":\"doSDKLogout\"}");
        // After logout there is no session, so the loaded user's iggId is empty.
        send("{\"FUNCTION\":\"doSDKLoadUser\"}");
        assertEquals("", answer("doSDKLoadUser").getString("iggId"));
    }

    @Test
    public void languageSetsTheGameIdAndFallsBackToEnglish() throws Exception {
        // "arb" has a game id of its own; "xx" has none and falls back to English.
        send("{\"FUNCTION\":\"doSDKLanguage\",\"PARAMS\":{\"language\":\"arb\"}}");
        assertEquals("YOUR_GAME_ID_ARB", answer("doSDKLanguage").getString("gameId"));
        assertEquals("YOUR_GAME_ID_ARB", IGGSDKConfigure.sharedInstance().getCurrentGameIdValue());

        send("{\"FUNCTION\":\"doSDKLanguage\",\"PARAMS\":{\"language\":\"xx\"}}");
        assertEquals("en", answer("doSDKLanguage").getString("language"));
        assertEquals("YOUR_GAME_ID_EN", IGGSDKConfigure.sharedInstance().getCurrentGameIdValue());
    }

    @Test
    public void permissionsAreAskedOnStartAndOnlyAFullGrantCounts() throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The second permission asked for is GET_ACCOUNTS, in the adapter's order.
        assertEquals(Manifest.permission.GET_ACCOUNTS, request.requestedPermissions[1]);
        int granted = PackageManager.PERMISSION_GRANTED;

        // One denial, an empty answer and a full grant must answer false, false and true, in that
        // order.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted, PackageManager.PERMISSION_DENIED});
        assertFalse(answer("doSDKPermission").getBoolean("granted"));
        activity.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertFalse(answer("doSDKPermission").getBoolean("granted"));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, granted});
        assertTrue(answer("doSDKPermission").getBoolean("granted"));
    }

    @Test
    public void backKeyShowsTheExitDialog() {
        // The back key is consumed and the exit dialog is shown.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void malformedOrUnknownEventsDoNothing() {
        // Neither the truncated JSON nor the unknown function logs any answer.
        send("{\"FUNCTION\":\"doSDKLogin\"");
        send("{\"FUNCTION\":\"doSDKFly\"}");
        assertTrue(ShadowLog.getLogsForTag("MegSendToUnity").isEmpty());
    }

    private JSONObject bind(String account) throws Exception {
        send("{\"FUNCTION\":\"doSDKBind\",\"PARAMS\":{\"account\":\"" + account + "\"}}");
        Intent request = nextStarted();
        // The token activity is built from the adapter's intent and run until it finishes. Its
        // result code and intent are then handed back to MainActivity as the result of that
        // request, and the adapter turns them into the doSDKBind answer.
        final Activity tokenActivity = Robolectric.buildActivity(GoogleAccountTokenActivity.class, request).setup().get();
        waitUntil(tokenActivity::isFinishing);
        shadowOf(activity).receiveResult(request, shadowOf(tokenActivity).getResultCode(), shadowOf(tokenActivity).getResultIntent());
        return answer("doSDKBind");
    }

    @Test
    public void bindingReturnsATokenForAnAccountOnly() throws Exception {
        JSONObject bound = bind("player@example.com");
        assertTrue(bound.getBoolean("bSuccess"));
        assertFalse(bound.getString("token").isEmpty());
        // An empty account gives no successful bind.
        assertFalse(bind("").getBoolean("bSuccess"));
    }

    @Test
    public void videoReportsStartAndSkipAndTypesTheStoryLinesInTurn() throws Exception {
        // English is set first, so the typed lines are the English story lines for index 1.
        send("{\"FUNCTION\":\"doSDKLanguage\",\"PARAMS\":{\"language\":\"en\"}}");
        send("{\"FUNCTION\":\"doSDKPlayVideo\",\"PARAMS\":{\"customParams\":\"/sdcard/story.mp4\",\"videoIndex\":1}}");
        Intent play = nextStarted();
        assertEquals("/sdcard/story.mp4", play.getStringExtra(VideoPlayerActivity.KEY_VIDEO_PATH));

        // Setting up the player activity posts its start event, which MainActivity forwards, so
        // the adapter answers start and adds the typing view.
        VideoPlayerActivity video = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        assertEquals("start", answer("doSDKPlayVideo").getString("state"));
        ViewGroup content = video.findViewById(android.R.id.content);
        // The typing view is the last child added to the player's content.
        final TypeTextView subtitles = (TypeTextView) content.getChildAt(content.getChildCount() - 1);
        waitUntil(() -> subtitles.getText().toString().equals("Since the fall of the Empire,"));
        // The second wait shows onTypeOver starting the next line once the first line is complete.
        waitUntil(() -> subtitles.getText().toString().startsWith("th"));

        // Skipping answers end and finishes the player.
        video.mBtnSkipVideo.performClick();
        assertEquals("end", answer("doSDKPlayVideo").getString("state"));
        assertTrue(video.isFinishing());
    }

    @Test
    public void aVideoThatCannotPlayEndsForTheGame() throws Exception {
        send("{\"FUNCTION\":\"doSDKPlayVideo\",\"PARAMS\":{\"videoIndex\":1}}");
        VideoPlayerActivity video = Robolectric.buildActivity(VideoPlayerActivity.class, nextStarted()).setup().get();
        ViewGroup frame = (ViewGroup) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        // A playback error from the video view is answered as end and closes the player, just as a
        // skip does.
        shadowOf((VideoView) frame.getChildAt(0)).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals("end", answer("doSDKPlayVideo").getString("state"));
        assertTrue(video.isFinishing());
    }

    @Test
    public void theGamesVolumeTipAndNoSkipFlagReachThePlayer() {
        // setCheckVolTip stores the tip text for players started later; setNoSkip true hides their
        // skip button.
        send("{\"FUNCTION\":\"doSDKPlayVideo\",\"PARAMS\":{\"method\":\"CVideoMgr::setCheckVolTip\",\"customParams\":\"Louder\"}}");
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Intent play = new Intent(activity, VideoPlayerActivity.class);

        // At ceil(30% of max) no tip is shown, and one step lower the tip appears as a toast. With
        // a max of 15 that means 5 shows no tip and 4 shows it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) Math.ceil(max * 0.3), 0);
        assertEquals(View.VISIBLE, Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get().mBtnSkipVideo.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        send("{\"FUNCTION\":\"doSDKPlayVideo\",\"PARAMS\":{\"method\":\"CVideoMgr::setNoSkip\",\"customParams\":true}}");
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) Math.ceil(max * 0.3) - 1, 0);
        assertEquals(View.GONE, Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get().mBtnSkipVideo.getVisibility());
        assertEquals("Louder", ShadowToast.getTextOfLatestToast());
        // Turns no-skip off again so the flag does not carry over to later players.
        send("{\"FUNCTION\":\"doSDKPlayVideo\",\"PARAMS\":{\"method\":\"CVideoMgr::setNoSkip\",\"customParams\":false}}");
    }

    @Test
    public void communityOpensOnlyWhenSignedIn() throws Exception {
        // Without a session the community answers failure and starts no activity.
        IGGSession.signOut();
        send("{\"FUNCTION\":\"doSDKWeGamers\"}");
        assertFalse(answer("doSDKWeGamers").getBoolean("success"));
        assertNull(nextStarted());

        String iggId = IGGSession.signIn().getIGGId();
        send("{\"FUNCTION\":\"doSDKWeGamers\"}");
        assertTrue(answer("doSDKWeGamers").getBoolean("success"));
        // When signed in, the community page opens with the player's iggId as its account
        // parameter.
        Uri page = nextStarted().getData();
        assertEquals("/community", page.getPath());
        assertEquals(iggId, page.getQueryParameter("account"));
    }

    @Test
    public void paymentAnswersUnpaid() throws Exception {
        send("{\"FUNCTION\":\"doSDKPay\",\"PARAMS\":{\"itemId\":\"gems_100\"}}");
        JSONObject paid = answer("doSDKPay");
        // The purchase does not go through, but the item id is echoed back.
        assertFalse(paid.getBoolean("success"));
        assertEquals("gems_100", paid.getString("itemId"));
    }

    @Test
    public void translationAnswersWithTheText() throws Exception {
        send("{\"FUNCTION\":\"doSDKTranslator\",\"PARAMS\":{\"text\":\"Attack at dawn\",\"language\":\"tur\"}}");
        // The translation that comes back equals the input text.
        assertEquals("Attack at dawn", answer("doSDKTranslator").getString("translation"));
    }

    @Test
    public void ticketsOpenTheCustomerServicePage() {
        String iggId = IGGSession.signIn().getIGGId();
        // Initialising first sets the current game id that the tickets page carries.
        send("{\"FUNCTION\":\"doSDKInitialize\"}");
        send("{\"FUNCTION\":\"doSDKTickets\"}");
        Uri page = nextStarted().getData();
        assertEquals("/tickets", page.getPath());
        assertEquals(IGGSDKConfigure.sharedInstance().getCurrentGameIdValue(), page.getQueryParameter("game_id"));
        assertEquals(iggId, page.getQueryParameter("igg_id"));
    }
}
