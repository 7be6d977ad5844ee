/*
 * Opens a group where bob has said hello and clicks the first shown, clickable avatar among the
 * attached rows, expecting the profile activity to start with bob's id in its userId extra.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import app.velvilin.lite.ui.people.UserProfileActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tapping a sender's avatar in a group opens that user's profile. */
@RunWith(RobolectricTestRunner.class)
public class ThreadProfileTest extends AppTest {
    @Test
    public void avatarOpensProfile() throws Exception {
        ThreadMenuScreen.signIn();
        int group = ThreadMenuScreen.group(false);
        ThreadActivity thread = ThreadMenuScreen.open(group);
        View avatar = null;
        // Rows are checked in child order and the loop stops at the first match; the group holds
        // only bob's greeting as a message, so the match is expected on his row.
        for (int i = 0; avatar == null && i < thread.binding.recycler.getChildCount(); i++) {
            View v = thread.binding.recycler.getChildAt(i).findViewById(0x7f0800d9);
            if (v != null && v.isShown() && v.hasOnClickListeners()) avatar = v;
        }
        avatar.performClick();
        Intent next = waitForStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ThreadMenuScreen.bobId, next.getIntExtra("userId", -1));
    }
}
