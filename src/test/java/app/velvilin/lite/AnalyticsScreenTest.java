package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.account.Analytics;
import app.velvilin.lite.ui.login.LoginActivity;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A new user's login and the screens they see are tracked and reach the event sink (a recorder stands in for
 * Firebase's): the app starts signed out from its launcher as a device starts it, the user logs in on the login screen,
 * and the main screen's view is tracked, since nothing has turned analytics off.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsScreenTest extends AppTest {
    @Test
    public void mainScreenViewIsTracked() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        Analytics.INSTANCE.eventSink = (event, data) -> events.add(event + data);
        server.createUser("alice", "alice@mail.example", "secret12");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        RunApp.launch(launcher);
        LoginActivity login = (LoginActivity) RunApp.launch(waitForStartedActivity());
        login.binding.username.setText("alice");
        login.binding.password.setText("secret12");
        login.binding.primaryButton.performClick();
        RunApp.launch(waitForStartedActivity());
        waitFor(() -> events.contains("screen_view{screen_name=chats}"));
        assertTrue(events.toString(), events.contains("login{method=password}"));
    }
}
