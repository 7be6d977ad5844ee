package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import android.view.View;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J121: the packs card's add chip lists the owner's packs; picking one attaches it to the group. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsPacksTest extends AppTest {
    @Test
    public void addChipAttachesPack() throws Exception {
        GroupAdmin.group(false);
        server.call(GroupAdmin.owner, "POST", "sticker-packs", "{\"title\":\"Cats\"}");
        GroupSettingsActivity screen = GroupAdmin.settings();
        GroupAdmin.find(screen.getBinding().content, View.class, screen.getString(R.string.alert_add)).performClick();
        GroupAdmin.pick("Cats");
        waitFor(() -> GroupAdmin.get("conversations/" + GroupAdmin.group + "/welcome").contains("\"Cats\""));
        assertTrue(GroupAdmin.get("conversations/" + GroupAdmin.group + "/welcome").contains("\"Cats\""));
    }
}
