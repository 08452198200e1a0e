/*
 * Robolectric tests call ElvesThroneActivity's static entry points as the game engine would, then
 * check the dialogs and intents they produce and the replies sent back. Each test gets a freshly
 * launched activity. press clicks a button on the newest dialog and flushes the main looper, and
 * logs collects what UnityPlayer wrote, so replies read as strings like "Obj.onOk(1)" in the order
 * they were sent.
 */
package com.ralmetec.ElvesThrone.uc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ElvesThroneActivityTest {
    private ElvesThroneActivity activity;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, so s_me and the title are
        // set before each test runs.
        activity = Robolectric.buildActivity(ElvesThroneActivity.class).setup().get();
    }

    /**
     * Acts only on the newest dialog, so a test must open one before each press; returning it lets
     * the test still read its text after the click has closed it.
     */
    private static AlertDialog press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Click listeners run from messages posted to the main looper; without idling, the reply
        // would not yet be logged when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    @Test
    public void launchSetsInstanceAndTitleFromResources() {
        assertSame(activity, ElvesThroneActivity.s_me);
        assertEquals("ElvesThrone", activity.getTitle().toString());
    }

    @Test
    public void okDialogShowsTextAndSendsOne() {
        ElvesThroneActivity.showOKDialog("T", "M", "Fine", false, "Obj", "onOk");
        AlertDialog dialog = press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("T", shadowOf(dialog).getTitle().toString());
        assertEquals("M", shadowOf(dialog).getMessage().toString());
        assertEquals("Fine", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.isShowing());
        assertEquals(List.of("Obj.onOk(1)"), logs("Unity"));

        // An empty receiver name is expected to send nothing, so the count stays at one, while the
        // cancelable flag still takes effect.
        ElvesThroneActivity.showOKDialog("T", "M", "Fine", true, "", "onOk");
        assertTrue(shadowOf(press(AlertDialog.BUTTON_POSITIVE)).isCancelable());
        assertEquals(1, logs("Unity").size());
    }

    @Test
    public void okCancelDialogSendsOneOrZero() {
        ElvesThroneActivity.showOKCancelDialog("T", "M", "Yes", "No", true, "Obj", "onAnswer");
        press(AlertDialog.BUTTON_POSITIVE);
        ElvesThroneActivity.showOKCancelDialog("T", "M", "Yes", "No", true, "Obj", "onAnswer");
        // OK replies "1" and Cancel replies "0", with one reply per press.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("Obj.onAnswer(1)", "Obj.onAnswer(0)"), logs("Unity"));
    }

    @Test
    public void gotoAndroidSettingStartsActionForResult() {
        ElvesThroneActivity.gotoAndroidSetting("android.settings.WIFI_SETTINGS");
        var started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.WIFI_SETTINGS", started.intent.getAction());
        assertEquals(0, started.requestCode);
    }

    @Test
    public void exitPromptKeepsPlayingOrExitsToReceiver() {
        ElvesThroneActivity.exit("Obj", "onExit");
        // "Keep playing" makes the SDK report -703, which must reach the receiver as 0 without
        // touching the float button.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("Obj.onExit(0)"), logs("Unity"));
        assertFalse(logs("UCGameSDK").contains("destoryFloatButton"));

        ElvesThroneActivity.exit("Obj", "onExit");
        // "Exit" makes the SDK report -702: the float button is removed and the receiver gets 1.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(logs("UCGameSDK").contains("destoryFloatButton"));
        assertEquals(List.of("Obj.onExit(0)", "Obj.onExit(1)"), logs("Unity"));
    }

    @Test
    public void errorInfoHoldsClassMessageAndFrame() {
        String info = ElvesThroneActivity.getErrorInfoFromException(new IllegalStateException("boom"));
        assertTrue(info, info.startsWith("java.lang.IllegalStateException: boom"));
        // The exception is created in this method, so its top frame names this test, which shows
        // that the stack trace is included and not just the message.
        assertTrue(info, info.contains("at " + getClass().getName() + ".errorInfoHoldsClassMessageAndFrame("));
    }
}
