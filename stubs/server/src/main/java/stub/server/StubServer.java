// Stand-in for the app's server (https://service.example/api/v1 and its realtime socket), for runs
// and tests where the real one can't be had. HTTPS on 127.0.0.1 only (port 443, or -Dstub.port),
// with a self-signed certificate made in target/ (see Tls and README.md). Start it with main(), or
// in-process with StubServer.start(port) from the app's tests.
package stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.io.Content;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler;

public final class StubServer implements AutoCloseable {
    private final Server server;
    private final Store store;
    private final Api api;
    private final ScheduledExecutorService timer;
    private final Map<String, byte[]> pages = new java.util.concurrent.ConcurrentHashMap<>();
    private final int port;

    private StubServer(int port) throws Exception {
        Path dir = targetDir();
        Tls.ensure(dir);
        this.port = port;
        this.store = new Store(System.getProperty("stub.publicBase",
                "https://service.example" + (port == 443 ? "" : ":" + port)));
        this.api = new Api(store);
        server = new Server();
        SslContextFactory.Server ssl = new SslContextFactory.Server();
        ssl.setKeyStorePath(Tls.keyStore(dir).toString());
        ssl.setKeyStoreType("PKCS12");
        ssl.setKeyStorePassword(Tls.PASSWORD);
        HttpConfiguration cfg = new HttpConfiguration();
        cfg.setSendServerVersion(false);
        SecureRequestCustomizer src = new SecureRequestCustomizer();
        src.setSniHostCheck(false);
        cfg.addCustomizer(src);
        ServerConnector connector = new ServerConnector(server, new SslConnectionFactory(ssl, "http/1.1"), new HttpConnectionFactory(cfg));
        connector.setHost(System.getProperty("stub.host", "127.0.0.1"));
        connector.setPort(port);
        server.addConnector(connector);
        WebSocketUpgradeHandler ws = WebSocketUpgradeHandler.from(server, c -> {
            c.setIdleTimeout(Duration.ofMinutes(5));
            c.addMapping("/connection/websocket", (rq, rs, cb) -> new RealtimeConn(store.rt));
        });
        ws.setHandler(new Http());
        server.setHandler(ws);
        server.start();
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-timer");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleWithFixedDelay(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    // ---- the API usable in-process (tests) ------------------------------------------------------

    /** Starts the stand-in on 127.0.0.1:port (HTTPS); makes the TLS files in targetDir() if missing. */
    public static StubServer start(int port) throws Exception { return new StubServer(port); }

    /** Starts on -Dstub.port, 443 by default. */
    public static StubServer start() throws Exception { return start(Integer.getInteger("stub.port", 443)); }

    public int port() { return port; }

    public void stop() {
        timer.shutdownNow();
        try {
            server.stop();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() { stop(); }

    /** Makes a user directly (as POST register would); returns the user id. */
    public int createUser(String username, String email, String password) {
        synchronized (store) {
            return store.newUser(username.toLowerCase(), email, password).id;
        }
    }

    /** The push tokens registered for the user's devices (POST devices). */
    public java.util.Set<String> devices(int userId) {
        synchronized (store) {
            return new java.util.HashSet<>(store.users.get(userId).devices.keySet());
        }
    }

    /** The bodies of the bug reports the user sent (POST bug-reports). */
    public java.util.List<String> bugReports(int userId) {
        synchronized (store) {
            java.util.List<String> bodies = new java.util.ArrayList<>();
            for (com.fasterxml.jackson.databind.node.ObjectNode r : store.bugReports) {
                if (r.path("userId").asInt() == userId) bodies.add(r.path("body").asText());
            }
            return bodies;
        }
    }

    /** The version the hosted download offers (downloads.example/dl/version-lite.txt). */
    private volatile String releasedVersion = "3.9.1";

    /** Publishes a new version of the hosted download, as a release would. */
    public void release(String version) { releasedVersion = version; }

    /** While set, the API answers every request 503 with its error body, as a server that is down would. */
    private volatile boolean outage;

    /** Takes the API down (or brings it back); the socket and the web hosts stay up. */
    public void outage(boolean down) { outage = down; }

    /** When each API path was asked for (milliseconds), so a run can watch a client's retries. */
    private final Map<String, java.util.List<Long>> asked = new java.util.concurrent.ConcurrentHashMap<>();

    /** The times the API path (as after api/v1/, e.g. "realtime") was asked for, oldest first. */
    public java.util.List<Long> asked(String path) { return new java.util.ArrayList<>(asked.getOrDefault(path, java.util.List.of())); }

    /** Gates that hold answers back (see hold). */
    private final Map<String, java.util.concurrent.CountDownLatch> held = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Holds the next answer to the API path (as after api/v1/) until the gate opens; the answer is made when the request
     * comes. So a run can have a request that was asked first answered last.
     */
    public void hold(String path, java.util.concurrent.CountDownLatch gate) { held.put(path, gate); }

    /** Holds the realtime frames to the user's sockets until the gate opens; they then go in order. */
    public void holdFrames(int userId, java.util.concurrent.CountDownLatch gate) { store.rt.held.put(userId, gate); }

    /** A session token for the user, as POST login would give. */
    public String sessionFor(int userId) {
        synchronized (store) {
            return store.session(store.users.get(userId));
        }
    }

    /** Calls the API in-process as the user, as an HTTP request would; returns the JSON answer. */
    public String call(int userId, String method, String path, String json) throws Exception {
        Api.Ctx x = new Api.Ctx();
        x.method = method;
        x.path = path;
        x.seg = path.split("/");
        x.q = Map.of();
        x.body = json == null ? null : Json.M.readTree(json);
        synchronized (store) {
            x.user = store.users.get(userId);
            Object r = api.handle(x);
            return (r instanceof JsonNode n ? n : Json.node(r)).toString();
        }
    }

    /**
     * Puts a web page on the stand-in's web host (links in messages, the reader), served as HTML at
     * {@code GET /pages/<name>} of any of its names; returns the page's https URL.
     */
    public String publishPage(String name, String html) {
        pages.put(name, html.getBytes(StandardCharsets.UTF_8));
        return store.base + "/pages/" + name;
    }

    /** The Google ID token the sign-in stand-in hands the app for this e-mail. */
    public static String googleIdToken(String email) { return Api.GOOGLE_PREFIX + email; }

    /** Where the keystore, trust store (stub-trust.jks) and hosts file live: -Dstub.dir, else this module's target/. */
    public static Path targetDir() {
        String dir = System.getProperty("stub.dir");
        if (dir != null) return Path.of(dir).toAbsolutePath();
        try {
            Path src = Path.of(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path parent = src.getParent();
            if (parent != null && parent.getFileName() != null && parent.getFileName().toString().equals("target")) return parent;
        } catch (Exception ignored) {
        }
        return Path.of("stubs", "server", "target").toAbsolutePath();
    }

    public static Path trustStore() { return Tls.trustStore(targetDir()); }

    public static Path hostsFile() { return Tls.hostsFile(targetDir()); }

    public static void main(String[] args) throws Exception {
        StubServer s = start();
        Path dir = targetDir();
        System.out.println("Server stand-in on https://127.0.0.1:" + s.port() + " (service.example)");
        System.out.println("  app JVM: -Djavax.net.ssl.trustStore=" + Tls.trustStore(dir) + " -Djavax.net.ssl.trustStorePassword="
                + Tls.PASSWORD + " -Djdk.net.hosts.file=" + Tls.hostsFile(dir));
        s.server.join();
    }

    // ---- internals -----------------------------------------------------------------------------

    private void tick() {
        try {
            synchronized (store) {
                long now = Store.now();
                for (Sched sc : store.scheduled.values().toArray(new Sched[0])) {
                    if (sc.sendAt > now) continue;
                    store.scheduled.remove(sc.id);
                    User u = store.users.get(sc.fromId);
                    try {
                        if (u != null && !u.deleted) api.send(u, sc.params, true);
                    } catch (ApiError e) {
                        System.err.println("[stub] scheduled message " + sc.id + " dropped: " + e.code);
                    }
                }
                store.rt.tick();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private final class Http extends Handler.Abstract {
        @Override
        public boolean handle(Request req, Response res, Callback cb) throws Exception {
            String path = req.getHttpURI().getPath();
            String method = req.getMethod();
            String host = Request.getServerName(req);
            res.getHeaders().put("X-Server-Version", "3.9.1");
            byte[] body;
            try (InputStream in = Content.Source.asInputStream(req)) {
                body = in.readAllBytes();
            }
            Map<String, String> q = query(req.getHttpURI().getQuery());
            if (path.startsWith("/pages/") && method.equals("GET")) {
                byte[] page = pages.get(path.substring(7));
                if (page == null) return text(res, cb, 404, "text/html", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
                return text(res, cb, 200, "text/html; charset=utf-8", page);
            }
            if ("downloads.example".equals(host) || path.startsWith("/dl/")) {
                if (path.equals("/dl/version-lite.txt")) return text(res, cb, 200, "text/plain", (releasedVersion + "\n").getBytes(StandardCharsets.UTF_8));
                return json(res, cb, 404, new ApiError(404, "not_found").body().toString());
            }
            if (path.startsWith("/upload/") && method.equals("PUT")) {
                synchronized (store) {
                    Media m = store.media.get(path.substring(8));
                    if (m == null || !m.sig.equals(q.get("sig")) || m.data != null) return json(res, cb, 403, new ApiError(403, "forbidden").body().toString());
                    if (body.length > m.maxSize) return json(res, cb, 413, new ApiError(413, "file_too_large").body().toString());
                    m.data = body;
                    String type = req.getHeaders().get(HttpHeader.CONTENT_TYPE);
                    if (type != null) m.mime = type.split(";")[0].trim();
                }
                return json(res, cb, 200, "{}");
            }
            if (path.startsWith("/media/") && (method.equals("GET") || method.equals("HEAD"))) {
                Media m;
                synchronized (store) {
                    m = store.media.get(URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8));
                }
                if (m == null || m.data == null) return json(res, cb, 404, new ApiError(404, "not_found").body().toString());
                return text(res, cb, 200, m.mime, method.equals("HEAD") ? new byte[0] : m.data);
            }
            if (!path.startsWith("/api/v1/")) return json(res, cb, 404, new ApiError(404, "not_found").body().toString());
            asked.computeIfAbsent(path.substring(8), k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(System.currentTimeMillis());
            if (outage) return json(res, cb, 503, new ApiError(503, "unavailable").body().toString());
            // Clients older than -Dstub.minClientVersion (default: none) are told to update.
            String version = req.getHeaders().get("X-Client-Version");
            if (version != null && version.matches("\\d+") && Integer.parseInt(version) < Integer.getInteger("stub.minClientVersion", 0))
                return json(res, cb, 426, new ApiError(426, "client_update_required", "storeUrl", "https://downloads.example/dl/app.apk").body().toString());
            Api.Ctx x = new Api.Ctx();
            x.method = method;
            x.path = path.substring(8).replaceAll("/+$", "");
            x.seg = x.path.split("/");
            x.q = q;
            int status = 200;
            String out;
            try {
                x.body = body.length == 0 ? null : Json.M.readTree(body);
                String auth = req.getHeaders().get(HttpHeader.AUTHORIZATION);
                synchronized (store) {
                    if (auth != null && auth.startsWith("Bearer ")) {
                        x.token = auth.substring(7).trim();
                        Integer uid = store.sessions.get(x.token);
                        x.user = uid == null ? null : store.users.get(uid);
                    }
                    Object r = api.handle(x);
                    out = r instanceof JsonNode n ? n.toString() : Json.node(r).toString();
                }
            } catch (ApiError e) {
                status = e.status;
                out = e.body().toString();
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
                status = 400;
                out = new ApiError(400, "bad_request").body().toString();
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                out = new ApiError(500, "internal").body().toString();
            }
            java.util.concurrent.CountDownLatch gate = held.remove(x.path);
            if (gate != null) gate.await();
            return json(res, cb, status, out);
        }

        private boolean json(Response res, Callback cb, int status, String body) {
            return text(res, cb, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        private boolean text(Response res, Callback cb, int status, String type, byte[] body) {
            res.setStatus(status);
            res.getHeaders().put(HttpHeader.CONTENT_TYPE, type);
            res.getHeaders().put(HttpHeader.CONTENT_LENGTH, Integer.toString(body.length));
            res.write(true, ByteBuffer.wrap(body), cb);
            return true;
        }

        private Map<String, String> query(String raw) {
            Map<String, String> m = new HashMap<>();
            if (raw == null) return m;
            for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            return m;
        }
    }
}
