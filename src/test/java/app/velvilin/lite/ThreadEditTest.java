package app.velvilin.lite;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 'Edit' on an own message puts its text in the composer; sending saves the new text on the server and in the list. */
@RunWith(RobolectricTestRunner.class)
public class ThreadEditTest extends AppTest {
    @Test
    public void editsOwnMessage() throws Exception {
        ThreadScreen.chatWithBob("hi alice");
        ChatList.say(ThreadScreen.alice, ThreadScreen.chat, "helo bob");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        ThreadScreen.tapMessage(thread, "helo bob");
        ThreadScreen.choose("Edit");
        org.junit.Assert.assertEquals("helo bob", thread.composerBinding.input.getText().toString());
        ThreadScreen.send(thread, "hello bob");
        waitFor(() -> ThreadScreen.messages().contains("\"body\":\"hello bob\""));
        waitFor(() -> ThreadScreen.shown(thread).contains("hello bob") && !ThreadScreen.shown(thread).contains("helo bob"));
    }
}
