package app.velvilin.lite;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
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
        // the button after the quick row opens the full picker; an emoji of its grid becomes the reaction
        ThreadScreen.tapMessage(thread, "good news");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ImageView.class).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView grid = find(picker.getWindow().getDecorView(), RecyclerView.class);
        TextView[] pick = new TextView[1];
        waitFor(() -> (pick[0] = pickable(grid, emoji)) != null);
        String picked = pick[0].getText().toString();
        pick[0].performClick();
        waitFor(() -> ThreadScreen.messages().contains("\"emoji\":\"" + picked + "\""));
        waitFor(() -> ThreadScreen.shown(thread).contains(picked) && !ThreadScreen.shown(thread).contains(emoji));
    }

    /** An emoji of the picker's grid other than the current one, offered without premium (not dimmed). */
    static TextView pickable(RecyclerView grid, String current) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = (TextView) grid.getChildAt(i);
            if (t.hasOnClickListeners() && t.getAlpha() == 1f && !t.getText().toString().equals(current)) return t;
        }
        return null;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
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
