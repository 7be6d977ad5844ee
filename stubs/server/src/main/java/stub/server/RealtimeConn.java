// Stand-in for the app's server: one realtime WebSocket connection (protocol in Realtime.java).
// Public because Jetty calls the listener methods through method handles.
package stub.server;

import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.eclipse.jetty.websocket.api.Callback;
import org.eclipse.jetty.websocket.api.Session;

public final class RealtimeConn implements Session.Listener.AutoDemanding {
    private final Realtime rt;

    RealtimeConn(Realtime rt) { this.rt = rt; }

    Session session;
    volatile int uid = -1;
    Long exp;
    long lastPing;
    final Map<String, Long> subs = new ConcurrentHashMap<>();
    private final ArrayDeque<String> out = new ArrayDeque<>();
    private boolean sending;

    @Override
    public void onWebSocketOpen(Session s) {
        session = s;
        rt.conns.add(this);
    }

    @Override
    public void onWebSocketText(String text) { rt.onFrame(this, text); }

    @Override
    public void onWebSocketClose(int code, String reason) { rt.conns.remove(this); }

    @Override
    public void onWebSocketError(Throwable cause) { rt.conns.remove(this); }

    void push(String channel, ObjectNode data, long offset) {
        send(Json.obj("push", Json.obj("channel", channel, "pub", Json.obj("data", data, "offset", offset))));
    }

    void send(ObjectNode frame) { sendRaw(frame.toString()); }

    void sendRaw(String text) {
        synchronized (out) {
            out.add(text);
            if (!sending) pump();
        }
    }

    private void pump() {
        java.util.concurrent.CountDownLatch gate = rt.held.get(uid);
        if (gate != null && gate.getCount() > 0 && !out.isEmpty()) {
            sending = true;
            java.util.concurrent.CompletableFuture.runAsync(() -> {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                synchronized (out) {
                    pump();
                }
            });
            return;
        }
        String next = out.poll();
        if (next == null || session == null || !session.isOpen()) {
            sending = false;
            out.clear();
            return;
        }
        sending = true;
        session.sendText(next, Callback.from(() -> {
            synchronized (out) {
                pump();
            }
        }, x -> {
            synchronized (out) {
                out.clear();
                sending = false;
            }
        }));
    }

    void close(int code, String reason) {
        rt.conns.remove(this);
        if (session != null && session.isOpen()) session.close(code, reason, Callback.NOOP);
    }
}
