/*
 * Checks that the Account screen shows the login, then saves a formatted phone number. The server
 * keeps only the digits, so "+1 (555) 0100" becomes "15550100", and the field then shows that
 * number with a leading plus.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import app.factory.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account screen shows the login and saves the phone number as digits. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPhoneTest extends AppTest {
    @Test
    public void phoneIsSavedAsDigits() throws Exception {
        Activity account = Settings.row(Settings.open("alice"), "Account");
        // Either spelling of the label passes, so the check depends only on the label being
        // followed directly by the login.
        assertTrue(Settings.texts(account).contains("|Login|alice|") || Settings.texts(account).contains("|LOGIN|alice|"));
        Settings.inputs(account).get(0).setText("+1 (555) 0100");
        Settings.view(account, "Save phone number").performClick();
        waitFor(() -> Settings.get("me").contains("\"phone\":\"15550100\""));
        // A separate wait is needed because the field is refilled only after the save; before that
        // it still holds the typed text.
        waitFor(() -> Settings.inputs(account).get(0).getText().toString().equals("+15550100"));
    }
}
