package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import app.velvilin.lite.ui.TabBar;
import app.velvilin.lite.ui.main.MainActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The contacts tab lists the people the user has a direct chat with; tapping one opens that chat. The tab loads the
 * list when it is first shown, so a chat begun after the main screen's own loads shows there; a chat begun while that load is
 * under way stays shown when the load's answer comes after a later one.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleContactsTest extends AppTest {
    @Test
    public void contactsTabListsPeopleAndOpensTheirChat() throws Exception {
        int me = People.signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        People.settle();
        // the tab's own load is answered last, after a later sync that holds the chat begun meanwhile: that list stays
        java.util.concurrent.CountDownLatch gate = new java.util.concurrent.CountDownLatch(1);
        server.hold("conversations", gate);
        int asked = server.asked("conversations").size();
        ((TabBar) main.binding.value).tabViews.get(1).performClick();
        waitFor(() -> server.asked("conversations").size() > asked);
        int withBob = ChatListRows.call(People.user("bob"), "POST", "conversations", "{\"peerId\":" + me + "}");
        app.factory.ServiceLocator.getChatStore().refresher.request();
        View tab = main.getSupportFragmentManager().findFragmentByTag("contacts").getView();
        waitFor(() -> People.texts(People.layout(tab)).contains("@bob"));
        gate.countDown();
        People.settle();
        assertTrue(People.texts(People.layout(tab)).contains("@bob"));
        People.withText(tab, "@bob").performClick();
        Intent open = waitForStartedActivity();
        assertEquals(ThreadActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(withBob, open.getIntExtra("conversationId", 0));
        assertTrue(People.texts(tab).contains("Contacts"));
    }
}
