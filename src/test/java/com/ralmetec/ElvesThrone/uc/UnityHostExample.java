/*
 * Runs a one-shot demo with no assertions. It launches the activity, asks a quit question through
 * showOKCancelDialog, and prints the dialog's title, message and button labels. It then presses OK
 * so that the reply to the GameManager object appears in the console.
 */
package com.ralmetec.ElvesThrone.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Does the game's part: starts the activity, asks a question as a script would and answers OK. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        // Sends Robolectric's log output to standard output, where UnityPlayer's
        // "GameManager.OnQuitAnswer(1)" line gets printed.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(ElvesThroneActivity.class).setup();
        ElvesThroneActivity.showOKCancelDialog("Quit", "Leave the throne?", "OK", "Cancel", true, "GameManager", "OnQuitAnswer");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + " ["
                + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Flushing the main looper runs the click listener; without it nothing would be sent
        // before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
