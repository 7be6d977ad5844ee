package app.velvilin.lite;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Self;
import kotlinx.serialization.KSerializer;

/** People and profile tests: signs a stand-in user in and reads the screens as the user sees them. */
final class People {
    private static int me;

    /** The signed-in user. */
    static int me() {
        return me;
    }

    /** Makes the user on the stand-in and leaves the session a finished login leaves. */
    static int signIn(String name) {
        int id = me = user(name);
        Self self = (Self) ApiDefaults.json.decodeFromString((KSerializer) Self.Companion.serializer(), "{\"id\":" + id + ",\"username\":\"" + name + "\"}");
        ServiceLocator.getSession().saveSession(AppTest.server.sessionFor(id), self);
        return id;
    }

    static int user(String name) {
        return AppTest.server.createUser(name, name + "@mail.example", "secret12");
    }

    /** Lays the view out on a phone-sized screen, so that lists bind their rows. */
    static View layout(View v) {
        v.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    /** All visible text under v, joined by '|'. */
    static String texts(View v) {
        return GroupScreens.texts(v);
    }


    /** The first visible view under v that shows the text or holds a view that does, and takes clicks. */
    static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.hasOnClickListeners() && texts(v).contains(text)) {
            View inner = null;
            for (int i = 0; v instanceof ViewGroup && inner == null && i < ((ViewGroup) v).getChildCount(); i++) inner = withText(((ViewGroup) v).getChildAt(i), text);
            return inner != null ? inner : v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = withText(((ViewGroup) v).getChildAt(i), text);
            if (c != null) return c;
        }
        return null;
    }

    /** The view showing exactly this text. */
    static TextView text(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView c = text(((ViewGroup) v).getChildAt(i), text);
            if (c != null) return c;
        }
        return null;
    }

    /** The user's profile screen as another screen opens it, once the profile has loaded. */
    static app.velvilin.lite.ui.people.UserProfileActivity profile(int userId) {
        android.content.Intent open = ui.people.UserProfileIntents.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), userId);
        app.velvilin.lite.ui.people.UserProfileActivity screen = org.robolectric.Robolectric.buildActivity(app.velvilin.lite.ui.people.UserProfileActivity.class, open).setup().get();
        AppTest.waitFor(() -> screen.currentPeer != null);
        return screen;
    }

    /** The dialog shown last (options sheet, confirmation or report form). */
    static android.app.Dialog dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Taps the entry with this text in the dialog shown last. */
    static void choose(String text) {
        withText(dialog().getWindow().getDecorView(), text).performClick();
        AppTest.waitFor(() -> true);
    }

    /** Uploads a small picture as the user, as the app's uploader does, and returns its media path. */
    static String upload(int user) throws Exception {
        com.fasterxml.jackson.databind.JsonNode slot = new com.fasterxml.jackson.databind.ObjectMapper().readTree(
                AppTest.server.call(user, "POST", "media/presign", "{\"type\":\"image/png\",\"size\":4}"));
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(slot.path("url").asText())
                .put(okhttp3.RequestBody.create(new byte[] {1, 2, 3, 4}, okhttp3.MediaType.get("image/png"))).build()).execute().close();
        return slot.path("path").asText();
    }

    /** The main screen on the profile tab, once it shows the signed-in user's name and its refreshes are over. */
    static app.badge.ProfileFragment profileTab(String name) {
        app.velvilin.lite.ui.main.MainActivity main = org.robolectric.Robolectric.buildActivity(app.velvilin.lite.ui.main.MainActivity.class).setup().get();
        ((app.velvilin.lite.ui.TabBar) main.binding.value).tabViews.get(3).performClick();
        app.badge.ProfileFragment tab = (app.badge.ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("profile");
        AppTest.waitFor(() -> texts(tab.getView()).contains(name));
        settle();
        return tab;
    }

    /**
     * Gives the app's copy of the own profile these fields as well as the stand-in's: test data the stand-in never hands out
     * (a premium level, a profile layout), as a paid account's profile would carry. The app's own refreshes of the profile
     * would put the stand-in's copy back, so ours is put in again until none is under way.
     */
    static void ownProfileWith(String fields) throws Exception {
        com.fasterxml.jackson.databind.ObjectMapper json = new com.fasterxml.jackson.databind.ObjectMapper();
        com.fasterxml.jackson.databind.node.ObjectNode self = (com.fasterxml.jackson.databind.node.ObjectNode) json.readTree(AppTest.server.call(me, "GET", "me", null));
        self.setAll((com.fasterxml.jackson.databind.node.ObjectNode) json.readTree(fields));
        Self mine = (Self) ApiDefaults.json.decodeFromString((KSerializer) Self.Companion.serializer(), self.toString());
        int[] calm = {0};
        AppTest.waitFor(() -> {
            if (ServiceLocator.getSession().userState.getValue() != mine) {
                ServiceLocator.getSession().userState.setValue(mine);
                calm[0] = 0;
            }
            calm[0] = calling() ? 0 : calm[0] + 1;
            return calm[0] > 10;
        });
    }

    /** Waits until the app's own calls (its refreshes of the profile at start) are over, so none lands after the next step. */
    static void settle() {
        int[] calm = {0};
        AppTest.waitFor(() -> (calm[0] = calling() ? 0 : calm[0] + 1) > 10);
    }

    /** Whether the app has an API call under way; the realtime socket's call runs for as long as it is open. */
    private static boolean calling() {
        return ServiceLocator.getWorker().httpClient.dispatcher().runningCalls().stream().anyMatch(c -> c.request().header("Upgrade") == null);
    }

    /** The text fields of a screen, top to bottom. */
    static java.util.List<android.widget.EditText> fields(View v) {
        java.util.List<android.widget.EditText> out = new java.util.ArrayList<>();
        fields(v, out);
        return out;
    }

    private static void fields(View v, java.util.List<android.widget.EditText> out) {
        if (v instanceof android.widget.EditText) out.add((android.widget.EditText) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) fields(((ViewGroup) v).getChildAt(i), out);
    }
}
