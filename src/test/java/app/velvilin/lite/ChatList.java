package app.velvilin.lite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.velvilin.lite.ui.main.MainActivity;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.Robolectric;
import screens.ConversationListFragment;

/** Chat-list test set-up: alice signed in with a pinned chat with bob (one unread) and a newer chat with carol, shown on the chats tab. */
final class ChatList {
    static String alice;
    static int withBob, withCarol;
    /** Generous timeouts: a loaded machine runs several test JVMs at once. */
    static final OkHttpClient http = new OkHttpClient.Builder().readTimeout(java.time.Duration.ofMinutes(1)).build();

    static String call(String method, String token, String path, String json) throws Exception {
        return http.newCall(new Request.Builder().url("https://service.example/api/v1/" + path)
                .header("Authorization", "Bearer " + token)
                .method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json"))).build())
                .execute().body().string();
    }

    static int id(String json) {
        return Integer.parseInt(json.replaceAll("^\\{\"id\":(\\d+).*", "$1").replaceAll("(?s).*?\"id\":(\\d+).*", "$1"));
    }

    static String token(String name) {
        return AppTest.server.sessionFor(AppTest.server.createUser(name, name + "@mail.example", "secret12"));
    }

    static void say(String token, int conv, String text) throws Exception {
        call("POST", token, "messages", "{\"conversationId\":" + conv + ",\"body\":\"" + text + "\"}");
    }

    /** Makes the two chats and opens the main screen on the chat list, waiting for both rows. */
    static ConversationListFragment open() throws Exception {
        chats();
        ConversationListFragment chats = show();
        AppTest.waitFor(() -> list(chats).getChildCount() >= 2);
        return chats;
    }

    /** Signs alice in and makes her two chats. */
    static void chats() throws Exception {
        int me = AppTest.server.createUser("alice", "alice@mail.example", "secret12");
        alice = AppTest.server.sessionFor(me);
        app.factory.ServiceLocator.getSession().saveSession(alice, (app.velvilin.lite.api.Self) app.velvilin.lite.api.ApiDefaults.json.decodeFromString(
                (kotlinx.serialization.KSerializer) app.velvilin.lite.api.Self.Companion.serializer(), "{\"id\":" + me + ",\"username\":\"alice\"}"));
        String bob = token("bob"), carol = token("carol");
        withBob = id(call("POST", bob, "conversations", "{\"peerId\":" + me + "}"));
        say(bob, withBob, "hi alice");
        call("PATCH", alice, "conversations/" + withBob + "/pin", "{\"pinned\":true}");
        Thread.sleep(5);
        withCarol = id(call("POST", carol, "conversations", "{\"peerId\":" + me + "}"));
        say(carol, withCarol, "yo");
    }

    /** Opens the main screen on the chat list and has the store sync, without waiting for the rows. */
    static ConversationListFragment show() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConversationListFragment chats = (ConversationListFragment) main.getSupportFragmentManager().findFragmentByTag("chats");
        // the store syncs as the app's refresher does (e.g. after a realtime event); the list observes it
        app.factory.ServiceLocator.getChatStore().refresher.request();
        return chats;
    }

    static RecyclerView list(ConversationListFragment chats) {
        return (RecyclerView) chats.binding.decoder;
    }

    /** The clickable body of row i (the row's frame holds it). */
    static View tap(ConversationListFragment chats, int i) {
        return clickable(list(chats).getChildAt(i));
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    /** All text shown in a row, joined by '|'. */
    static String row(ConversationListFragment chats, int i) {
        StringBuilder out = new StringBuilder();
        texts(list(chats).getChildAt(i), out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
