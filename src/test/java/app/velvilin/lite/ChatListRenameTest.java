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

/** J023: renaming a selected chat shows it under the alias on this device only. */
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
        waitFor(() -> ChatList.row(chats, 1).contains("Caz|"));
        assertTrue(ChatList.call("GET", ChatList.alice, "conversations/" + ChatList.withCarol, null).contains("\"carol\""));
    }

    static EditText find(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            EditText e = find(((android.view.ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }
}
