/*
 * Posts one message so the statistics have a busiest window, reads that window as the stats screen
 * shows it in local time, presses the first button of the content and checks the window the server
 * then stores. The zone is set to UTC+3 first so local and UTC hours differ by a known 180
 * minutes.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import app.velvilin.lite.ui.group.GroupStatsActivity;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** "use as posting window" saves the busiest three hours, shown in local time, as the posting window in UTC minutes. */
@RunWith(RobolectricTestRunner.class)
public class GroupStatsPeakTest extends AppTest {
    @Test
    public void peakBecomesPostingWindow() throws Exception {
        // setDefault changes the zone for the whole JVM, so the screen formats its hours in UTC+3.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
        GroupAdmin.group(false);
        server.call(GroupAdmin.owner, "POST", "messages", "{\"conversationId\":" + GroupAdmin.group + ",\"body\":\"hi\"}");
        GroupStatsActivity stats = Robolectric.buildActivity(GroupStatsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupStatsActivity.class).putExtra("conversationId", GroupAdmin.group)).setup().get();
        String use = stats.getString(R.string.group_stats_use_peak);
        waitFor(() -> GroupAdmin.texts(stats).contains(use));
        // Captures the start and end hours of the first range in the shown texts, two digits each.
        Matcher peak = Pattern.compile("(\\d\\d):00–(\\d\\d):00").matcher(GroupAdmin.texts(stats));
        assertTrue(peak.find());
        GroupAdmin.find(stats.getBinding().content, Button.class, null).performClick();
        // The toast is the sign the save has finished; the settings are read only after it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // shown in local time (UTC+3), saved in UTC minutes
        String settings = GroupAdmin.get("conversations/" + GroupAdmin.group + "/settings");
        // Local hour times 60 minus 180, wrapped into a day: a shown 01:00 gives 60 - 180 = -120,
        // which floorMod turns into 1320, that is 22:00 UTC. The comma ends the number, so 60
        // cannot match 600.
        assertTrue(settings, settings.contains("\"postFrom\":" + Math.floorMod(Integer.parseInt(peak.group(1)) * 60 - 180, 1440) + ","));
        assertTrue(settings, settings.contains("\"postTo\":" + Math.floorMod(Integer.parseInt(peak.group(2)) * 60 - 180, 1440) + ","));
    }
}
