/*
 * Types moderation commands into a thread's composer and checks each refusal hint. In the group
 * from ThreadMenuScreen.group(false), kick has no target and mute is aimed at alice herself. In a
 * group bob creates with alice as a member, she lacks the right to ban. The last case also checks
 * that the text stays and no message with it reaches the server.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.velvilin.lite.R;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The moderation commands' refusals: a command without a target, on oneself, or without the right shows its hint, keeps the text and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class ThreadCommandHintsTest extends AppTest {
    @Test
    public void refusedCommandsShowHints() throws Exception {
        ThreadMenuScreen.signIn();
        int own = ThreadMenuScreen.group(false);
        ThreadActivity thread = ThreadMenuScreen.open(own);
        // Each expected hint is its string resource with {{command}} replaced by the command's
        // name.
        assertEquals(thread.getString(R.string.command_no_target).replace("{{command}}", "kick"), hintFor(thread, "/kick"));
        assertEquals(thread.getString(R.string.command_rank_self).replace("{{command}}", "mute"), hintFor(thread, "/mute @alice"));
        int bobs = ChatList.id(ChatList.call("POST", ThreadMenuScreen.bob, "conversations/group", "{\"title\":\"Bobs\",\"memberIds\":[" + ThreadMenuScreen.aliceId + "]}"));
        ChatList.say(ThreadMenuScreen.bob, bobs, "hi");
        ThreadActivity member = ThreadMenuScreen.open(bobs);
        assertEquals(member.getString(R.string.command_no_access).replace("{{command}}", "ban"), hintFor(member, "/ban @bob"));
        assertEquals("/ban @bob", member.composerBinding.input.getText().toString());
        assertEquals(false, ThreadMenuScreen.get("conversations/" + bobs + "/messages").contains("/ban"));
    }

    /**
     * Sets the command text, presses send and waits for the hint to become visible before
     * returning its text; each caller here uses it where the send is refused.
     */
    static String hintFor(ThreadActivity thread, String command) {
        thread.composerBinding.input.setText(command);
        thread.composerBinding.sendButton.performClick();
        AppTest.waitFor(() -> thread.composerBinding.hint.getVisibility() == View.VISIBLE);
        return thread.composerBinding.hint.getText().toString();
    }
}
