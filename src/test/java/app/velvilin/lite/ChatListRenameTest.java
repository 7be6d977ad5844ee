/*
 * Renames chat row 1 through the selection header's menu and follows the alias to three places:
 * the row on screen, the cached list.json in folder 1, and the row after a later sync. The
 * server's copy of the conversation is checked to still carry the peer's name, so the alias stays
 * on the device. read returns a file as UTF-8 text, with an IO failure read as an empty string.
 * find searches a view tree depth-first for the first EditText.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import app.velvilin.lite.ui.HeaderBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import screens.ConversationListFragment;

/** Renaming a selected chat shows it under the alias on this device only. */
@RunWith(RobolectricTestRunner.class)
public class ChatListRenameTest extends AppTest {
    @Test
    public void renameShowsTheAlias() throws Exception {
        ConversationListFragment chats = ChatList.open();
        ChatList.tap(chats, 1).performLongClick();
        waitFor(() -> true);
        ((HeaderBar) chats.binding.audioExtractor).getActions().getChildAt(3).performClick();
        ChatListMenu.pick(chats.getString(app.velvilin.lite.R.string.chats_rename));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView()).setText("Caz");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The trailing bar makes the match stop where the name field ends.
        waitFor(() -> ChatList.row(chats, 1).contains("Caz|"));
        // The server still answers with carol's name, which shows the alias did not change the
        // conversation there.
        assertTrue(ChatList.call("GET", ChatList.alice, "conversations/" + ChatList.withCarol, null).contains("\"carol\""));
        // the cached list, shown at the next start before any sync, takes the alias at once
        java.io.File cached = new java.io.File(app.factory.ServiceLocator.getChatStore().files.folderFor(1), "list.json");
        waitFor(() -> read(cached).contains("\"alias\":\"Caz\""));
        // the next sync of the list keeps this device's alias, on the screen and in the cached list
        ChatList.say(server.sessionFor(3), ChatList.withCarol, "later");
        // Asks the chat store for a sync at once, so the new message from carol's session arrives
        // with a fresh list.
        app.factory.ServiceLocator.getChatStore().refresher.request();
        waitFor(() -> ChatList.row(chats, 1).contains("later"));
        assertTrue(ChatList.row(chats, 1), ChatList.row(chats, 1).contains("Caz|"));
        // The cache write may lag behind the screen, so both existence and content are waited on
        // before the alias is checked in the file.
        waitFor(() -> cached.exists() && read(cached).contains("later"));
        assertTrue(read(cached).contains("\"alias\":\"Caz\""));
    }

    static String read(java.io.File f) {
        try {
            return new String(java.nio.file.Files.readAllBytes(f.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // The empty string lets the waitFor conditions keep polling while the file is absent
            // or unreadable.
            return "";
        }
    }

    static EditText find(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        // The instanceof test in the loop condition ends the loop at once for a leaf view, so no
        // cast is tried on a view that is not a group.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            EditText e = find(((android.view.ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        // Null tells the parent loop to keep searching its remaining children.
        return null;
    }
}
