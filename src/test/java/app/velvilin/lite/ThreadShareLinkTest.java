/*
 * Alice makes her group public with a username and waits until the loaded conversation carries a
 * public URL. She then picks the share item from the group menu, and the test checks that a
 * chooser wraps that exact URL as shared text.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.velvilin.lite.R;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A public group's menu offers its link, which goes to the system share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ThreadShareLinkTest extends AppTest {
    @Test
    public void linkItemSharesThePublicUrl() throws Exception {
        ThreadMenuScreen.signIn();
        int group = ThreadMenuScreen.group(false);
        ChatList.call("PATCH", ThreadMenuScreen.alice, "conversations/" + group, "{\"isPublic\":true,\"username\":\"teamroom\"}");
        ThreadActivity thread = ThreadMenuScreen.open(group);
        // The public URL arrives only once the conversation is reloaded after the change, so it is
        // polled; it is read from the repository, not built by hand, so the test does not depend
        // on its format.
        waitFor(() -> thread.repository.getConversation().getValue().publicUrl != null);
        String url = thread.repository.getConversation().getValue().publicUrl;
        ThreadMenuScreen.openMenu(thread);
        ThreadMenuScreen.tap(thread.getString(R.string.group_share));
        Intent chooser = waitForStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the intent that the chooser wraps under EXTRA_INTENT, not on the
        // chooser itself.
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
