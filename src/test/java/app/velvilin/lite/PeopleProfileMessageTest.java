/*
 * Has a second user open a direct chat with the signed-in one, then makes the app's chat store
 * refresh and waits until it lists a conversation. It then opens that user's profile and checks
 * that the chat row starts the thread screen for the same conversation id.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.velvilin.lite.ui.people.UserProfileActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On the profile of someone the user chats with, the chat row opens that chat. */
@RunWith(RobolectricTestRunner.class)
public class PeopleProfileMessageTest extends AppTest {
    @Test
    public void profileOpensTheChat() throws Exception {
        int me = People.signIn("alice");
        int bob = People.user("bob");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + me + "}");
        // The refresh and the wait let the app's store hold the new chat before the profile opens.
        app.factory.ServiceLocator.getChatStore().refresher.request();
        waitFor(() -> !app.factory.ServiceLocator.getChatStore().state.getValue().conversations.isEmpty());
        UserProfileActivity screen = People.profile(bob);
        screen.binding.bottomLayout.performClick();
        Intent open = waitForStartedActivity();
        assertEquals(ThreadActivity.class.getName(), open.getComponent().getClassName());
        // The intent must carry the id the POST returned; a missing extra would read as 0 and
        // fail.
        assertEquals(chat, open.getIntExtra("conversationId", 0));
    }
}
