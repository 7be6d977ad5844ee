// Stand-in for the app's server: the realtime WebSocket. The app's frames ({"id":n,"refresh":..},
// "subscribe", "sub_refresh", "unsubscribe", see RealtimeSocket2.kt and friends) follow the
// Centrifugo JSON protocol, so the rest of this side follows it too:
//   client  {"id":1,"connect":{"token":T}}      T = token from GET realtime, or the API session token
//   server  {"id":1,"connect":{"client":..,"version":..,"ping":25,"pong":true,"expires":true,"ttl":s,
//            "subs":{"user:<uid>":{"recoverable":true,"epoch":..,"offset":n}}}}
//   server  {"id":n,"refresh":{"expires":true,"ttl":s}} / {"id":n,"subscribe":{"expires":true,"ttl":s,..}}
//           {"id":n,"sub_refresh":{"expires":true,"ttl":s}} / {"id":n,"unsubscribe":{}}
//           {"id":n,"error":{"code":c,"message":..}}                       (a rejected request)
//           {"push":{"channel":ch,"pub":{"data":EVENT,"offset":n}}}          (an event)
//           {"push":{"channel":ch,"unsubscribe":{"code":c,"reason":..}}}     (room subscription closed)
//           {}  every 25 s (ping; the client may answer {})
// A bad connect token closes the socket with code 4501. EVENT is one of
//   {"type":"message","conversationId":c,"userId":u,"message":MESSAGE}
//   {"type":"changed","conversationId":c,"message":MESSAGE,"sound":{"emoji":e,"by":u,"author":a}?}
//   {"type":"changed","conversationId":c,"messageId":id,"deleted":true}
//   {"type":"read","conversationId":c,"userId":u,"upTo":id}
//   {"type":"pinned","conversationId":c,"message":MESSAGE}
//   {"type":"typing","conversationId":c,"userId":u}
// Each connection gets every event of its conversations once: on "room:<id>" when subscribed to
// that room, otherwise on its personal channel "user:<uid>" (typing only goes to rooms).
package stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntFunction;

final class Realtime {
    record Tok(String token, int uid, String channel, long exp) {}

    static final class Chan {
        long offset;
        final ArrayDeque<ObjectNode> hist = new ArrayDeque<>();
    }

    final Store store;
    final long ttlMillis;
    final String epoch = Long.toString(System.currentTimeMillis(), 36);
    final Map<String, Tok> tokens = new HashMap<>();
    final Set<RealtimeConn> conns = ConcurrentHashMap.newKeySet();
    final Map<String, Chan> chans = new HashMap<>();
    /** Per user, a gate that holds the frames to their sockets (StubServer.holdFrames). */
    final Map<Integer, java.util.concurrent.CountDownLatch> held = new ConcurrentHashMap<>();
    private int clientSeq;

    Realtime(Store store) {
        this.store = store;
        this.ttlMillis = Long.getLong("stub.realtimeTtl", 3600L) * 1000L;
    }

    String wsUrl() { return store.base.replaceFirst("^https", "wss") + "/connection/websocket"; }

    /** A connection token (channel null) or a room token. */
    Tok issue(int uid, String channel) {
        Tok t = new Tok(Store.randomToken(), uid, channel, System.currentTimeMillis() + ttlMillis);
        tokens.put(t.token(), t);
        return t;
    }

    private Tok valid(String token, String channel) {
        Tok t = token == null ? null : tokens.get(token);
        if (t == null || t.exp < System.currentTimeMillis() || !java.util.Objects.equals(t.channel, channel)) return null;
        return t;
    }

    Chan chan(String name) { return chans.computeIfAbsent(name, k -> new Chan()); }

    /** Sends an event of conversation c: rooms get it when subscribed, members on their personal channel. */
    void publish(Conv c, IntFunction<ObjectNode> eventFor, boolean roomOnly, int except) {
        String room = "room:" + c.id;
        long roomOff = ++chan(room).offset;
        for (RealtimeConn k : conns) {
            if (k.uid > 0 && k.uid != except && k.subs.containsKey(room)) k.push(room, eventFor.apply(k.uid), roomOff);
        }
        if (roomOnly) return;
        for (int uid : new ArrayList<>(c.members.keySet())) {
            if (uid == except) continue;
            String personal = "user:" + uid;
            Chan ch = chan(personal);
            ObjectNode data = eventFor.apply(uid);
            long off = ++ch.offset;
            ch.hist.addLast(Json.obj("data", data, "offset", off));
            while (ch.hist.size() > 300) ch.hist.removeFirst();
            for (RealtimeConn k : conns) if (k.uid == uid && !k.subs.containsKey(room)) k.push(personal, data, off);
        }
    }

    /** Ends uid's room subscription to conversation convId (uid -1: everyone's). */
    void revoke(int uid, int convId, String reason) {
        String room = "room:" + convId;
        for (RealtimeConn k : conns) {
            if ((uid < 0 || k.uid == uid) && k.subs.remove(room) != null) {
                k.send(Json.obj("push", Json.obj("channel", room, "unsubscribe", Json.obj("code", 2000, "reason", reason))));
            }
        }
    }

    void disconnectUser(int uid) {
        for (RealtimeConn k : conns) if (k.uid == uid) k.close(3500, "account closed");
    }

    /** Called every few seconds: pings, expired connections and subscriptions. */
    void tick() {
        long now = System.currentTimeMillis();
        tokens.values().removeIf(t -> t.exp < now - 3_600_000L);
        for (RealtimeConn k : conns) {
            if (k.uid < 0) continue;
            if (now - k.lastPing >= 25_000L) {
                k.lastPing = now;
                // In this stub the ping is only sent: pongs are ignored, and a client that never
                // answers stays connected. Centrifugo closes a connection whose pong does not
                // arrive in time.
                k.sendRaw("{}");
            }
            // The connection closes on the first tick after its token expires. Centrifugo by
            // default waits a further delay after expiry before it disconnects, which gives the
            // client time to refresh.
            if (k.exp != null && now > k.exp) {
                k.close(3005, "connection expired");
                continue;
            }
            for (Map.Entry<String, Long> e : new ArrayList<>(k.subs.entrySet())) {
                // A room subscription is dropped on the first tick after its token expires, with
                // no grace delay. Centrifugo by default waits a further delay after a subscription
                // expires before it unsubscribes the client.
                if (now > e.getValue()) {
                    k.subs.remove(e.getKey());
                    k.send(Json.obj("push", Json.obj("channel", e.getKey(), "unsubscribe", Json.obj("code", 2501, "reason", "subscription expired"))));
                }
            }
        }
    }

    private int ttlSeconds(long exp) { return (int) Math.max(1, (exp - System.currentTimeMillis()) / 1000); }

    private static ObjectNode error(long id, int code, String message) {
        return Json.obj("id", id, "error", Json.obj("code", code, "message", message));
    }

    void onFrame(RealtimeConn k, String text) {
        for (String line : text.split("\n")) {
            if (line.isBlank()) continue;
            JsonNode n;
            try {
                n = Json.M.readTree(line);
            } catch (Exception e) {
                k.close(3501, "bad request");
                return;
            }
            if (n == null || !n.isObject() || n.isEmpty()) continue; // pong
            long id = n.path("id").asLong(0);
            synchronized (store) {
                if (n.has("connect")) connect(k, id, n.get("connect"));
                else if (k.uid < 0) k.send(error(id, 101, "unauthorized"));
                else if (n.has("refresh")) refresh(k, id, n.get("refresh"));
                else if (n.has("subscribe")) subscribe(k, id, n.get("subscribe"), false);
                else if (n.has("sub_refresh")) subscribe(k, id, n.get("sub_refresh"), true);
                else if (n.has("unsubscribe")) {
                    k.subs.remove(n.get("unsubscribe").path("channel").asText());
                    k.send(Json.obj("id", id, "unsubscribe", Json.obj()));
                } else if (n.has("ping")) k.send(Json.obj("id", id, "ping", Json.obj()));
                else k.send(error(id, 104, "method not found"));
            }
        }
    }

    /**
     * A connect is handled even on a socket that is already connected, and it rebinds the socket
     * to the new token's user. Centrifugo refuses a second connect and closes the connection as a
     * bad request.
     */
    private void connect(RealtimeConn k, long id, JsonNode req) {
        String token = Json.str(req, "token");
        if (token == null) token = Json.str(req, "secret");
        if (token == null && req.has("data")) token = Json.str(req.get("data"), "token");
        Tok t = valid(token, null);
        Integer uid = t != null ? Integer.valueOf(t.uid) : token == null ? null : store.sessions.get(token);
        User u = uid == null ? null : store.users.get(uid);
        if (u == null || u.deleted) {
            k.send(error(id, 109, "token expired"));
            k.close(4501, "unauthorized");
            return;
        }
        k.uid = u.id;
        k.exp = t != null ? t.exp : null;
        k.lastPing = System.currentTimeMillis();
        u.lastSeen = System.currentTimeMillis();
        String personal = "user:" + u.id;
        Chan ch = chan(personal);
        ObjectNode sub = Json.obj("recoverable", true, "epoch", epoch, "offset", ch.offset);
        JsonNode rec = req.path("subs").path(personal);
        if (rec.path("recover").asBoolean(false)) {
            long from = rec.path("offset").asLong(0);
            boolean same = epoch.equals(rec.path("epoch").asText());
            ArrayNode pubs = Json.arr();
            boolean complete = same && (ch.hist.isEmpty() ? from >= ch.offset : ch.hist.peekFirst().get("offset").asLong() <= from + 1);
            if (same) for (ObjectNode p : ch.hist) if (p.get("offset").asLong() > from) pubs.add(p);
            sub.put("recovered", complete);
            sub.set("publications", pubs);
        }
        ObjectNode res = Json.obj("client", "c" + (++clientSeq), "version", "stub-1", "ping", 25, "pong", true,
                "subs", Json.obj(personal, sub));
        if (k.exp != null) {
            res.put("expires", true);
            res.put("ttl", ttlSeconds(k.exp));
        }
        k.send(Json.obj("id", id, "connect", res));
    }

    private void refresh(RealtimeConn k, long id, JsonNode req) {
        Tok t = valid(Json.str(req, "token"), null);
        if (t == null || t.uid != k.uid) {
            k.send(error(id, 109, "token expired"));
            return;
        }
        k.exp = t.exp;
        // The reply carries only expires and ttl. Centrifugo's refresh result also carries the
        // client id and the server version.
        k.send(Json.obj("id", id, "refresh", Json.obj("expires", true, "ttl", ttlSeconds(t.exp))));
    }

    private void subscribe(RealtimeConn k, long id, JsonNode req, boolean isRefresh) {
        String channel = Json.str(req, "channel");
        Tok t = valid(Json.str(req, "token"), channel);
        if (t == null || t.uid != k.uid || channel == null) {
            k.send(error(id, 103, "permission denied"));
            return;
        }
        if (isRefresh) {
            if (!k.subs.containsKey(channel)) {
                k.send(error(id, 102, "unknown channel"));
                return;
            }
            k.subs.put(channel, t.exp);
            k.send(Json.obj("id", id, "sub_refresh", Json.obj("expires", true, "ttl", ttlSeconds(t.exp))));
            return;
        }
        k.subs.put(channel, t.exp);
        k.send(Json.obj("id", id, "subscribe", Json.obj("expires", true, "ttl", ttlSeconds(t.exp),
                "recoverable", false, "epoch", epoch, "offset", chan(channel).offset)));
    }
}
