/*
 * Checks the thread menu in a group bob created with alice as member, then in a one-to-one chat.
 * Menu contents are read as the joined texts of the latest dialog's views.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import app.velvilin.lite.R;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The thread menu follows the chat: a private group's member gets members and leave but no link, and no delete for everyone; a chat gets neither members nor leave. */
@RunWith(RobolectricTestRunner.class)
public class ThreadMenuItemsTest extends AppTest {
    @Test
    public void itemsFollowKindAndOwnership() throws Exception {
        ThreadMenuScreen.signIn();
        // Bob creates the group, so the signed-in alice is not its creator.
        int bobs = ChatList.id(ChatList.call("POST", ThreadMenuScreen.bob, "conversations/group", "{\"title\":\"Bobs\",\"memberIds\":[" + ThreadMenuScreen.aliceId + "]}"));
        ChatList.say(ThreadMenuScreen.bob, bobs, "hi");
        ThreadActivity group = ThreadMenuScreen.open(bobs);
        ThreadMenuScreen.openMenu(group);
        // The menu's text is gathered from the latest dialog's decor view, and each label below is
        // looked for inside it.
        String items = ThreadMenuScreen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(items, items.contains(group.getString(R.string.thread_menu_members)) && items.contains(group.getString(R.string.leave_group)));
        assertFalse(items, items.contains(group.getString(R.string.group_share)));
        // Opening block-or-delete in the group shows a second list dialog, whose adapter is
        // counted.
        ThreadMenuScreen.tap(group.getString(R.string.thread_menu_block_delete));
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Only one choice is offered, so delete for everyone is absent for a non-creator.
        assertEquals(1, choices.getAdapter().getCount());

        // A fresh thread for a one-to-one chat; the latest dialog is now that thread's menu.
        ThreadActivity chat = ThreadMenuScreen.open(ThreadMenuScreen.chat());
        ThreadMenuScreen.openMenu(chat);
        items = ThreadMenuScreen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(items, items.contains(chat.getString(R.string.mute)));
        // Neither members nor leave may appear for a chat; the full item text is the failure
        // message.
        assertFalse(items, items.contains(chat.getString(R.string.thread_menu_members)) || items.contains(chat.getString(R.string.leave_group)));
    }
}
