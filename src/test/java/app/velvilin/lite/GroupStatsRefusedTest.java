/*
 * Adds a second user as a plain member, makes that user the signed-in session and opens the
 * statistics, expecting the retry control and no by-day chart.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.group.GroupStatsActivity;
import kotlinx.serialization.KSerializer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member without the right to edit the group is refused its statistics: the screen shows the error and a retry, no charts. */
@RunWith(RobolectricTestRunner.class)
public class GroupStatsRefusedTest extends AppTest {
    @Test
    public void plainMemberGetsErrorAndRetry() throws Exception {
        GroupAdmin.group(false);
        int max = server.createUser("maxim", "maxim@mail.example", "secret12");
        server.call(GroupAdmin.owner, "POST", "conversations/" + GroupAdmin.group + "/members", "{\"memberIds\":[" + max + "]}");
        // Builds the Self the session stores from a small JSON object with the app's own
        // serializer settings; the raw KSerializer cast lets Java pass the generated serializer.
        Self self = (Self) ApiDefaults.json.decodeFromString((KSerializer) Self.Companion.serializer(), "{\"id\":" + max + ",\"username\":\"maxim\"}");
        // The session switches to the member before the screen is built, so the statistics request
        // made during setup goes out as the member.
        ServiceLocator.getSession().saveSession(server.sessionFor(max), self);
        GroupStatsActivity stats = Robolectric.buildActivity(GroupStatsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupStatsActivity.class).putExtra("conversationId", GroupAdmin.group)).setup().get();
        // The retry text is the sign the refused load has ended; the by-day heading must then be
        // absent.
        GroupAdmin.waitForText(stats.getWindow().getDecorView(), stats.getString(R.string.common_retry));
        assertFalse(GroupAdmin.texts(stats).contains(stats.getString(R.string.group_stats_by_day)));
    }
}
