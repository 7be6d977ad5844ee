package app.velvilin.lite;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Thread-content set-up: stand-in users who upload media through media/presign and post it into a chat. */
final class ThreadContent {
    /** A 1x1 PNG, the smallest picture a chat can carry. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** Makes a stand-in user and signs the app in as that user, as the login screen does; returns the user's id. */
    static int signIn(String name) throws InterruptedException {
        int id = AppTest.server.createUser(name, name + "@mail.example", "secret12");
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (s, c) -> app.factory.ServiceLocator.getState().signIn(name, "secret12", c));
        return id;
    }

    /** Uploads bytes as the user (presign, then PUT to the presigned url); returns the media path. */
    static String upload(int user, String type, byte[] data) throws Exception {
        JsonNode presign = new ObjectMapper().readTree(AppTest.server.call(user, "POST", "media/presign",
                "{\"type\":\"" + type + "\",\"size\":" + data.length + "}"));
        new OkHttpClient().newCall(new Request.Builder().url(presign.path("url").asText())
                .put(RequestBody.create(data, MediaType.get(presign.path("headers").path("Content-Type").asText()))).build()).execute().close();
        return presign.path("path").asText();
    }

    /** Posts a message as the user; returns its id. */
    static long post(int user, String json) throws Exception {
        return new ObjectMapper().readTree(AppTest.server.call(user, "POST", "messages", json)).path("id").asLong();
    }

    /** Opens a conversation's thread screen, as a tap on its chat-list row does, and waits for its first page. */
    static app.velvilin.lite.ui.thread.ThreadActivity openThread(int conversationId) {
        app.velvilin.lite.ui.thread.ThreadActivity thread = org.robolectric.Robolectric.buildActivity(app.velvilin.lite.ui.thread.ThreadActivity.class,
                new android.content.Intent().putExtra("conversationId", conversationId)).setup().get();
        AppTest.waitFor(() -> ((app.account.ThreadState) thread.repository.getMessages().getValue()).loaded);
        return thread;
    }

    /** The newest message of a conversation, as the stand-in keeps it for the user. */
    static JsonNode last(int user, int conversationId) {
        try {
            JsonNode page = new ObjectMapper().readTree(AppTest.server.call(user, "GET", "conversations/" + conversationId + "/messages", null));
            JsonNode list = page.isArray() ? page : page.path("messages");
            return list.size() == 0 ? com.fasterxml.jackson.databind.node.MissingNode.getInstance() : list.get(list.size() - 1);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The window of the dialog shown last. */
    static android.view.View dialogRoot() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the first view whose text starts with the text (or its nearest clickable parent). */
    static void clickText(android.view.View root, String text) {
        for (android.widget.TextView v : all(root, android.widget.TextView.class)) {
            if (!v.getText().toString().startsWith(text)) continue;
            android.view.View c = v;
            while (!c.isClickable() && c.getParent() instanceof android.view.View) c = (android.view.View) c.getParent();
            c.performClick();
            return;
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Long-presses the first view whose text starts with the text; returns whether it took the press. */
    static boolean longPressText(android.view.View root, String text) {
        for (android.widget.TextView v : all(root, android.widget.TextView.class)) if (v.getText().toString().startsWith(text)) return v.performLongClick();
        throw new AssertionError("no view shows " + text);
    }

    /** The views of a type under root, in layout order. */
    static <T> java.util.List<T> all(android.view.View root, Class<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(all(g.getChildAt(i), type));
        }
        return out;
    }

    /** All text the thread's message list shows, laid out on a phone-sized screen. */
    static String shown(app.velvilin.lite.ui.thread.ThreadActivity thread) {
        androidx.recyclerview.widget.RecyclerView list = thread.binding.recycler;
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        for (android.widget.TextView v : all(list, android.widget.TextView.class)) out.append(v.getText()).append('|');
        return out.toString();
    }

    /** The first text view under root that answers a tap (a status line, a link). */
    static android.widget.TextView clickable(android.view.View root) {
        for (android.widget.TextView v : all(root, android.widget.TextView.class)) if (v.hasOnClickListeners() && v.isClickable()) return v;
        return null;
    }

    /** The pictures under root that answer a tap, in layout order. */
    static java.util.List<android.widget.ImageView> tappableImages(android.view.View root) {
        java.util.List<android.widget.ImageView> out = new java.util.ArrayList<>();
        for (android.widget.ImageView v : all(root, android.widget.ImageView.class)) if (v.hasOnClickListeners() && v.getVisibility() == android.view.View.VISIBLE) out.add(v);
        return out;
    }

    /** The stand-in's answer to a GET as the user. */
    static JsonNode get(int user, String path) {
        try {
            return new ObjectMapper().readTree(AppTest.server.call(user, "GET", path, null));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The media boxes (photo, video, sticker) of the message rows under root that answer a tap, in layout order. */
    static java.util.List<android.view.View> tappableMedia(android.view.View root) {
        java.util.List<android.view.View> out = new java.util.ArrayList<>();
        for (android.view.View v : all(root, android.view.View.class))
            if (v.getId() == R.id.media_box && v.hasOnClickListeners() && v.getVisibility() == android.view.View.VISIBLE) out.add(v);
        return out;
    }
}
