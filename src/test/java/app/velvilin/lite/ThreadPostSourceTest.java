/*
 * Bob creates a channel with one post and forwards that post into the group alice owns; the test
 * opens the group, finds the forwarded row's clickable banner and checks that the started activity
 * is the thread screen for that channel.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A channel post forwarded into a chat carries a banner; a tap opens the channel it came from. */
@RunWith(RobolectricTestRunner.class)
public class ThreadPostSourceTest extends AppTest {
    @Test
    public void forwardBannerOpensTheChannel() throws Exception {
        ThreadMenuScreen.signIn();
        int channel = ChatList.id(ChatList.call("POST", ThreadMenuScreen.bob, "conversations/group", "{\"title\":\"News\",\"isChannel\":true}"));
        int post = ChatList.id(ChatList.call("POST", ThreadMenuScreen.bob, "messages", "{\"conversationId\":" + channel + ",\"body\":\"big news\"}"));
        int group = ThreadMenuScreen.group(false);
        // The forward carries only forwardFromId and no body, so the "big news" waited for below
        // can only come from the forwarded post.
        ChatList.call("POST", ThreadMenuScreen.bob, "messages", "{\"conversationId\":" + group + ",\"forwardFromId\":" + post + "}");
        ThreadActivity thread = ThreadMenuScreen.open(group);
        waitFor(() -> ThreadMenuScreen.texts(thread.binding.recycler).contains("big news"));
        View banner = null;
        // Only rows the recycler has attached are scanned, and the first shown view with this id
        // that has a click listener wins; if none qualifies, banner stays null and the click below
        // throws.
        for (int i = 0; banner == null && i < thread.binding.recycler.getChildCount(); i++) {
            View v = thread.binding.recycler.getChildAt(i).findViewById(2131230954);
            if (v != null && v.isShown() && v.hasOnClickListeners()) banner = v;
        }
        banner.performClick();
        Intent next = waitForStartedActivity();
        assertEquals(ThreadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(channel, next.getIntExtra("conversationId", -1));
    }
}
