package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.account.Analytics;
import app.velvilin.lite.ui.main.MainActivity;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J196: screens the user sees are tracked as screen views and reach the event sink (a recorder stands in for Firebase's). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsScreenTest extends AppTest {
    @Test
    public void mainScreenViewIsTracked() {
        List<String> events = new CopyOnWriteArrayList<>();
        Analytics.INSTANCE.eventSink = (event, data) -> events.add(event + ":" + data.get("screen_name"));
        MainTabsTest.signIn("alice");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> events.contains("screen_view:chats"));
        assertTrue(events.toString(), events.contains("screen_view:chats"));
    }
}
