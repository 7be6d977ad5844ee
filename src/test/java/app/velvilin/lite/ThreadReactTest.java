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

/** An emoji of the full picker or of the menu's quick row reacts to the message on the server and shows under it. */
@RunWith(RobolectricTestRunner.class)
public class ThreadReactTest extends AppTest {
    @Test
    public void reactsFromPickerAndQuickRow() throws Exception {
        ThreadScreen.chatWithBob("good news");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        // the button after the quick row opens the full picker, also while alice has no reaction on the message
        String first = pick(thread, null);
        waitFor(() -> ThreadScreen.messages().contains("\"emoji\":\"" + first + "\""));
        waitFor(() -> ThreadScreen.shown(thread).contains(first));
        // an emoji of the menu's quick row replaces it
        ThreadScreen.tapMessage(thread, "good news");
        TextView quick = firstText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), first);
        String emoji = quick.getText().toString();
        quick.performClick();
        waitFor(() -> ThreadScreen.messages().contains("\"emoji\":\"" + emoji + "\""));
        waitFor(() -> ThreadScreen.shown(thread).contains(emoji) && !ThreadScreen.shown(thread).contains(first));
        // the picker again, now over alice's reaction
        String picked = pick(thread, emoji);
        waitFor(() -> ThreadScreen.messages().contains("\"emoji\":\"" + picked + "\""));
        waitFor(() -> ThreadScreen.shown(thread).contains(picked) && !ThreadScreen.shown(thread).contains(emoji));
    }

    /** Opens the full picker from the message's menu and taps an emoji of its grid other than current; returns that emoji. */
    static String pick(ThreadActivity thread, String current) {
        ThreadScreen.tapMessage(thread, "good news");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ImageView.class).performClick();
        RecyclerView grid = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        TextView[] pick = new TextView[1];
        waitFor(() -> (pick[0] = pickable(grid, current)) != null);
        pick[0].performClick();
        return pick[0].getText().toString();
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

    /** The first TextView under v whose text is not other. */
    static TextView firstText(View v, String other) {
        if (v instanceof TextView && !((TextView) v).getText().toString().equals(other)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = firstText(((ViewGroup) v).getChildAt(i), other);
            if (t != null) return t;
        }
        return null;
    }
}
