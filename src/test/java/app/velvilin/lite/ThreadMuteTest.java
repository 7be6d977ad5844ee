package app.velvilin.lite;

import app.velvilin.lite.R;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The thread menu's mute item asks for a duration and mutes the chat on the server; on a muted chat the item unmutes it. */
@RunWith(RobolectricTestRunner.class)
public class ThreadMuteTest extends AppTest {
    @Test
    public void muteThenUnmuteFromTheMenu() throws Exception {
        ThreadMenuScreen.signIn();
        int group = ThreadMenuScreen.group(false);
        ThreadActivity thread = ThreadMenuScreen.open(group);
        ThreadMenuScreen.openMenu(thread);
        ThreadMenuScreen.tap(thread.getString(R.string.mute));
        ThreadMenuScreen.pick(0);
        waitFor(() -> ThreadMenuScreen.get("conversations/" + group).contains("\"notificationsMuted\":true"));
        waitFor(() -> thread.repository.getConversation().getValue().notificationsMuted);
        ThreadMenuScreen.openMenu(thread);
        ThreadMenuScreen.tap(thread.getString(R.string.unmute));
        waitFor(() -> ThreadMenuScreen.get("conversations/" + group).contains("\"notificationsMuted\":false"));
    }
}
