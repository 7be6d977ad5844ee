package app.velvilin.lite;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.group.GroupActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import kotlinx.serialization.KSerializer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Group-screen test set-up: a signed-in stand-in user, groups made on the stand-in, and the group screen opened as the thread's header opens it. */
final class GroupScreens {
    /** Makes a stand-in user. */
    static int user(String name) {
        return AppTest.server.createUser(name, name + "@mail.example", "secret12");
    }

    /** Makes the user and signs the app in as them. */
    static int signIn(String name) {
        int id = user(name);
        Self self = (Self) ApiDefaults.json.decodeFromString((KSerializer) Self.Companion.serializer(), "{\"id\":" + id + ",\"username\":\"" + name + "\"}");
        ServiceLocator.getSession().saveSession(AppTest.server.sessionFor(id), self);
        return id;
    }

    /** Calls the stand-in as the user and returns its answer. */
    static JsonNode call(int user, String method, String path, String json) throws Exception {
        return new ObjectMapper().readTree(AppTest.server.call(user, method, path, json));
    }

    /** Calls the stand-in as the user and returns its answer's text. */
    static String call2(int user, String method, String path, String json) {
        try {
            return AppTest.server.call(user, method, path, json);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Makes a group (or channel, by the JSON) owned by the user and returns its id. */
    static int group(int owner, String json) throws Exception {
        return call(owner, "POST", "conversations/group", json).path("id").asInt();
    }

    /** Opens the group screen with the extra the thread header sends, and waits for the server copy. */
    static GroupActivity open(int conversationId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("conversationId", conversationId);
        GroupActivity screen = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        AppTest.waitFor(() -> screen.conversation != null);
        return screen;
    }

    /** The member row for the user, made and bound by the screen's member adapter. */
    static View memberRow(GroupActivity screen, int userId) {
        for (int i = 0; i < screen.memberAdapter.getItemCount(); i++)
            if (((app.velvilin.lite.api.Peer) screen.conversation.participants.get(i)).id == userId) {
                groups.MemberListAdapter.Row row = screen.memberAdapter.onCreateViewHolder((ViewGroup) screen.b.recyclerView, 0);
                screen.memberAdapter.onBindViewHolder(row, i);
                return row.itemView;
            }
        throw new AssertionError("no row for " + userId);
    }

    /** Lets the main looper's clock run on, past a screen's typing pause. */
    static void pause(long millis) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The content of the dialog or sheet shown last. */
    static View dialog() {
        AppTest.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the nearest clickable view holding the text. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text + " in " + texts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppTest.waitFor(() -> true);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** All visible text under the view, joined by '|'. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        texts(v, out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
