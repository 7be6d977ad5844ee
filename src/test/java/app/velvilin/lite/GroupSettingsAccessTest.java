/*
 * Drives one settings screen through two server states without reopening it. First the signed-in
 * user belongs to no group, so loading fails. Then the owner adds them and the same screen's retry
 * reloads. The session is saved before the activity is built, so the screen's first load already
 * runs as maxim.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import kotlinx.serialization.KSerializer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loading: a user outside the group gets the load error and a retry button; once a member without the right to edit, the retry shows only "no permission". */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsAccessTest extends AppTest {
    @Test
    public void outsiderThenPlainMember() throws Exception {
        GroupAdmin.group(false);
        // maxim is made after the group exists, so he is not among its members when the screen
        // first loads.
        int max = server.createUser("maxim", "maxim@mail.example", "secret12");
        Self self = (Self) ApiDefaults.json.decodeFromString((KSerializer) Self.Companion.serializer(), "{\"id\":" + max + ",\"username\":\"maxim\"}");
        ServiceLocator.getSession().saveSession(server.sessionFor(max), self);
        GroupSettingsActivity screen = Robolectric.buildActivity(GroupSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupSettingsActivity.class).putExtra("conversationId", GroupAdmin.group)).setup().get();
        GroupAdmin.waitForText(screen.getWindow().getDecorView(), screen.getString(R.string.group_settings_load_failed));
        // The owner adds maxim on the server directly; the open screen only sees the new
        // membership when the retry below reloads it.
        server.call(GroupAdmin.owner, "POST", "conversations/" + GroupAdmin.group + "/members", "{\"memberIds\":[" + max + "]}");
        GroupAdmin.button(screen.getWindow().getDecorView(), screen.getString(R.string.common_retry)).performClick();
        GroupAdmin.waitForText(screen.getWindow().getDecorView(), screen.getString(R.string.error_no_permission));
        // A member without edit rights gets the permission notice in place of the edit cards, so
        // the slow-mode card's title must not appear.
        assertFalse(GroupAdmin.texts(screen).contains(screen.getString(R.string.group_edit_slowmode_title)));
    }
}
