/*
 * Posts three messages as the owner, taps the statistics row of the settings and builds the
 * statistics screen from the intent that tap started, so it gets the conversation id the row put
 * there.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.group.GroupStatsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The statistics row opens the group's statistics: totals of the messages sent and their senders. */
@RunWith(RobolectricTestRunner.class)
public class GroupStatsTest extends AppTest {
    @Test
    public void statsShowTotals() throws Exception {
        GroupAdmin.group(false);
        // All three come from one sender, which is why the totals read 1 active members.
        for (String text : new String[] {"one", "two", "three"}) server.call(GroupAdmin.owner, "POST", "messages", "{\"conversationId\":" + GroupAdmin.group + ",\"body\":\"" + text + "\"}");
        GroupSettingsActivity settings = GroupAdmin.settings();
        GroupAdmin.tap(settings, settings.getString(R.string.group_stats_title));
        Intent next = waitForStartedActivity();
        assertEquals(GroupStatsActivity.class.getName(), next.getComponent().getClassName());
        // Building from the started intent rather than a new one checks that the row passes what
        // the screen needs.
        GroupStatsActivity stats = Robolectric.buildActivity(GroupStatsActivity.class, next).setup().get();
        waitFor(() -> GroupAdmin.texts(stats).contains("3 messages · 1 active members"));
        // The peak action must also be offered once there are messages.
        assertTrue(GroupAdmin.texts(stats).contains(stats.getString(R.string.group_stats_use_peak)));
    }
}
