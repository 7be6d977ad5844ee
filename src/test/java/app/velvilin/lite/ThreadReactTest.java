package app.velvilin.lite;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J040: an emoji of the menu's quick row reacts to the message on the server and shows under it. */
@RunWith(RobolectricTestRunner.class)
public class ThreadReactTest extends AppTest {
    @Test
    public void reactsFromQuickRow() throws Exception {
        ThreadScreen.chatWithBob("good news");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        ThreadScreen.tapMessage(thread, "good news");
        Dialog menu = ShadowDialog.getLatestDialog();
        TextView first = firstText(menu.getWindow().getDecorView());
        String emoji = first.getText().toString();
        first.performClick();
        waitFor(() -> ThreadScreen.messages().contains("\"emoji\":\"" + emoji + "\""));
        waitFor(() -> ThreadScreen.shown(thread).contains(emoji));
    }

    static TextView firstText(View v) {
        if (v instanceof TextView) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }
}
