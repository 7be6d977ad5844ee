/*
 * Sends an e-mail invite from the group footer. It checks that the address input clears and the
 * status line shows a fixed message.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Picking a template, typing an address and sending invites that address by e-mail; the status line says sent and the input clears. */
@RunWith(RobolectricTestRunner.class)
public class GroupInviteEmailTest extends AppTest {
    @Test
    public void sendsAnEmailInvite() throws Exception {
        int alice = GroupScreens.signIn("alice");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\"}");
        GroupActivity screen = GroupScreens.open(group);
        // Templates load asynchronously, so the first one can only be clicked once the list has a
        // child.
        waitFor(() -> screen.getFoot().templatesList.getChildCount() > 0);
        screen.getFoot().templatesList.getChildAt(0).performClick();
        screen.getFoot().linkInput.setText("dan@mail.example");
        screen.getFoot().searchButton.performClick();
        // An emptied input is the signal that sending finished. Only then is the status text
        // compared with the string resource.
        waitFor(() -> screen.getFoot().linkInput.getText().length() == 0);
        assertEquals(screen.getString(2131755594), screen.getFoot().inviteMsg.getText().toString());
    }
}
