package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Message menu rules: another's message can be reported but not edited or deleted in a chat; a fresh own message can be edited and deleted but not reported. */
@RunWith(RobolectricTestRunner.class)
public class ThreadMenuRulesTest extends AppTest {
    @Test
    public void actionsFollowAuthor() throws Exception {
        ThreadScreen.chatWithBob("from bob");
        ChatList.say(ThreadScreen.alice, ThreadScreen.chat, "from alice");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        ThreadScreen.tapMessage(thread, "from bob");
        assertEquals("Reply|Copy text|Forward|Pin|Select|Report", items());
        ShadowDialog.getLatestDialog().dismiss();
        ThreadScreen.tapMessage(thread, "from alice");
        assertEquals("Reply|Copy text|Edit|Forward|Pin|Select|Delete", items());
    }

    /** The labels of the open menu's rows, without the reaction row. */
    static String items() {
        Dialog menu = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        ThreadScreen.texts(menu.getWindow().getDecorView(), out);
        return out.toString().replaceAll("^[^A-Za-z]*", "").replaceAll("\\|$", "");
    }
}
