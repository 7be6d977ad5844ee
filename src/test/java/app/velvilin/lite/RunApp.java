package app.velvilin.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.velvilin.lite.ui.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The program's start (README): runs the app in Robolectric from its launcher activity against the
 * server stand-in and prints what each screen shows. With -Drun.user and -Drun.password it makes that
 * user on the stand-in, logs in through the login screen and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp extends AppTest {
    @Test
    public void run() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity first = launch(launcher);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = next == null ? first : launch(next);
        print(screen);
        String user = System.getProperty("run.user"), password = System.getProperty("run.password");
        if (user == null || password == null || !(screen instanceof LoginActivity)) return;
        server.createUser(user, user + "@mail.example", password);
        LoginActivity login = (LoginActivity) screen;
        login.binding.username.setText(user);
        login.binding.password.setText(password);
        login.binding.primaryButton.performClick();
        Intent main = waitForStartedActivity();
        Activity mainScreen = launch(main);
        waitFor(() -> true);
        print(mainScreen);
    }

    /**
     * Starts the screen the intent names as the system does: one that finishes in onCreate (the main screen signed out,
     * which hands over to login) is never started, so its onStart work (the list sync) doesn't run without a session.
     */
    static Activity launch(Intent intent) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
        return screen.get().isFinishing() ? screen.get() : screen.start().postCreate(null).resume().visible().get();
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        dump(activity.getWindow().getDecorView(), "  ");
    }

    static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println(indent + "[field] " + (field.getHint() != null ? field.getHint() : "") + " " + field.getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String kind = view.isClickable() ? "[button] " : "";
            System.out.println(indent + kind + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent);
        }
    }
}
