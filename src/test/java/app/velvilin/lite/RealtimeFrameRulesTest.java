package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.account.Changed;
import app.account.ReadReceipt;
import app.account.TypingIndicator;
import app.config.MathUtil;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.data.RealtimeSocket2;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.serialization.json.JsonObject;
import listeners.PackItemViews;
import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Realtime rules: how realtime events and socket frames are read; what is not understood is skipped, not fatal. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeFrameRulesTest extends AppTest {
    @Test
    public void eventsAndFrames() {
        // events: an unknown or missing type is no event; a deletion is a change without a message;
        // a sound needs its emoji; a number that isn't one reads as 0
        assertNull(MathUtil.decodeEvent(obj("{\"type\":\"poked\",\"conversationId\":3}")));
        assertNull(MathUtil.decodeEvent(obj("{\"conversationId\":3}")));
        Changed deleted = (Changed) MathUtil.decodeEvent(obj("{\"type\":\"changed\",\"conversationId\":3,\"messageId\":9,\"deleted\":true,\"sound\":{\"by\":2}}"));
        assertEquals(3, deleted.conversationId);
        assertNull(deleted.message);
        assertNull(deleted.sound);
        assertEquals(0L, ((ReadReceipt) MathUtil.decodeEvent(obj("{\"type\":\"read\",\"conversationId\":3,\"upTo\":\"soon\"}"))).upTo);
        assertEquals(7, ((TypingIndicator) MathUtil.decodeEvent(obj("{\"type\":\"typing\",\"conversationId\":\"3\",\"userId\":7}"))).userId);

        // frames: lines that aren't JSON objects and frames of no known kind are skipped, the connect reply after them counts
        RealtimeSocket2 socket = ServiceLocator.getDatabase();
        List<String> sent = new CopyOnWriteArrayList<>();
        Ref.BooleanRef authorized = new Ref.BooleanRef();
        PackItemViews listener = listener(socket, authorized);
        WebSocket ws = socket(sent);
        listener.onMessage(ws, "not json\n[1,2]\n{\"id\":7,\"presence\":{}}\n"
                + "{\"id\":1,\"connect\":{\"client\":\"c1\",\"pong\":true,\"subs\":{\"user:5\":{\"epoch\":\"e1\",\"offset\":4}}}}");
        assertTrue(authorized.element);
        assertTrue(socket.connected);
        assertEquals(4L, socket.getState().getOffset());
        // a ping is answered when the server asked for pongs
        listener.onMessage(ws, "{}");
        assertEquals(List.of("{}"), sent);
        // an event of unknown type or without data is dropped and doesn't move the position; a room's
        // events don't move the personal channel's position
        listener.onMessage(ws, "{\"push\":{\"channel\":\"user:5\",\"pub\":{\"data\":{\"type\":\"poked\",\"conversationId\":41},\"offset\":5}}}\n"
                + "{\"push\":{\"channel\":\"user:5\",\"pub\":{\"data\":\"message\",\"offset\":6}}}");
        assertEquals(4L, socket.getState().getOffset());
        assertFalse(socket.lastSentTimes.containsKey(41));
        listener.onMessage(ws, "{\"push\":{\"channel\":\"user:5\",\"pub\":{\"data\":{\"type\":\"message\",\"conversationId\":42,\"userId\":2},\"offset\":7}}}\n"
                + "{\"push\":{\"channel\":\"room:43\",\"pub\":{\"data\":{\"type\":\"message\",\"conversationId\":43,\"userId\":2},\"offset\":99}}}");
        assertEquals(7L, socket.getState().getOffset());
        assertTrue(socket.lastSentTimes.containsKey(42) && socket.lastSentTimes.containsKey(43));

        // without pongs asked for, a ping goes unanswered
        List<String> quiet = new CopyOnWriteArrayList<>();
        PackItemViews other = listener(socket, new Ref.BooleanRef());
        other.onMessage(socket(quiet), "{\"id\":1,\"connect\":{\"client\":\"c2\"}}\n{}");
        assertTrue(quiet.isEmpty());
    }

    static JsonObject obj(String json) {
        return (JsonObject) ApiDefaults.json.parseToJsonElement(json);
    }

    static PackItemViews listener(RealtimeSocket2 socket, Ref.BooleanRef authorized) {
        Ref.IntRef ids = new Ref.IntRef();
        ids.element = 2;
        return new PackItemViews(socket, "t", null, new Ref.BooleanRef(), authorized, new Ref.ObjectRef<>(), new Ref.ObjectRef<>(), ids,
                CompletableDeferredKt.CompletableDeferred(null));
    }

    /** A connection that keeps what the app sends. */
    static WebSocket socket(List<String> sent) {
        return new WebSocket() {
            public Request request() { return new Request.Builder().url("https://service.example/connection/websocket").build(); }
            public long queueSize() { return 0; }
            public boolean send(String text) { return sent.add(text); }
            public boolean send(ByteString bytes) { return false; }
            public boolean close(int code, String reason) { return true; }
            public void cancel() {}
        };
    }
}
