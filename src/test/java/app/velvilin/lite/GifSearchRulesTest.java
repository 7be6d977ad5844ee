/*
 * Covers two GIF-search rules in one thread between bob and alice. First a query that matches
 * nothing must show the gifs_empty text and no tappable image. Then alice's saved session is
 * replaced by one whose features set gifs to false. Reopening the sticker sheet must then show no
 * GIF entry and a hidden search field.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * GIF search rules: a search that finds nothing says so and shows no GIF; an account without the gifs feature gets a sticker
 * sheet with neither the GIF button nor the search field.
 */
@RunWith(RobolectricTestRunner.class)
public class GifSearchRulesTest extends AppTest {
    @Test
    public void emptySearchAndAccountWithoutGifs() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ThreadActivity thread = ThreadContent.openThread(chat);

        thread.composerBinding.stickerButton.performClick();
        // The GIF entry is confirmed present before the feature is switched off, so its later
        // absence comes from the flag.
        assertNotNull(ThreadScreen.find(ThreadContent.dialogRoot(), "GIF"));
        ThreadContent.clickText(ThreadContent.dialogRoot(), "GIF");
        ThreadContent.all(ThreadContent.dialogRoot(), EditText.class).get(0).setText("no such gif anywhere");
        String none = thread.getString(R.string.gifs_empty);
        waitFor(() -> ThreadScreen.find(ThreadContent.dialogRoot(), none) != null);
        assertEquals(0, ThreadContent.tappableImages(ThreadContent.dialogRoot()).size());
        // The sheet is closed so the later checks look at a newly opened one.
        ShadowDialog.getLatestDialog().dismiss();

        // The session is saved again with alice's session from the server and a Self decoded with
        // gifs false. The raw KSerializer cast lets Java hand the Kotlin serializer to
        // decodeFromString.
        app.factory.ServiceLocator.getSession().saveSession(server.sessionFor(alice), (app.velvilin.lite.api.Self) app.velvilin.lite.api.ApiDefaults.json.decodeFromString(
                (kotlinx.serialization.KSerializer) app.velvilin.lite.api.Self.Companion.serializer(), "{\"id\":" + alice + ",\"username\":\"alice\",\"features\":{\"gifs\":false}}"));
        thread.composerBinding.stickerButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        assertNull(ThreadScreen.find(ThreadContent.dialogRoot(), "GIF"));
        // The search field is still in the sheet but GONE, so it is fetched by type and its
        // visibility checked.
        assertEquals(View.GONE, ThreadContent.all(ThreadContent.dialogRoot(), EditText.class).get(0).getVisibility());
    }
}
