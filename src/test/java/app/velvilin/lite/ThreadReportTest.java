/*
 * Opens bob's message menu, chooses Report, presses the reasons dialog's positive button and waits
 * for a new dialog that shows an app string resource's text.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertNotSame;

import android.app.Dialog;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 'Report' on another's message opens the reasons; sending it files the report and confirms it. */
@RunWith(RobolectricTestRunner.class)
public class ThreadReportTest extends AppTest {
    @Test
    public void reportsMessage() throws Exception {
        ThreadScreen.chatWithBob("buy cheap followers");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        ThreadScreen.tapMessage(thread, "buy cheap followers");
        ThreadScreen.choose("Report");
        Dialog reasons = ShadowDialog.getLatestDialog();
        // android.R.id.button1 is the platform's positive button, so this sends the report with
        // the dialog's current choice.
        reasons.findViewById(android.R.id.button1).performClick();
        String sent = thread.getString(2131756390);
        // The identity check keeps the reasons dialog itself from satisfying the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != reasons && ThreadScreen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sent) != null);
        assertNotSame(reasons, ShadowDialog.getLatestDialog());
    }
}
