/*
 * Creates a channel and a group titled Talk, then links the group as the channel's discussion
 * through the server. It opens the channel and checks the header hint and the intent that tapping
 * it starts.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import app.velvilin.lite.R;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A channel with a linked discussion shows it under the header; a tap opens the discussion. */
@RunWith(RobolectricTestRunner.class)
public class ThreadLinkedChatTest extends AppTest {
    @Test
    public void headerHintOpensTheDiscussion() throws Exception {
        ThreadMenuScreen.signIn();
        // group(true) yields the channel, while group(false) in the other tests yields a plain
        // group.
        int channel = ThreadMenuScreen.group(true);
        int discussion = ChatList.id(ChatList.call("POST", ThreadMenuScreen.alice, "conversations/group", "{\"title\":\"Talk\"}"));
        ChatList.call("PUT", ThreadMenuScreen.alice, "conversations/" + channel + "/discussion", "{\"groupId\":" + discussion + "}");
        ThreadActivity thread = ThreadMenuScreen.open(channel);
        TextView hint = thread.binding.header.findViewById(R.id.headerHint);
        // The hint must be shown and read exactly Talk, the linked group's title.
        waitFor(() -> hint.isShown() && "Talk".contentEquals(hint.getText()));
        hint.performClick();
        Intent next = waitForStartedActivity();
        assertEquals(ThreadActivity.class.getName(), next.getComponent().getClassName());
        // The discussion opens in another ThreadActivity, identified by its conversationId extra.
        assertEquals(discussion, next.getIntExtra("conversationId", -1));
    }
}
