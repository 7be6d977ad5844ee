/*
 * Feeds new intents to a running MainActivity and reads back which activities it starts. An invite
 * extra must start RequestsActivity exactly once and be removed from its intent, so handling the
 * current intent again starts nothing. A conversationId given as a non-numeric string must start
 * nothing and stay on its intent.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.velvilin.lite.ui.main.MainActivity;
import app.velvilin.lite.ui.main.RequestsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** MainActivity.handleIntent: an invite opens requests once; a conversationId that isn't a number opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class MainIntentExtrasTest extends AppTest {
    @Test
    public void extrasAreConsumedOnceAndBadIdsIgnored() {
        MainTabsTest.signIn("alice");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Clears whatever setup started, so the reads below see only what the new intents start.
        app.clearNextStartedActivities();
        Intent invite = new Intent().putExtra("type", "invite");
        controller.newIntent(invite);
        assertEquals(RequestsActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
        assertFalse(invite.hasExtra("type"));
        // Handling the activity's current intent again must start nothing once the extra has been
        // consumed.
        controller.get().handleIntent(controller.get().getIntent());
        assertNull(app.getNextStartedActivity());

        // The id is put as a String that is not a number; no screen may start for it, and the
        // extra stays on the intent.
        Intent bad = new Intent().putExtra("conversationId", "abc");
        controller.newIntent(bad);
        assertNull(app.getNextStartedActivity());
        assertEquals("abc", bad.getStringExtra("conversationId"));
    }
}
