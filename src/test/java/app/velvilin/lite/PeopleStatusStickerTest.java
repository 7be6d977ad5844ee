package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import app.badge.ProfileFragment;
import app.velvilin.lite.ui.PremiumActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile tab's 'add sticker' opens the picker of the user's packs; picking one needs premium, so the picker closes on the premium wall. */
@RunWith(RobolectricTestRunner.class)
public class PeopleStatusStickerTest extends AppTest {
    @Test
    public void pickReachesPremiumWall() throws Exception {
        int me = People.signIn("alice");
        SettingsStickers.pack(server.sessionFor(me), "Cats", "\uD83D\uDE3A");
        ProfileFragment tab = People.profileTab("alice");
        tab.binding.nameLine.getAddSticker().performClick();
        ImageView[] sticker = new ImageView[1];
        waitFor(() -> (sticker[0] = sticker(People.dialog().getWindow().getDecorView())) != null);
        sticker[0].performClick();
        Intent wall;
        do wall = waitForStartedActivity(); while (wall.getComponent() == null);
        assertEquals(PremiumActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("status_sticker", wall.getStringExtra("feature"));
        waitFor(() -> !People.dialog().isShowing());
        assertTrue(server.call(me, "GET", "me", null).contains("\"statusSticker\":null"));
    }

    /** A sticker of the picker's grid: a tappable image that is not a pack's icon (those carry the pack id). */
    private static ImageView sticker(View v) {
        if (v instanceof ImageView && v.hasOnClickListeners() && v.getTag() == null) return (ImageView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = sticker(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
