package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import app.factory.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A typed bug report is posted and the form closes once the server took it; an empty one is refused on the form. */
@RunWith(RobolectricTestRunner.class)
public class SettingsReportBugTest extends AppTest {
    @Test
    public void reportIsSent() throws Exception {
        Activity report = Settings.row(Settings.open("alice"), "Report a bug");
        Settings.view(report, "Send report").performClick();
        assertFalse(report.isFinishing());
        Settings.inputs(report).get(0).setText("The list jumps when a message arrives");
        Settings.view(report, "Send report").performClick();
        waitFor(report::isFinishing);
        assertEquals("", Settings.inputs(report).get(0).getText().toString());
    }
}
