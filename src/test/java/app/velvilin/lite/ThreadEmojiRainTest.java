/*
 * Sets up a group where bob has posted and carol is a member, then opens it as alice. Once the
 * socket is connected, carol reacts with 🎉 on bob's message through the server alone, so any rain
 * must come over the socket.
 */
package app.velvilin.lite;

import chat.EmojiRainView;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** While alice has a group open, another member's 🎉 reaction on someone else's message arrives over the realtime socket and rains over the list. */
@RunWith(RobolectricTestRunner.class)
public class ThreadEmojiRainTest extends AppTest {
    @Test
    public void reactionPushRainsEmoji() throws Exception {
        ThreadMenuScreen.signIn();
        String carol = ChatList.token("carol");
        int group = ThreadMenuScreen.group(false);
        // Member id 3 is added so that the reaction posted as carol below is made by a group
        // member.
        ChatList.call("POST", ThreadMenuScreen.alice, "conversations/" + group + "/members", "{\"memberIds\":[3]}");
        long look = ChatList.id(ChatList.call("POST", ThreadMenuScreen.bob, "messages", "{\"conversationId\":" + group + ",\"body\":\"look\"}"));
        ThreadActivity thread = ThreadMenuScreen.open(group);
        waitFor(() -> app.factory.ServiceLocator.getSocket().connected);
        ChatList.call("POST", carol, "messages/" + look + "/reaction", "{\"emoji\":\"🎉\"}");
        // Passes once any direct child of the content layout is an EmojiRainView; the number of
        // rains is not checked here.
        waitFor(() -> {
            for (int i = 0; i < thread.binding.content.getChildCount(); i++) if (thread.binding.content.getChildAt(i) instanceof EmojiRainView) return true;
            return false;
        });
    }
}
