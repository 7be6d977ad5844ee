/*
 * Signs in with a Google ID token for a new account by blocking on signInWithGoogle, then brings
 * up MainActivity, where a consent dialog must appear. The test clicks the first switch found in
 * the dialog and accepts. It then checks that the session's legalPending clears, the dialog
 * closes, and the analytics preference is stored as false. find searches the dialog's views
 * depth-first for the first CompoundButton.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import androidx.appcompat.app.AlertDialog;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.main.MainActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest extends AppTest {
    /** A Google account that never accepted the terms gets the consent dialog on the main screen. */
    @Test
    public void acceptingUpdatedTermsClearsThemAndKeepsTheAnalyticsChoice() throws Exception {
        // runBlocking passes the continuation c as the last argument, which is how Java calls a
        // Kotlin suspend function.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ServiceLocator.getState()
                .signInWithGoogle(StubServer.googleIdToken("carol@mail.example"), "en", false, c));
        Robolectric.buildActivity(MainActivity.class).setup();
        CompoundButton[] analytics = new CompoundButton[1];
        // The dialog and its switch may show up on different passes, so the search runs inside the
        // wait. Its hit goes into a one-slot array because a lambda cannot assign to a local
        // variable.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && (analytics[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView())) != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        analytics[0].performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ((Self) ServiceLocator.getSession().userState.getValue()).legalPending == null);
        assertFalse(dialog.isShowing());
        // With true as the default, only a stored false can pass this check.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("analytics", 0).getBoolean("analytics_enabled", true));
    }

    private static CompoundButton find(View view) {
        if (view instanceof CompoundButton) return (CompoundButton) view;
        // A view that is not a group has no children to search.
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            CompoundButton found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
