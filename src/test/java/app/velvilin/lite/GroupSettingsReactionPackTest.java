/*
 * Picks a reaction sticker pack from the settings row and waits for the group's welcome data on
 * the server to name it.
 */
package app.velvilin.lite;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reaction stickers row lists the owner's packs; the picked one becomes the group's. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsReactionPackTest extends AppTest {
    @Test
    public void pickedPackBecomesGroups() throws Exception {
        GroupAdmin.group(false);
        // The pack is made before the screen opens, so the row's list of the owner's packs holds
        // it.
        server.call(GroupAdmin.owner, "POST", "sticker-packs", "{\"title\":\"Dogs\"}");
        GroupSettingsActivity screen = GroupAdmin.settings();
        GroupAdmin.tap(screen, screen.getString(R.string.group_default_reaction_title));
        GroupAdmin.pick("Dogs");
        // The chosen pack shows up under the welcome endpoint, the same one the packs card's test
        // reads.
        waitFor(() -> GroupAdmin.get("conversations/" + GroupAdmin.group + "/welcome").contains("\"Dogs\""));
    }
}
