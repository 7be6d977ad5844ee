package app.velvilin.lite;

import static org.junit.Assert.assertFalse;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In a large group (1000 members), the open thread subscribes to the group's realtime room; bob starts typing
 * after alice opened it, and the room's typing event shows him typing in the subtitle.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeTypingTest extends AppTest {
    @Test
    public void peerWhoStartsTypingShowsInTheOpenLargeGroup() throws Exception {
        ThreadScreen.chatWithBob();
        StringBuilder members = new StringBuilder().append(ThreadScreen.aliceId);
        for (int i = 0; i < 998; i++) members.append(',').append(GroupScreens.user("member" + i));
        ThreadScreen.chat = GroupScreens.group(ThreadScreen.bobId, "{\"title\":\"Crowd\",\"memberIds\":[" + members + "]}");
        ChatList.say(ThreadScreen.bob, ThreadScreen.chat, "welcome all");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        String label = thread.getString(2131756862);
        assertFalse(ThreadTypingTest.headerText(thread).contains(label));
        // bob's client announces his typing every second while he types
        long[] next = {0};
        waitFor(() -> {
            if (System.currentTimeMillis() >= next[0]) {
                next[0] = System.currentTimeMillis() + 1000;
                try {
                    ChatList.call("POST", ThreadScreen.bob, "conversations/" + ThreadScreen.chat + "/typing", "{}");
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
            return ThreadScreen.frames() && ThreadTypingTest.headerText(thread).contains(label);
        });
        // the room's token was asked for (a large group's typing events go to its room only)
        assertFalse(server.asked("conversations/" + ThreadScreen.chat + "/realtime").isEmpty());
    }
}
