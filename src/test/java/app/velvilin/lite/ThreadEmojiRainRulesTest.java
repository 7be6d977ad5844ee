/*
 * Builds a group with a third member and posts one message as alice and one as bob. While the
 * thread is open it sends three reactions through the server. It counts the EmojiRainView children
 * added to the content layout, expecting exactly one.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import app.velvilin.lite.ui.thread.ThreadActivity;
import chat.EmojiRainView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Emoji rain rules: a reaction on alice's own message, and an emoji that is no rain trigger, rain nothing; the next trigger reaction on another's message rains once. */
@RunWith(RobolectricTestRunner.class)
public class ThreadEmojiRainRulesTest extends AppTest {
    @Test
    public void onlyOthersTriggerReactionsRain() throws Exception {
        ThreadMenuScreen.signIn();
        String carol = ChatList.token("carol");
        int group = ThreadMenuScreen.group(false);
        // Member id 3 is added; the reactions posted as carol below rely on that id being hers.
        ChatList.call("POST", ThreadMenuScreen.alice, "conversations/" + group + "/members", "{\"memberIds\":[3]}");
        long mine = ChatList.id(ChatList.call("POST", ThreadMenuScreen.alice, "messages", "{\"conversationId\":" + group + ",\"body\":\"mine\"}"));
        long look = ChatList.id(ChatList.call("POST", ThreadMenuScreen.bob, "messages", "{\"conversationId\":" + group + ",\"body\":\"look\"}"));
        ThreadActivity thread = ThreadMenuScreen.open(group);
        // Reactions are posted only after the realtime socket is connected, since the rain comes
        // from pushed reactions.
        waitFor(() -> app.factory.ServiceLocator.getSocket().connected);
        // 🎉 on alice's own message, which must not rain.
        ChatList.call("POST", carol, "messages/" + mine + "/reaction", "{\"emoji\":\"🎉\"}");
        // 👍 on bob's message, an emoji that is no rain trigger.
        ChatList.call("POST", carol, "messages/" + look + "/reaction", "{\"emoji\":\"👍\"}");
        // 🔥 on a message that is not alice's, the one reaction expected to rain.
        ChatList.call("POST", ThreadMenuScreen.bob, "messages/" + look + "/reaction", "{\"emoji\":\"🔥\"}");
        waitFor(() -> rains(thread) > 0);
        // The condition is always true, so this wait ends at its first check before the exact
        // count of 1 is asserted.
        waitFor(() -> true);
        assertEquals(1, rains(thread));
    }

    /**
     * Counts only direct children of binding.content; a rain view nested deeper would not be
     * counted.
     */
    static int rains(ThreadActivity thread) {
        int n = 0;
        for (int i = 0; i < thread.binding.content.getChildCount(); i++) if (thread.binding.content.getChildAt(i) instanceof EmojiRainView) n++;
        return n;
    }
}
