/*
 * Writes a crash file for a signed-in alice, then starts MainActivity. During setup the activity
 * must delete the file and show an offer dialog. Pressing the positive button posts the report,
 * and the server must then hold exactly one bug report for this user containing the crash text.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import app.velvilin.lite.ui.main.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A crash file left by the previous run is offered at the next start; Send posts it to the stand-in and the file is gone. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportOfferTest extends AppTest {
    @Test
    public void previousCrashIsOfferedAndSent() throws Exception {
        MainTabsTest.signIn("alice");
        // The id given to bugReports below relies on alice being user 1.
        int alice = 1;
        File crash = new File(RuntimeEnvironment.getApplication().getFilesDir(), "last_crash.txt");
        Files.write(crash.toPath(), "java.lang.IllegalStateException: boom".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(MainActivity.class).setup();
        // The file is gone before any button is pressed, so it is consumed at startup whatever the
        // user chooses.
        assertFalse(crash.exists());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        ((AlertDialog) offer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !server.bugReports(alice).isEmpty());
        assertTrue(server.bugReports(alice).get(0).contains("IllegalStateException: boom"));
        // Exactly one report shows that the crash was sent only once.
        assertEquals(1, server.bugReports(alice).size());
    }
}
