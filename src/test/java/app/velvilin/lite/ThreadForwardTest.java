/*
 * Creates a second chat, opened by carol with alice as peer, so the forward picker has a target.
 * It then forwards a message from the chat with bob and polls carol's chat on the server for its
 * text.
 */
package app.velvilin.lite;

import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 'Forward' offers the other chats; picking one sends the message there. */
@RunWith(RobolectricTestRunner.class)
public class ThreadForwardTest extends AppTest {
    @Test
    public void forwardsToAnotherChat() throws Exception {
        ThreadScreen.chatWithBob("see you at noon");
        String carol = ChatList.token("carol");
        // The new chat's id comes from the server's answer to the create call.
        int withCarol = ChatList.id(ChatList.call("POST", carol, "conversations", "{\"peerId\":" + ThreadScreen.aliceId + "}"));
        ChatList.say(carol, withCarol, "hey");
        // Forces a refresh of the app's chat list and waits until it holds both chats before the
        // thread is opened.
        app.factory.ServiceLocator.getChatStore().refresher.request();
        waitFor(() -> app.factory.ServiceLocator.getChatStore().state.getValue().conversations.size() == 2);
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        ThreadScreen.tapMessage(thread, "see you at noon");
        ThreadScreen.choose("Forward");
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = picker.getListView();
        // Scans for the first picker item whose text contains carol; i has no upper bound, so that
        // item must exist.
        int i = 0;
        while (!String.valueOf(list.getAdapter().getItem(i)).contains("carol")) i++;
        // The row view is built from the adapter and passed with i as both position and id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        waitFor(() -> {
            try {
                // Reads the messages as carol, a member of that chat; checked exceptions become
                // AssertionError inside the lambda.
                return ChatList.call("GET", carol, "conversations/" + withCarol + "/messages", null).contains("see you at noon");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
