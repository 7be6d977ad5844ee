/*
 * Publishes release 3.10.0 on the test server, signs in and starts MainActivity, then waits for a
 * dialog that names that version. The dialog's positive button must lead to a VIEW intent for the
 * APK address.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.velvilin.lite.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** When the hosted download offers a newer version, the main screen prompts softly and the button opens the APK. */
@RunWith(RobolectricTestRunner.class)
public class SoftUpdateTest extends AppTest {
    @Test
    public void newerVersionIsOffered() throws Exception {
        server.release("3.10.0");
        MainTabsTest.signIn("alice");
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog[] prompt = new Dialog[1];
        // The one-slot array lets the lambda keep the latest dialog, so the checks below use the
        // one that was found showing.
        waitFor(() -> (prompt[0] = ShadowDialog.getLatestDialog()) != null && prompt[0].isShowing());
        TextView message = prompt[0].findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("3.10.0"));
        ((AlertDialog) prompt[0]).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent view;
        // Started intents are taken in turn, passing over those with no component and no VIEW
        // action, until one with a component or a VIEW action comes up.
        do view = waitForStartedActivity(); while (view.getComponent() == null && !Intent.ACTION_VIEW.equals(view.getAction()));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://updates.example/dl/app.apk", view.getDataString());
    }
}
