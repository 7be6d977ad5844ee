/*
 * Signs alice in and has bob open a direct chat with her on the test server. It waits until the
 * chat store has loaded a conversation, then opens bob's profile and taps the shared-media row.
 * The test reads the intent that the tap started and checks that it targets the gallery, with the
 * chat's id and bob's id as extras.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.velvilin.lite.ui.people.UserProfileActivity;
import app.velvilin.lite.ui.thread.GalleryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile's shared media row opens the chat's gallery filtered to that user. */
@RunWith(RobolectricTestRunner.class)
public class PeopleSharedMediaTest extends AppTest {
    @Test
    public void sharedMediaOpensGalleryOfThatUser() throws Exception {
        int me = People.signIn("alice");
        int bob = People.user("bob");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + me + "}");
        // Refreshing and waiting for a non-empty conversation list means the chat exists locally
        // before the profile is opened.
        app.factory.ServiceLocator.getChatStore().refresher.request();
        waitFor(() -> !app.factory.ServiceLocator.getChatStore().state.getValue().conversations.isEmpty());
        UserProfileActivity screen = People.profile(bob);
        People.withText(screen.binding.root, screen.getString(R.string.gallery_title_chat)).performClick();
        Intent open = waitForStartedActivity();
        assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(chat, open.getIntExtra("conversationId", 0));
        assertEquals(bob, open.getIntExtra("from", 0));
    }
}
