package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E-mail invites: an address the server refuses shows its error on the status line and keeps the typed text for another try. */
@RunWith(RobolectricTestRunner.class)
public class GroupInviteEmailErrorTest extends AppTest {
    @Test
    public void refusedAddressKeepsTheInput() throws Exception {
        int alice = GroupScreens.signIn("alice");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\"}");
        GroupActivity screen = GroupScreens.open(group);
        screen.getFoot().linkInput.setText("not-an-address");
        screen.getFoot().searchButton.performClick();
        waitFor(() -> screen.getFoot().inviteMsg.getVisibility() == android.view.View.VISIBLE);
        assertFalse(screen.getString(2131755594).equals(screen.getFoot().inviteMsg.getText().toString()));
        assertEquals("not-an-address", screen.getFoot().linkInput.getText().toString());
    }
}
