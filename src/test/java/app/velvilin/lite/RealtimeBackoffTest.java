package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.main.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Realtime rule: while the server is down, the realtime connection is retried after 1 s, then 2 s, then 4 s (doubling up to a minute). */
@RunWith(RobolectricTestRunner.class)
public class RealtimeBackoffTest extends AppTest {
    @Test
    public void retriesBackOff() {
        server.outage(true);
        MainTabsTest.signIn("alice");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> server.asked("realtime").size() >= 4);
        List<Long> at = server.asked("realtime");
        for (int i = 1; i < 4; i++) {
            long gap = at.get(i) - at.get(i - 1), wait = 1000L << (i - 1);
            assertTrue("retry " + i + " after " + gap + " ms, before the " + wait + " ms wait", gap >= wait - 20);
        }
    }
}
