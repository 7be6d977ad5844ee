/*
 * Installs a Play Store referrer stub naming a public group, starts the main screen as a fresh
 * user and follows the activities it starts: a join screen for the group's handle, then the
 * group's thread. A second start must open nothing and leave the referrer asked once in all; an
 * analytics sink records each event with its via field.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.account.Analytics;
import app.velvilin.lite.ui.group.JoinGroupActivity;
import app.velvilin.lite.ui.main.MainActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.installreferrer.PlayStoreReferrerService;

/** Installed from a group's link, the first start asks the Play Store for the referrer and joins that group; later starts don't ask again. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest extends AppTest {
    @Test
    public void groupReferrerJoinsTheGroupAtFirstStartOnly() throws Exception {
        int bob = GroupScreens.user("bob");
        int group = GroupScreens.group(bob, "{\"title\":\"Hikers\"}");
        // Making the group public with a username gives it the handle the referrer points to.
        GroupScreens.call(bob, "PATCH", "conversations/" + group, "{\"isPublic\":true,\"username\":\"hikers\"}");
        // The referrer carries g_ before the handle; the join screen receives just hikers.
        PlayStoreReferrerService.install(RuntimeEnvironment.getApplication(), "g_hikers");
        List<String> events = new CopyOnWriteArrayList<>();
        // CopyOnWriteArrayList lets the sink add events from any thread while waitFor reads the
        // list.
        Analytics.INSTANCE.eventSink = (event, data) -> events.add(event + ":" + data.get("via"));
        GroupScreens.signIn("alice");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");

        Robolectric.buildActivity(MainActivity.class).setup();
        Intent join = waitForStartedActivity();
        assertEquals(JoinGroupActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("hikers", join.getStringExtra("handle"));
        assertTrue(join.getBooleanExtra("join", false));
        // Running the join screen does the join; it then opens the thread of the joined group.
        Robolectric.buildActivity(JoinGroupActivity.class, join).setup();
        Intent opened = waitForStartedActivity();
        assertEquals(ThreadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(group, opened.getIntExtra("conversationId", 0));
        // Bob and alice make two members, so the join reached the server.
        assertTrue(GroupScreens.call2(bob, "GET", "conversations/" + group, null).contains("\"memberCount\":2"));
        waitFor(() -> events.contains("group_joined:install_referrer"));

        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(ThreadScreen::frames);
        // Nothing may be started on the second start, and the stub's request counter must still be
        // 1.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, PlayStoreReferrerService.requests.get());
    }
}
