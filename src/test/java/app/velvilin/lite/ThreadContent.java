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
}
