package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.badge.ProfileFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A profile that carries a layout shows its avatar, name, handle and status placed on the grid, a hidden handle stays off
 * it, and without a layout the tab says none is chosen. The stand-in never holds a layout (it is premium): the app's copy of
 * the profile gets one from the test.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleProfileLayoutTest extends AppTest {
    static String layout(boolean handleHidden) {
        return "{\"layout\":{\"rows\":12,\"avatar\":{\"x\":2,\"y\":1,\"align\":\"left\",\"size\":\"s\"},"
                + "\"name\":{\"x\":9,\"y\":2,\"align\":\"left\"},\"handle\":{\"x\":9,\"y\":4,\"align\":\"left\",\"hidden\":" + handleHidden + "},"
                + "\"status\":{\"x\":12,\"y\":8,\"align\":\"center\"},\"verified\":{\"x\":0,\"y\":0,\"align\":\"left\",\"hidden\":true},"
                + "\"premium\":{\"x\":0,\"y\":0,\"align\":\"left\",\"hidden\":true},\"title\":{\"x\":0,\"y\":0,\"align\":\"left\",\"hidden\":true}}}";
    }

    @Test
    public void layoutPlacesItemsOnTheGrid() throws Exception {
        People.signIn("alice");
        ProfileFragment tab = People.profileTab("alice");
        assertEquals(View.VISIBLE, tab.binding.emptyView.getVisibility());
        People.ownProfileWith(layout(false));
        waitFor(() -> tab.binding.gridView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.binding.emptyView.getVisibility());
        assertSame(tab.binding.gridView, tab.binding.avatarView.getParent());
        assertSame(tab.binding.gridView, tab.binding.nameLine.getParent());
        assertSame(tab.binding.gridView, tab.binding.handleText.getParent());
        assertEquals("@alice", tab.binding.handleText.getText().toString());
        People.layout(tab.getView());
        // 24 columns over the grid's width (at most 480dp, centred): the avatar's box starts at column 2, row 1
        float density = tab.getResources().getDisplayMetrics().density;
        double widthDp = tab.binding.gridView.getWidth() / density, gridDp = Math.min(widthDp, 480), cell = gridDp / 24;
        assertEquals(Math.round(((widthDp - gridDp) / 2 + 2 * cell) * density), tab.binding.avatarView.getLeft());
        assertEquals(Math.round(5 * cell * density), tab.binding.avatarView.getWidth());
        assertTrue(tab.binding.nameLine.getLeft() > tab.binding.avatarView.getRight());
        People.ownProfileWith(layout(true));
        waitFor(() -> tab.binding.gridView.indexOfChild(tab.binding.handleText) < 0 && tab.binding.gridView.getVisibility() == View.VISIBLE);
        assertSame(tab.binding.gridView, tab.binding.nameLine.getParent());
    }
}
