package app.velvilin.lite;

import static org.robolectric.Shadows.shadowOf;

import W0.SettingsFragment;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.velvilin.lite.ui.TabBar;
import app.velvilin.lite.ui.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Settings test set-up: a user signed in through the app, the main screen on the settings tab, and the screens its rows open. */
final class Settings {
    static MainActivity main;

    /** Signs name in (password secret12) and shows the settings tab. */
    static SettingsFragment open(String name) throws Exception {
        Signed.in(name);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabBar) main.binding.value).tabViews.get(2).performClick();
        AppTest.waitFor(() -> true);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return fragment();
    }

    static SettingsFragment fragment() {
        return (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag("settings");
    }

    /** Lets a second pass, as between two taps of a person (the app drops a repeated launch within 600 ms). */
    static void pause() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Whether the condition holds after a second passed. */
    static boolean later(java.util.function.BooleanSupplier condition) {
        pause();
        return condition.getAsBoolean();
    }

    /** Taps the row titled title on the settings tab and starts the screen it opens. */
    static <T extends Activity> T row(SettingsFragment settings, String title) {
        view(settings.getView(), title).performClick();
        return started();
    }

    /** Starts the screen the app asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T started() {
        Intent next = AppTest.waitForStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The clickable view showing text (itself or the row around it). */
    static View view(View root, String text) {
        View found = find(root, text, null);
        if (found == null) throw new AssertionError("no view shows " + text + " in\n" + texts(root));
        return found;
    }

    private static View find(View v, String text, View clickable) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.hasOnClickListeners()) clickable = v;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return clickable != null ? clickable : v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = find(((ViewGroup) v).getChildAt(i), text, clickable);
                if (c != null) return c;
            }
        }
        return null;
    }

    static View view(Activity screen, String text) {
        return view(screen.getWindow().getDecorView(), text);
    }

    /** The first view of the given class on the screen. */
    static <T extends View> T find(Activity screen, Class<T> kind) {
        return find(screen.getWindow().getDecorView(), kind);
    }

    static <T extends View> T find(View root, Class<T> kind) {
        List<View> all = new ArrayList<>();
        all(root, all);
        for (View v : all) if (kind.isInstance(v)) return kind.cast(v);
        throw new AssertionError("no " + kind.getSimpleName());
    }

    private static void all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
    }

    /** The screen's input fields, in order. */
    static List<EditText> inputs(Activity screen) {
        List<EditText> out = new ArrayList<>();
        inputs(screen.getWindow().getDecorView(), out);
        return out;
    }

    private static void inputs(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) inputs(((ViewGroup) v).getChildAt(i), out);
    }

    /** All text shown, joined by '|'. */
    static String texts(View v) {
        return GroupScreens.texts(v);
    }

    static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }


    /** What the stand-in answers the signed-in user for GET path. */
    static String get(String path) {
        return call("GET", path, null);
    }

    /** Whether the stand-in lets name log in with password. */
    static boolean logsIn(String name, String password) {
        try {
            return ChatList.call("POST", "none", "login", "{\"username\":\"" + name + "\",\"password\":\"" + password + "\"}").contains("\"token\"");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Calls the stand-in as the signed-in user. */
    static String call(String method, String path, String json) {
        try {
            return AppTest.server.call(app.factory.ServiceLocator.getSession().userState.getValue().id, method, path, json);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
