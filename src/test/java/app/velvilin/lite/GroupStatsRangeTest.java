package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.velvilin.lite.ui.group.GroupStatsActivity;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import java.util.stream.IntStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stats ranges: the days run over the last 30 days; the hours move by the local offset rounded to hours (UTC+5:30 moves them 6), and the busiest three hours start at the earliest window holding the most messages. */
@RunWith(RobolectricTestRunner.class)
public class GroupStatsRangeTest extends AppTest {
    @Test
    public void dayAndHourRanges() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        GroupAdmin.group(false);
        server.call(GroupAdmin.owner, "POST", "messages", "{\"conversationId\":" + GroupAdmin.group + ",\"body\":\"hi\"}");
        int local = (ZonedDateTime.now(ZoneOffset.UTC).getHour() + 6) % 24;
        int from = IntStream.of(local - 2, local - 1, local).map(h -> Math.floorMod(h, 24)).min().getAsInt();
        GroupStatsActivity stats = Robolectric.buildActivity(GroupStatsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupStatsActivity.class).putExtra("conversationId", GroupAdmin.group)).setup().get();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        GroupAdmin.waitForText(stats.getWindow().getDecorView(), today.minusDays(29).toString().substring(5) + " – " + today.toString().substring(5));
        String shown = GroupAdmin.texts(stats);
        assertTrue(shown, shown.contains(String.format("%02d:00–%02d:00 (100%%)", from, (from + 3) % 24)));
    }
}
