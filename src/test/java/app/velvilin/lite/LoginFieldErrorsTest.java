/*
 * Checks how LoginActivity maps a validation failure's field keys onto its form, in two ways. The
 * first is a real sign-up against the test server, which must show per-field errors and keep the
 * general error hidden. The second feeds an ApiException straight into the activity's task
 * continuation. That shows a consent key landing on the checkbox and an unrecognised key falling
 * back to the general error text.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import app.network.ApiException;
import app.velvilin.lite.ui.login.LoginActivity;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import tasks.ActivityTaskContinuation;

/** submitLogin puts each validation error on its field; keys without a field give the general error. */
@RunWith(RobolectricTestRunner.class)
public class LoginFieldErrorsTest extends AppTest {
    @Test
    public void rejectedSignUpMarksUsernameEmailAndPassword() {
        server.createUser("dave", "dave@mail.example", "secret12");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches to sign-up mode before the fields are filled; in this mode signUpField takes
        // the e-mail address.
        login.binding.switchModeButton.performClick();
        login.binding.username.setText("dave");
        login.binding.signUpField.setText("not-an-address");
        login.binding.password.setText("abc");
        login.binding.consent.performClick();
        login.binding.primaryButton.performClick();
        // Waiting for both the loading flag to clear and a username error keeps the assertions
        // from reading the form before the response has been applied.
        waitFor(() -> !login.isLoading && login.binding.username.getError() != null);
        assertEquals("This username is already taken.", login.binding.username.getError().toString());
        assertEquals(View.VISIBLE, login.binding.usernameHint.getVisibility());
        assertEquals("Enter a valid e-mail address.", login.binding.signUpFieldLayout.getError().toString());
        assertEquals("The password is too short.", login.binding.password.getError().toString());
        assertEquals(View.GONE, login.binding.error.getVisibility());
    }

    @Test
    public void consentKeysGoToTheCheckboxAndUnknownKeysToTheGeneralError() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("ageConfirmed", "required");
        fields.put("captcha", "invalid");
        ApiException error = new ApiException(400, "validation", Map.of(), fields);
        // The task body throws the prepared error through sneakyThrow, so the continuation's
        // failure handling receives this exact ApiException.
        kotlin.jvm.functions.Function1<Object, Object> failing = completion -> sneakyThrow(error);
        // Binds the failing body to the login activity so that its error handling updates this
        // activity's views.
        ActivityTaskContinuation task = new ActivityTaskContinuation(login, failing, null, 9);
        // runBlocking drives the continuation to completion on the test thread, so the assertions
        // below see the finished error handling without any waiting.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) -> task.invoke(null, completion));
        assertEquals(false, login.isLoading);
        assertNotNull(login.binding.consent.getError());
        assertNull(login.binding.username.getError());
        assertEquals(View.VISIBLE, login.binding.error.getVisibility());
        assertEquals("Please check what you entered.", login.binding.error.getText().toString());
    }

    /**
     * Rethrows any Throwable with no throws clause needed at the call site: the cast to T is
     * erased, so the lambda compiles while the original exception propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> Object sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
