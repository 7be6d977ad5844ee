package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import app.badge.ProfileFragment;
import app.velvilin.lite.ui.PremiumActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tier badge on the name line opens the badge colour dialog; picking a colour is refused as premium_required by the
 * stand-in, which closes the dialog on the premium wall and leaves the profile as it was. The badge shows only for a premium
 * level, which the stand-in never grants: the app's copy of the profile gets one from the test.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleBadgeColorTest extends AppTest {
    @Test
    public void colourPickReachesPremiumWall() throws Exception {
        int me = People.signIn("alice");
        ProfileFragment tab = People.profileTab("alice");
        People.ownProfileWith("{\"premiumLevel\":1}");
        View tier = tab.binding.nameLine.getTier();
        waitFor(() -> tier.getVisibility() == View.VISIBLE);
        tier.performClick();
        String colour = (String) common.ColorUtilKt.PALETTE.get(0);
        View swatch = GroupAdmin.find(People.dialog().getWindow().getDecorView(), View.class, colour);
        swatch.performClick();
        Intent wall;
        do wall = waitForStartedActivity(); while (wall.getComponent() == null);
        assertEquals(PremiumActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("premium_badge", wall.getStringExtra("feature"));
        waitFor(() -> !People.dialog().isShowing());
        assertTrue(server.call(me, "GET", "me", null).contains("\"premiumBadgeColor\":null"));
    }
}
