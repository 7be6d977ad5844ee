/*
 * Has bob create a group with alice and post in it, then opens it as alice. It picks leave from
 * the thread menu and confirms. After the thread finishes, it checks the member list as bob and
 * the app's ChatStore.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.R;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Leaving a group from the thread menu asks first, then removes alice on the server, drops the chat from the list and closes the thread. */
@RunWith(RobolectricTestRunner.class)
public class ThreadLeaveTest extends AppTest {
    @Test
    public void leaveAfterConfirming() throws Exception {
        ThreadMenuScreen.signIn();
        // Bob creates the group, so alice is a member, not its creator; the id comes from the
        // create answer.
        int group = ChatList.id(ChatList.call("POST", ThreadMenuScreen.bob, "conversations/group", "{\"title\":\"Bobs\",\"memberIds\":[" + ThreadMenuScreen.aliceId + "]}"));
        ChatList.say(ThreadMenuScreen.bob, group, "welcome alice");
        ThreadActivity thread = ThreadMenuScreen.open(group);
        ThreadMenuScreen.openMenu(thread);
        ThreadMenuScreen.tap(thread.getString(R.string.leave_group));
        ThreadMenuScreen.confirm();
        // The server and store checks run only after the thread has begun finishing.
        waitFor(thread::isFinishing);
        // The member list is read as bob, who is still in the group.
        assertFalse(ChatList.call("GET", ThreadMenuScreen.bob, "conversations/" + group + "/members", null).contains("\"username\":\"alice\""));
        assertTrue(app.factory.ServiceLocator.getChatStore().state.getValue().conversations.stream().noneMatch(c -> ((app.velvilin.lite.api.Conversation) c).id == group));
    }
}
