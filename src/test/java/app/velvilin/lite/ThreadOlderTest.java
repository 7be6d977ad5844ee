/*
 * Seeds bob's chat with sixty messages, opens it as alice, and checks that the repository's
 * message list grows from its first page to the whole history once the list is scrolled upward.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scrolling up to the top of a long chat pages in the older messages above the first page of 50. */
@RunWith(RobolectricTestRunner.class)
public class ThreadOlderTest extends AppTest {
    @Test
    public void scrollUpLoadsOlder() throws Exception {
        String[] texts = new String[60];
        for (int i = 0; i < texts.length; i++) texts[i] = "m" + i;
        ThreadScreen.chatWithBob(texts);
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        assertEquals(50, thread.repository.getMessages().getValue().messages.size());
        // Each poll scrolls up another 2000 pixels, so the list keeps moving toward the top until
        // the older page arrives and the count reaches 60.
        waitFor(() -> {
            thread.binding.recycler.scrollBy(0, -2000);
            return thread.repository.getMessages().getValue().messages.size() == 60;
        });
        assertEquals("m0", thread.repository.getMessages().getValue().messages.get(0).body);
        assertFalse(thread.repository.getMessages().getValue().hasMoreHistory);
    }
}
