// Stand-in for the app's server: the REST API under /api/v1 (the endpoints listed in jobs.md,
// "REST endpoint inventory"), written from the app's callers. Every handler runs under the Store
// lock, changes the in-memory state and answers with the JSON the app's serializers read.
package stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Api {
    /** Google sign-in stand-in token: "<prefix><email>", prefix from stub.google.idToken / STUB_GOOGLE_IDTOKEN. */
    static final String GOOGLE_PREFIX = System.getProperty("stub.google.idToken",
            System.getenv().getOrDefault("STUB_GOOGLE_IDTOKEN", "stub-google-id-token:"));
    private static final Pattern USERNAME = Pattern.compile("^[a-z0-9]{3,30}$");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern DURATION = Pattern.compile("^(\\d{1,6})\\s*(m|min|h|hour|d|day|w|week)?$");
    private static final Map<String, String> MIME = Map.of("image", "image/jpeg", "gif", "image/gif", "video", "video/mp4",
            "voice", "audio/mp4", "audio", "audio/mp4", "sticker", "image/webp", "file", "application/octet-stream");
    /** How many days back GET conversations/{id}/stats counts. */
    private static final int STATS_DAYS = 30;
    private static final Set<String> OK_EMPTY = Set.of("login", "register", "auth/google");

    static final class Ctx {
        String method, path, token;
        String[] seg;
        final String[] a = new String[3];
        JsonNode body;
        Map<String, String> q;
        User user;
    }

    private final Store s;

    Api(Store s) { this.s = s; }

    private static boolean on(Ctx x, String method, String pattern) {
        if (!x.method.equals(method)) return false;
        String[] p = pattern.split("/");
        if (p.length != x.seg.length) return false;
        int n = 0;
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) x.a[n++] = x.seg[i];
            else if (!p[i].equals(x.seg[i])) return false;
        }
        return true;
    }

    static ObjectNode ok() { return Json.obj("ok", true); }

    static ApiError premium(String feature, int level) {
        return new ApiError(403, "premium_required", "feature", feature, "level", Integer.toString(level));
    }

    Object handle(Ctx x) {
        if (!(x.method.equals("POST") && OK_EMPTY.contains(x.path))) {
            if (x.user == null) throw new ApiError(401, "unauthenticated");
            x.user.lastSeen = Store.now();
        }
        if (x.body == null || !x.body.isObject()) x.body = Json.obj();
        Object r = account(x);
        if (r == null) r = conversations(x);
        if (r == null) r = members(x);
        if (r == null) r = messages(x);
        if (r == null) r = content(x);
        if (r == null) throw new ApiError(404, "not_found");
        return r;
    }

    // ---- account, profile, users --------------------------------------------------------------

    private Object account(Ctx x) {
        JsonNode b = x.body;
        User me = x.user;
        if (on(x, "POST", "login")) {
            String name = Json.text(b, "username").toLowerCase(Locale.ROOT);
            User u = s.byUsername(name);
            if (u == null) for (User v : s.users.values()) if (!v.deleted && name.equalsIgnoreCase(v.email)) u = v;
            if (u == null || !s.checkPassword(u, Json.str(b, "password"))) throw new ApiError(401, "invalid_credentials");
            return Json.obj("token", s.session(u), "user", s.self(u), "created", false);
        }
        if (on(x, "POST", "register")) {
            ApiError e = new ApiError(400, "validation");
            String name = Json.text(b, "username").toLowerCase(Locale.ROOT);
            String email = Json.text(b, "email");
            String pw = Json.str(b, "password");
            if (!USERNAME.matcher(name).matches()) e.fields.put("username", "invalid_username");
            else if (s.usernameTaken(name, null)) e.fields.put("username", "username_taken");
            if (!EMAIL.matcher(email).matches()) e.fields.put("email", "invalid_email");
            else for (User v : s.users.values()) if (!v.deleted && email.equalsIgnoreCase(v.email)) e.fields.put("email", "email_taken");
            if (pw == null || pw.length() < 6) e.fields.put("password", "password_too_short");
            if (!Json.bool(b, "acceptTerms")) e.fields.put("acceptTerms", "required");
            if (!Json.bool(b, "ageConfirmed")) e.fields.put("ageConfirmed", "required");
            if (!e.fields.isEmpty()) {
                e.params.putAll(e.fields);
                throw e;
            }
            User u = s.newUser(name, email, pw);
            u.locale = Json.str(b, "locale");
            return Json.obj("token", s.session(u), "user", s.self(u), "created", true);
        }
        if (on(x, "POST", "auth/google")) {
            String email = googleEmail(Json.str(b, "idToken"));
            boolean created = false;
            User u = null;
            for (User v : s.users.values()) if (!v.deleted && email.equalsIgnoreCase(v.googleEmail)) u = v;
            if (u == null) for (User v : s.users.values()) if (!v.deleted && v.googleEmail == null && email.equalsIgnoreCase(v.email)) u = v;
            if (u == null) {
                String base = email.substring(0, email.indexOf('@')).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
                if (base.length() < 3) base = "user" + base;
                if (base.length() > 24) base = base.substring(0, 24);
                String name = base;
                for (int i = 2; s.usernameTaken(name, null); i++) name = base + i;
                u = s.newUser(name, email, null);
                u.emailVerified = true;
                u.locale = Json.str(b, "locale");
                if (!Json.bool(b, "acceptTerms")) u.legalPending = "terms";
                created = true;
            }
            u.googleEmail = email;
            return Json.obj("token", s.session(u), "user", s.self(u), "created", created);
        }
        if (on(x, "POST", "logout")) {
            s.sessions.remove(x.token);
            return ok();
        }
        if (on(x, "GET", "me")) return s.self(me);
        if (on(x, "POST", "devices")) {
            String token = Json.text(b, "token");
            if (token.isEmpty()) throw ApiError.bad("token", "required");
            // a device's token belongs to the account signed in on it last
            for (User u : s.users.values()) u.devices.remove(token);
            me.devices.put(token, Json.str(b, "platform"));
            return ok();
        }
        if (on(x, "DELETE", "devices/*")) {
            me.devices.remove(x.a[0]);
            return ok();
        }
        if (on(x, "POST", "legal/accept")) {
            me.legalPending = null;
            return ok();
        }
        if (on(x, "PATCH", "account/username")) {
            String name = Json.text(b, "username").replaceFirst("^@", "").toLowerCase(Locale.ROOT);
            if (!USERNAME.matcher(name).matches()) throw ApiError.bad("username", "invalid_username");
            if (s.usernameTaken(name, me)) throw ApiError.bad("username", "username_taken");
            if (me.passHash != null && !s.checkPassword(me, Json.str(b, "password"))) throw ApiError.bad("password", "wrong_password");
            me.username = name;
            return s.self(me);
        }
        if (on(x, "POST", "account/google")) {
            String email = googleEmail(Json.str(b, "idToken"));
            for (User v : s.users.values()) if (v != me && !v.deleted && email.equalsIgnoreCase(v.googleEmail)) throw new ApiError(409, "google_already_linked");
            me.googleEmail = email;
            return s.self(me);
        }
        if (on(x, "DELETE", "account/google")) {
            if (me.passHash == null) throw new ApiError(400, "set_password_first");
            me.googleEmail = null;
            return s.self(me);
        }
        if (on(x, "POST", "account/password")) {
            if (me.passHash != null && !s.checkPassword(me, Json.str(b, "currentPassword"))) throw ApiError.bad("currentPassword", "wrong_password");
            String pw = Json.str(b, "password");
            if (pw == null || pw.length() < 6) throw ApiError.bad("password", "password_too_short");
            s.setPassword(me, pw);
            return s.self(me);
        }
        if (on(x, "DELETE", "account")) {
            if (me.passHash != null) {
                if (!s.checkPassword(me, Json.str(b, "password"))) throw ApiError.bad("password", "wrong_password");
            } else if (me.googleEmail == null || !me.googleEmail.equalsIgnoreCase(googleEmail(Json.str(b, "idToken")))) {
                throw new ApiError(401, "google_auth_failed");
            }
            deleteUser(me);
            return ok();
        }
        if (on(x, "PATCH", "profile")) return updateProfile(me, b);
        if (on(x, "PUT", "profile/background")) throw premium("profile_background", 2);
        // only PUT stores a background and it is premium, so there is never one to clear
        if (on(x, "DELETE", "profile/background")) return ok();
        if (x.seg[0].equals("premium")) {
            throw new ApiError(403, x.path.equals("premium/trial") ? "trial_unavailable" : "premium_unavailable");
        }
        if (on(x, "GET", "profile/mirror")) {
            ObjectNode exp = Json.obj("lastSeen", me.lastSeenPrivacy, "presenceHidden", me.presenceHidden, "ghostUntil", Json.iso(me.ghostUntil),
                    "discovery", me.discoveryPrivacy, "tag", me.tagPrivacy, "invite", me.invitePrivacy, "airlock", me.airlock,
                    "hasAvatar", me.avatarPath != null, "hasBio", me.bio != null && !me.bio.isBlank());
            return Json.obj("stranger", s.peer(me, -1, null, false), "contact", s.peer(me, -1, null, true), "exposure", exp);
        }
        if (on(x, "GET", "profile/by-username/*")) {
            User u = s.byUsername(x.a[0]);
            if (u == null) throw ApiError.notFound("user_not_found");
            return s.peer(u, me.id);
        }
        if (on(x, "GET", "profile/*")) return s.peer(user(x.a[0]), me.id);
        if (on(x, "GET", "users/search")) {
            String q = String.valueOf(x.q.getOrDefault("q", "")).trim().replaceFirst("^@", "").toLowerCase(Locale.ROOT);
            ArrayNode out = Json.arr();
            if (q.isEmpty()) return out;
            for (User u : s.users.values()) {
                if (u.deleted || u.id == me.id || u.blocked.contains(me.id) || out.size() >= 20) continue;
                boolean exact = u.username.equals(q);
                boolean loose = u.username.startsWith(q) || u.name().toLowerCase(Locale.ROOT).contains(q);
                boolean discoverable = u.discoveryPrivacy == 0 || (u.discoveryPrivacy == 1 && s.contacts(u.id, me.id));
                if (exact || (loose && discoverable)) out.add(s.peer(u, me.id));
            }
            return out;
        }
        if (on(x, "POST", "users/*/block")) {
            me.blocked.add(user(x.a[0]).id);
            return ok();
        }
        if (on(x, "DELETE", "users/*/block")) {
            me.blocked.remove(user(x.a[0]).id);
            return ok();
        }
        if (on(x, "POST", "reports")) {
            User u = user(Json.text(b, "userId"));
            Long messageId = Json.lng(b, "messageId");
            if (messageId != null && !s.msgs.containsKey(messageId)) throw ApiError.notFound("message_not_found");
            if (Json.text(b, "reason").isEmpty()) throw ApiError.bad("reason", "required");
            s.reports.add(Json.obj("by", me.id, "userId", u.id, "messageId", messageId, "reason", Json.str(b, "reason"),
                    "details", Json.str(b, "details"), "at", Json.iso(Store.now())));
            return ok();
        }
        if (on(x, "POST", "bug-reports")) {
            s.bugReports.add(Json.obj("userId", me.id, "body", Json.str(b, "body"), "userAgent", Json.str(b, "userAgent"),
                    "appVersion", Json.str(b, "appVersion"), "at", Json.iso(Store.now())));
            return ok();
        }
        return null;
    }

    /**
     * Accepts any string made of the prefix followed by a well-formed e-mail, whereas a real
     * Google ID token is a signed JWT whose signature, audience and expiry are checked against
     * Google's keys.
     */
    static String googleEmail(String idToken) {
        if (idToken == null || !idToken.startsWith(GOOGLE_PREFIX)) throw new ApiError(401, "google_auth_failed");
        String email = idToken.substring(GOOGLE_PREFIX.length()).trim();
        if (!EMAIL.matcher(email).matches()) throw new ApiError(401, "google_auth_failed");
        return email.toLowerCase(Locale.ROOT);
    }

    private User user(String id) {
        User u;
        try {
            u = s.users.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            u = null;
        }
        if (u == null) throw ApiError.notFound("user_not_found");
        return u;
    }

    private void deleteUser(User u) {
        u.deleted = true;
        s.sessions.values().removeIf(id -> id == u.id);
        for (Conv c : new ArrayList<>(s.convs.values())) if (!c.dissolved && !c.direct() && c.members.containsKey(u.id)) leave(c, u.id);
        s.rt.disconnectUser(u.id);
    }

    private Object updateProfile(User me, JsonNode b) {
        if (b.has("premiumBadgeColor") || b.has("premiumBadgeHidden")) throw premium("premium_badge", 1);
        if (!Json.isNull(b, "statusStickerId")) throw premium("status_sticker", 1);
        for (String k : List.of("title", "titleColor", "titleBg", "titleShape", "frame", "profileStyle", "layout")) {
            if (b.has(k)) throw premium("profile_style", 2);
        }
        List<Runnable> apply = new ArrayList<>();
        if (b.has("nickname")) {
            String v = Json.text(b, "nickname");
            if (v.length() > 64) throw ApiError.bad("nickname", "too_long");
            apply.add(() -> me.nickname = v);
        }
        if (b.has("statusText")) {
            String v = blankToNull(Json.str(b, "statusText"));
            if (v != null && v.length() > 140) throw ApiError.bad("statusText", "too_long");
            apply.add(() -> me.statusText = v);
        }
        if (b.has("bio")) {
            String v = blankToNull(Json.str(b, "bio"));
            if (v != null && v.length() > 500) throw ApiError.bad("bio", "too_long");
            apply.add(() -> me.bio = v);
        }
        if (b.has("birthday")) {
            JsonNode bd = b.get("birthday");
            if (bd == null || bd.isNull()) {
                apply.add(() -> me.bDay = me.bMonth = me.bYear = null);
            } else {
                Integer d = Json.integer(bd, "day"), m = Json.integer(bd, "month"), y = Json.integer(bd, "year");
                if (d == null || m == null || d < 1 || d > 31 || m < 1 || m > 12 || (y != null && (y < 1900 || y > 2100))) {
                    throw ApiError.bad("birthday", "invalid_birthday");
                }
                apply.add(() -> {
                    me.bDay = d;
                    me.bMonth = m;
                    me.bYear = y;
                });
            }
        }
        for (String k : List.of("birthdayPrivacy", "tagPrivacy", "invitePrivacy", "lastSeenPrivacy", "discoveryPrivacy")) {
            if (!b.has(k)) continue;
            Integer v = Json.integer(b, k);
            if (v == null || v < 0 || v > 2) throw ApiError.bad(k, "invalid");
            apply.add(() -> {
                switch (k) {
                    case "birthdayPrivacy" -> me.birthdayPrivacy = v;
                    case "tagPrivacy" -> me.tagPrivacy = v;
                    case "invitePrivacy" -> me.invitePrivacy = v;
                    case "lastSeenPrivacy" -> me.lastSeenPrivacy = v;
                    default -> me.discoveryPrivacy = v;
                }
            });
        }
        if (b.has("avatarPath")) {
            String p = Json.str(b, "avatarPath");
            if (p != null) uploaded(p, me, "avatarPath");
            apply.add(() -> {
                me.avatarPath = p;
                me.avatarVersion = Store.now();
            });
        }
        if (b.has("phone")) {
            String v = Json.str(b, "phone");
            if (v != null && !v.matches("\\d{5,15}")) throw ApiError.bad("phone", "invalid_phone");
            apply.add(() -> me.phone = v);
        }
        if (b.has("locale")) apply.add(() -> me.locale = Json.str(b, "locale"));
        if (b.has("theme")) apply.add(() -> me.theme = Json.str(b, "theme"));
        if (b.has("airlock")) apply.add(() -> me.airlock = Json.bool(b, "airlock"));
        if (b.has("presenceHidden")) apply.add(() -> me.presenceHidden = Json.bool(b, "presenceHidden"));
        if (b.has("ghostMinutes")) {
            Integer min = Json.integer(b, "ghostMinutes");
            if (min != null && (min < 0 || min > 43200)) throw ApiError.bad("ghostMinutes", "invalid");
            apply.add(() -> me.ghostUntil = min == null || min == 0 ? null : Store.now() + min * 60_000L);
        }
        apply.forEach(Runnable::run);
        return s.self(me);
    }

    private static String blankToNull(String v) { return v == null || v.isBlank() ? null : v.trim(); }

    /** The uploaded media at path, which u must own. */
    private Media uploaded(String path, User u, String field) {
        Media m = s.media.get(path);
        if (m == null || m.data == null || m.ownerId != u.id) throw ApiError.bad(field, "invalid_media");
        return m;
    }

    // ---- conversations -----------------------------------------------------------------------

    private Conv conv(String id) {
        Conv c = null;
        try {
            c = s.convs.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        if (c == null || c.dissolved) throw ApiError.notFound("conversation_not_found");
        return c;
    }

    private Conv readable(String id, User u) {
        Conv c = conv(id);
        if (!s.canRead(c, u.id)) throw c.bans.contains(u.id) ? new ApiError(403, "banned") : new ApiError(403, "not_member");
        return c;
    }

    private Conv memberOf(String id, User u) {
        Conv c = conv(id);
        if (!c.members.containsKey(u.id)) throw new ApiError(403, "not_member");
        return c;
    }

    private void need(Conv c, User u, String perm) {
        if (!s.can(c, u.id, perm)) throw ApiError.forbidden("perm", perm);
    }

    private boolean mayInvite(User target, User by) {
        if (target.deleted || target.blocked.contains(by.id)) return false;
        return target.invitePrivacy == 0 || (target.invitePrivacy == 1 && s.contacts(target.id, by.id));
    }

    private Conv direct(User me, User peer) {
        for (Conv c : s.convs.values()) {
            if (!c.dissolved && c.direct() && c.members.containsKey(me.id) && c.members.containsKey(peer.id)
                    && c.members.size() == (me == peer ? 1 : 2)) return c;
        }
        Conv c = newConv("direct", null, me);
        c.members.get(me.id).role = "member";
        // decided before the peer joins the new chat, which would make them contacts already
        boolean known = !peer.airlock || s.contacts(me.id, peer.id);
        if (peer != me) s.addMember(c, peer.id, "member").accepted = known;
        return c;
    }

    private Conv newConv(String type, String title, User owner) {
        Conv c = new Conv();
        c.id = ++s.convSeq;
        c.type = type;
        c.title = title;
        c.ownerId = owner.id;
        c.createdAt = c.lastActivity = Store.now();
        s.convs.put(c.id, c);
        s.addMember(c, owner.id, "owner");
        return c;
    }

    /** uid leaves c; an owner hands the group to the next admin or member, or it is dissolved. */
    private void leave(Conv c, int uid) {
        c.members.remove(uid);
        s.rt.revoke(uid, c.id, "removed");
        if (c.ownerId == uid && !c.direct()) {
            Member next = c.members.values().stream().filter(m -> "admin".equals(m.role)).findFirst()
                    .orElse(c.members.values().stream().findFirst().orElse(null));
            if (next == null) dissolve(c);
            else {
                next.role = "owner";
                c.ownerId = next.userId;
            }
        }
    }

    private void dissolve(Conv c) {
        c.dissolved = true;
        s.rt.revoke(-1, c.id, "dissolved");
        if (c.discussionId != null) s.convs.get(c.discussionId).channelId = null;
        if (c.channelId != null) s.convs.get(c.channelId).discussionId = null;
        s.scheduled.values().removeIf(sc -> sc.convId == c.id);
    }

    private ObjectNode convFor(Conv c, User u) {
        ObjectNode o = s.conv(c, u.id);
        ArrayNode admins = Json.arr();
        for (Member m : c.members.values()) if (s.isAdmin(c, m.userId)) admins.add(s.peer(s.users.get(m.userId), u.id, c, null));
        o.set("admins", admins);
        return o;
    }

    private Object conversations(Ctx x) {
        JsonNode b = x.body;
        User me = x.user;
        if (on(x, "GET", "conversations")) {
            List<Conv> l = new ArrayList<>();
            for (Conv c : s.convs.values()) {
                Member m = c.members.get(me.id);
                if (!c.dissolved && m != null && !m.hidden) l.add(c);
            }
            l.sort(Comparator.comparing((Conv c) -> !c.members.get(me.id).pinned).thenComparing(c -> -c.lastActivity));
            ArrayNode out = Json.arr();
            for (Conv c : l) out.add(s.conv(c, me.id));
            return out;
        }
        if (on(x, "POST", "conversations")) {
            Integer peerId = Json.integer(b, "peerId");
            if (peerId == null) throw ApiError.bad("peerId", "required");
            User peer = user(peerId.toString());
            if (peer.deleted) throw ApiError.notFound("user_not_found");
            Conv c = direct(me, peer);
            c.members.get(me.id).hidden = false;
            return s.conv(c, me.id);
        }
        if (on(x, "POST", "conversations/group")) {
            String title = Json.text(b, "title");
            if (title.isEmpty()) throw ApiError.bad("title", "required");
            if (title.length() > 64) throw ApiError.bad("title", "too_long");
            String avatar = Json.str(b, "avatarPath");
            if (avatar != null) uploaded(avatar, me, "avatarPath");
            Conv c = newConv(Json.bool(b, "isChannel") ? "channel" : "group", title, me);
            if (avatar != null) {
                c.avatarPath = avatar;
                c.avatarVersion = Store.now();
            }
            for (JsonNode id : b.path("memberIds")) {
                User u = s.users.get(id.asInt());
                if (u != null && u != me && !c.members.containsKey(u.id) && mayInvite(u, me)) s.addMember(c, u.id, "member");
            }
            return s.conv(c, me.id);
        }
        if (on(x, "GET", "conversations/by-username/*")) {
            String h = x.a[0].trim().replaceFirst("^@", "").toLowerCase(Locale.ROOT);
            for (Conv c : s.convs.values()) {
                if (!c.dissolved && h.equals(c.username) && (c.isPublic || c.members.containsKey(me.id))) return s.discoverCard(c, me.id);
            }
            throw ApiError.notFound("conversation_not_found");
        }
        if (on(x, "GET", "conversations/discover")) {
            ArrayNode out = Json.arr();
            for (Conv c : s.convs.values()) if (!c.dissolved && c.isPublic && !c.members.containsKey(me.id)) out.add(s.discoverCard(c, me.id));
            return out;
        }
        if (on(x, "GET", "conversations/*")) return convFor(readable(x.a[0], me), me);
        if (on(x, "PATCH", "conversations/*")) {
            Conv c = memberOf(x.a[0], me);
            if (c.direct()) throw ApiError.forbidden();
            if (b.size() > 0) need(c, me, "changeInfo");
            String title = b.has("title") ? Json.text(b, "title") : null;
            if (title != null && (title.isEmpty() || title.length() > 64)) throw ApiError.bad("title", title.isEmpty() ? "required" : "too_long");
            String handle = Json.str(b, "username");
            if (handle != null) {
                handle = handle.trim().replaceFirst("^@", "").toLowerCase(Locale.ROOT);
                if (!USERNAME.matcher(handle).matches()) throw ApiError.bad("username", "invalid_username");
                if (s.usernameTaken(handle, c)) throw ApiError.bad("username", "username_taken");
            }
            String avatar = Json.str(b, "avatarPath");
            if (avatar != null) uploaded(avatar, me, "avatarPath");
            b.path("memberPerms").fields().forEachRemaining(e -> {
                if (List.of(Store.PERMS).contains(e.getKey())) c.memberPerms.put(e.getKey(), e.getValue().asBoolean());
            });
            if (title != null && !title.equals(c.title)) {
                c.title = title;
                s.system(c, me.id, Store.EV_TITLE, null, title);
            }
            if (b.has("username")) c.username = handle;
            if (b.has("isPublic")) c.isPublic = Json.bool(b, "isPublic");
            else if (b.has("username")) c.isPublic = handle != null;
            if (b.has("avatarPath")) {
                c.avatarPath = avatar;
                c.avatarVersion = Store.now();
                s.system(c, me.id, avatar == null ? Store.EV_PHOTO_REMOVED : Store.EV_PHOTO, null, null);
            }
            return convFor(c, me);
        }
        if (on(x, "DELETE", "conversations/*")) {
            Conv c = memberOf(x.a[0], me);
            if (!c.direct() && c.ownerId != me.id) throw ApiError.forbidden();
            dissolve(c);
            return ok();
        }
        if (on(x, "POST", "conversations/*/dissolve")) {
            Conv c = memberOf(x.a[0], me);
            if (c.direct() || c.ownerId != me.id) throw ApiError.forbidden();
            dissolve(c);
            return ok();
        }
        if (on(x, "POST", "conversations/*/join")) {
            Conv c = conv(x.a[0]);
            if (c.members.containsKey(me.id)) return convFor(c, me);
            boolean invited = pendingInvites(me).stream().anyMatch(inv -> inv.convId == c.id);
            // A channel's discussion group is open to the channel's members.
            boolean discussion = c.channelId != null && s.convs.get(c.channelId).members.containsKey(me.id);
            if (c.direct() || !(c.isPublic || c.username != null || invited || discussion)) throw new ApiError(403, "not_public");
            if (c.bans.contains(me.id)) throw new ApiError(403, "banned");
            if (s.setting(c, "joinApproval", "approveMembers")) {
                c.joinRequests.putIfAbsent(me.id, Store.now());
                return Json.obj("id", c.id, "pending", true);
            }
            join(c, me, me.id);
            return convFor(c, me);
        }
        if (on(x, "POST", "conversations/*/hide")) {
            memberOf(x.a[0], me).members.get(me.id).hidden = true;
            return ok();
        }
        if (on(x, "POST", "conversations/*/accept")) {
            memberOf(x.a[0], me).members.get(me.id).accepted = true;
            return ok();
        }
        if (on(x, "PATCH", "conversations/*/mute")) {
            Member m = memberOf(x.a[0], me).members.get(me.id);
            Integer sec = Json.integer(b, "seconds");
            m.notifMuted = sec != null;
            m.notifMutedUntil = sec == null || sec <= 0 ? null : Store.now() + sec * 1000L;
            return ok();
        }
        if (on(x, "PATCH", "conversations/*/pin")) {
            memberOf(x.a[0], me).members.get(me.id).pinned = Json.bool(b, "pinned");
            return ok();
        }
        if (on(x, "GET", "conversations/*/realtime")) {
            Conv c = readable(x.a[0], me);
            Realtime.Tok t = s.rt.issue(me.id, "room:" + c.id);
            return Json.obj("channel", t.channel(), "token", t.token(), "expiresAt", Json.iso(t.exp()));
        }
        if (on(x, "GET", "realtime")) {
            Realtime.Tok t = s.rt.issue(me.id, null);
            return Json.obj("url", s.rt.wsUrl(), "token", t.token(), "expiresAt", Json.iso(t.exp()));
        }
        if (on(x, "POST", "conversations/*/typing")) {
            Conv c = memberOf(x.a[0], me);
            long now = Store.now();
            c.typing.put(me.id, now);
            s.pubTyping(c, me.id);
            List<Integer> typing = new ArrayList<>();
            c.typing.forEach((u, t) -> {
                if (u != me.id && now - t < 6000) typing.add(u);
            });
            return Json.obj("typing", typing);
        }
        if (on(x, "POST", "conversations/*/read")) {
            Conv c = memberOf(x.a[0], me);
            Member m = c.members.get(me.id);
            Long id = Json.lng(b, "messageId");
            if (id == null) throw ApiError.bad("messageId", "required");
            Msg last = s.lastMsg(c, null);
            long upTo = Math.min(id, last == null ? 0 : last.id);
            if (upTo > m.lastRead) {
                m.lastRead = upTo;
                m.reads.add(new long[] {upTo, Store.now()});
                s.pubRead(c, me.id, upTo);
            }
            return ok();
        }
        if (on(x, "GET", "conversations/*/settings")) return s.settings(readable(x.a[0], me));
        if (on(x, "PATCH", "conversations/*/settings")) {
            Conv c = memberOf(x.a[0], me);
            need(c, me, "changeInfo");
            b.fields().forEachRemaining(e -> {
                if (e.getValue().isNull()) c.settings.remove(e.getKey());
                else c.settings.set(e.getKey(), e.getValue());
            });
            return s.settings(c);
        }
        if (on(x, "GET", "conversations/*/welcome")) return welcome(readable(x.a[0], me));
        if (on(x, "PATCH", "conversations/*/welcome")) {
            Conv c = memberOf(x.a[0], me);
            need(c, me, "changeInfo");
            String t = blankToNull(Json.str(b, "text"));
            if (t != null && t.length() > 2000) throw ApiError.bad("text", "too_long");
            c.welcome = t;
            return welcome(c);
        }
        if (on(x, "POST", "conversations/*/sticker-packs")) {
            Conv c = memberOf(x.a[0], me);
            need(c, me, "changeInfo");
            Pack p = s.packs.get(Json.lng(b, "packId"));
            if (p == null) throw ApiError.notFound("pack_not_found");
            if (!c.packs.contains(p.id)) c.packs.add(p.id);
            return Json.obj("packs", welcome(c).get("packs"));
        }
        if (on(x, "DELETE", "conversations/*/sticker-packs/*")) {
            Conv c = memberOf(x.a[0], me);
            need(c, me, "changeInfo");
            c.packs.remove(Long.valueOf(num(x.a[1])));
            return Json.obj("packs", welcome(c).get("packs"));
        }
        if (on(x, "PUT", "conversations/*/discussion")) {
            Conv ch = memberOf(x.a[0], me);
            Conv g = memberOf(String.valueOf(Json.integer(b, "groupId")), me);
            if (!ch.channel() || !"group".equals(g.type)) throw ApiError.bad("groupId", "invalid");
            need(ch, me, "changeInfo");
            if (!s.isAdmin(g, me.id)) throw ApiError.forbidden();
            unlink(ch, me);
            if (g.channelId != null) unlink(s.convs.get(g.channelId), me);
            ch.discussionId = g.id;
            g.channelId = ch.id;
            s.system(ch, me.id, Store.EV_DISC_LINKED, null, g.title);
            s.system(g, me.id, Store.EV_DISC_LINKED, null, ch.title);
            return ok();
        }
        if (on(x, "DELETE", "conversations/*/discussion")) {
            Conv c = memberOf(x.a[0], me);
            need(c, me, "changeInfo");
            unlink(c.channel() ? c : c.channelId == null ? null : s.convs.get(c.channelId), me);
            return ok();
        }
        if (on(x, "GET", "conversations/*/join-requests")) {
            Conv c = memberOf(x.a[0], me);
            need(c, me, "addMembers");
            ArrayNode out = Json.arr();
            c.joinRequests.forEach((uid, at) -> {
                User u = s.users.get(uid);
                out.add(Json.obj("id", uid, "username", u.username, "nickname", u.nickname, "avatarUrl", s.mediaUrl(u.avatarPath),
                        "avatarVersion", u.avatarPath == null ? null : u.avatarVersion, "requestedAt", Json.iso(at)));
            });
            return out;
        }
        if (on(x, "POST", "conversations/*/join-requests/*") || on(x, "DELETE", "conversations/*/join-requests/*")) {
            Conv c = memberOf(x.a[0], me);
            need(c, me, "addMembers");
            int uid = num(x.a[1]).intValue();
            if (c.joinRequests.remove(uid) == null) throw ApiError.notFound("request_not_found");
            User u = s.users.get(uid);
            if (x.method.equals("POST") && u != null && !u.deleted) join(c, u, me.id);
            return ok();
        }
        if (on(x, "GET", "conversations/*/stats")) {
            Conv c = memberOf(x.a[0], me);
            need(c, me, "changeInfo");
            return stats(c);
        }
        if (on(x, "POST", "conversations/*/iron-help")) return command(memberOf(x.a[0], me), me, b);
        return null;
    }

    /** The last STATS_DAYS days (UTC) of a conversation's messages, system messages left out: per day, per hour of the day, totals. */
    private ObjectNode stats(Conv c) {
        java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
        java.time.LocalDate first = today.minusDays(STATS_DAYS - 1);
        int[] perDay = new int[STATS_DAYS], perHour = new int[24];
        Set<Integer> senders = new HashSet<>();
        int total = 0;
        for (Msg m : c.msgs) {
            if (m.deleted || m.systemEvent != null) continue;
            java.time.ZonedDateTime at = java.time.Instant.ofEpochMilli(m.createdAt).atZone(java.time.ZoneOffset.UTC);
            long day = java.time.temporal.ChronoUnit.DAYS.between(first, at.toLocalDate());
            if (day < 0 || day >= STATS_DAYS) continue;
            perDay[(int) day]++;
            perHour[at.getHour()]++;
            senders.add(m.fromId);
            total++;
        }
        ArrayNode days = Json.arr(), hours = Json.arr();
        for (int i = 0; i < STATS_DAYS; i++) days.add(Json.obj("day", first.plusDays(i).toString(), "count", perDay[i]));
        for (int n : perHour) hours.add(n);
        return Json.obj("days", days, "hours", hours, "total", Json.obj("messages", total, "activeMembers", senders.size()));
    }

    private void join(Conv c, User u, int actor) {
        s.addMember(c, u.id, "member");
        if (!c.channel()) s.system(c, actor, Store.EV_JOINED, u.id, null);
    }

    private void unlink(Conv ch, User me) {
        if (ch == null || ch.discussionId == null) return;
        Conv g = s.convs.get(ch.discussionId);
        ch.discussionId = null;
        g.channelId = null;
        s.system(ch, me.id, Store.EV_DISC_UNLINKED, null, g.title);
        if (!g.dissolved) s.system(g, me.id, Store.EV_DISC_UNLINKED, null, ch.title);
    }

    private ObjectNode welcome(Conv c) {
        ArrayNode packs = Json.arr();
        for (Long id : c.packs) if (s.packs.containsKey(id)) packs.add(s.packBrief(s.packs.get(id)));
        return Json.obj("welcome", c.welcome, "packs", packs);
    }

    private static Long num(String v) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw ApiError.notFound("not_found");
        }
    }

    private Long qLong(Ctx x, String k) {
        String v = x.q.get(k);
        if (v == null || v.isBlank()) return null;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad(k, "invalid");
        }
    }

    /** Moderation commands: mute, unmute, del, kick, ban, unban. */
    private Object command(Conv c, User me, JsonNode b) {
        need(c, me, "commands");
        String cmd = Json.text(b, "command").toLowerCase(Locale.ROOT);
        Msg target = null;
        User u = null;
        if (Json.str(b, "username") != null) u = s.byUsername(Json.str(b, "username"));
        else if (Json.lng(b, "messageId") != null) {
            target = s.msgs.get(Json.lng(b, "messageId"));
            if (target == null || target.deleted || target.convId != c.id) throw ApiError.notFound("message_not_found");
            u = s.users.get(target.fromId);
        }
        if (u == null) throw ApiError.notFound("user_not_found");
        Member tm = c.members.get(u.id);
        if (u.id == c.ownerId || u.id == me.id || (tm != null && "admin".equals(tm.role) && c.ownerId != me.id)) throw ApiError.forbidden();
        switch (cmd) {
            case "mute" -> {
                if (tm == null) throw new ApiError(404, "not_member");
                long sec = duration(Json.str(b, "duration"));
                tm.mutedUntil = Store.now() + sec * 1000L;
                s.system(c, me.id, Store.EV_MUTED, u.id, Long.toString(sec));
            }
            case "unmute" -> {
                if (tm == null) throw new ApiError(404, "not_member");
                tm.mutedUntil = null;
                s.system(c, me.id, Store.EV_UNMUTED, u.id, null);
            }
            case "del" -> {
                if (target == null) throw ApiError.bad("messageId", "required");
                deleteMsg(target);
                s.system(c, me.id, Store.EV_DELETED, u.id, null);
            }
            case "kick" -> {
                if (tm == null) throw new ApiError(404, "not_member");
                s.system(c, me.id, Store.EV_KICKED, u.id, null);
                leave(c, u.id);
            }
            case "ban" -> ban(c, me, u);
            case "unban" -> {
                c.bans.remove(u.id);
                s.system(c, me.id, Store.EV_UNBANNED, u.id, null);
            }
            default -> throw ApiError.bad("command", "unknown_command");
        }
        return ok();
    }

    private static long duration(String d) {
        if (d == null || d.isBlank()) return 3600;
        Matcher m = DURATION.matcher(d.trim().toLowerCase(Locale.ROOT));
        if (!m.matches()) throw ApiError.bad("duration", "invalid");
        long n = Long.parseLong(m.group(1));
        String unit = m.group(2) == null ? "m" : m.group(2);
        return n * switch (unit.charAt(0)) {
            case 'h' -> 3600;
            case 'd' -> 86400;
            case 'w' -> 604800;
            default -> 60;
        };
    }

    private void ban(Conv c, User me, User u) {
        s.system(c, me.id, Store.EV_BANNED, u.id, null);
        if (c.members.containsKey(u.id)) leave(c, u.id);
        c.bans.add(u.id);
        c.joinRequests.remove(u.id);
    }

    // ---- members -----------------------------------------------------------------------------

    private Object members(Ctx x) {
        JsonNode b = x.body;
        User me = x.user;
        if (on(x, "GET", "conversations/*/members")) {
            Conv c = readable(x.a[0], me);
            boolean admin = s.isAdmin(c, me.id);
            String q = x.q.getOrDefault("q", "").trim().replaceFirst("^@", "").toLowerCase(Locale.ROOT);
            List<Member> l = new ArrayList<>();
            for (Member m : c.members.values()) {
                User u = s.users.get(m.userId);
                boolean visible = admin || !(c.channel() || s.setting(c, "hideMembers")) || s.isAdmin(c, m.userId) || m.userId == me.id;
                if (visible && (q.isEmpty() || u.username.startsWith(q) || u.name().toLowerCase(Locale.ROOT).contains(q))) l.add(m);
            }
            l.sort(Comparator.comparingInt((Member m) -> "owner".equals(m.role) ? 0 : "admin".equals(m.role) ? 1 : 2)
                    .thenComparingLong(m -> m.joinedAt));
            int from = 0;
            try {
                from = Integer.parseInt(x.q.getOrDefault("cursor", "0"));
            } catch (NumberFormatException ignored) {
            }
            ArrayNode out = Json.arr();
            for (int i = from; i < Math.min(l.size(), from + 50); i++) out.add(s.peer(s.users.get(l.get(i).userId), me.id, c, null));
            return Json.obj("members", out, "next", from + 50 < l.size() ? Integer.toString(from + 50) : null);
        }
        if (on(x, "POST", "conversations/*/members")) {
            Conv c = memberOf(x.a[0], me);
            if (c.direct()) throw ApiError.forbidden();
            need(c, me, "addMembers");
            for (JsonNode id : b.path("memberIds")) {
                User u = user(id.asText());
                if (c.members.containsKey(u.id)) continue;
                if (c.bans.contains(u.id) && !s.can(c, me.id, "ban")) throw new ApiError(403, "banned", "userId", Integer.toString(u.id));
                if (!mayInvite(u, me)) throw new ApiError(403, "privacy_restricted", "userId", Integer.toString(u.id));
                join(c, u, me.id);
            }
            return convFor(c, me);
        }
        if (on(x, "DELETE", "conversations/*/members/*")) {
            Conv c = memberOf(x.a[0], me);
            int uid = num(x.a[1]).intValue();
            if (uid == me.id) {
                leave(c, uid);
                return ok();
            }
            Member t = c.members.get(uid);
            if (t == null) throw new ApiError(404, "not_member");
            target(c, me, uid, "ban");
            s.system(c, me.id, Store.EV_KICKED, uid, null);
            leave(c, uid);
            return ok();
        }
        if (on(x, "PATCH", "conversations/*/members/*/role")) {
            Conv c = memberOf(x.a[0], me);
            Member t = target(c, me, num(x.a[1]).intValue(), "manageRights");
            String role = Json.str(b, "role");
            if (!"admin".equals(role) && !"member".equals(role)) throw ApiError.bad("role", "invalid");
            t.role = role;
            return ok();
        }
        if (on(x, "PATCH", "conversations/*/members/*/perms")) {
            Conv c = memberOf(x.a[0], me);
            Member t = target(c, me, num(x.a[1]).intValue(), "manageRights");
            if (t.perms == null) t.perms = new LinkedHashMap<>();
            b.path("perms").fields().forEachRemaining(e -> {
                if (List.of(Store.PERMS).contains(e.getKey())) t.perms.put(e.getKey(), e.getValue().asBoolean());
            });
            return ok();
        }
        if (on(x, "POST", "conversations/*/members/*/ban")) {
            Conv c = memberOf(x.a[0], me);
            need(c, me, "ban");
            User u = user(x.a[1]);
            if (c.members.containsKey(u.id)) target(c, me, u.id, "ban");
            if (u.id == me.id) throw ApiError.forbidden();
            ban(c, me, u);
            return ok();
        }
        if (on(x, "DELETE", "conversations/*/members/*/ban")) {
            Conv c = memberOf(x.a[0], me);
            need(c, me, "ban");
            User u = user(x.a[1]);
            if (c.bans.remove(u.id)) s.system(c, me.id, Store.EV_UNBANNED, u.id, null);
            return ok();
        }
        if (on(x, "GET", "conversations/*/bans")) {
            Conv c = memberOf(x.a[0], me);
            need(c, me, "ban");
            ArrayNode out = Json.arr();
            for (int uid : c.bans) out.add(s.peer(s.users.get(uid), me.id));
            return out;
        }
        if (on(x, "POST", "conversations/*/owner")) {
            Conv c = memberOf(x.a[0], me);
            if (c.direct() || c.ownerId != me.id) throw ApiError.forbidden();
            Integer uid = Json.integer(b, "userId");
            Member t = uid == null ? null : c.members.get(uid);
            if (t == null) throw new ApiError(404, "not_member");
            if (uid == me.id) return ok();
            c.members.get(me.id).role = "admin";
            t.role = "owner";
            t.perms = null;
            c.ownerId = uid;
            return ok();
        }
        return null;
    }

    /** The member uid that me may act on with perm: never the owner, and admins only by the owner. */
    private Member target(Conv c, User me, int uid, String perm) {
        need(c, me, perm);
        Member t = c.members.get(uid);
        if (t == null) throw new ApiError(404, "not_member");
        if (uid == c.ownerId || uid == me.id || ("admin".equals(t.role) && c.ownerId != me.id)) throw ApiError.forbidden();
        return t;
    }

    // ---- messages ----------------------------------------------------------------------------

    /** A message uid may see. */
    private Msg visible(String id, User u) {
        Msg m = s.msgs.get(num(id));
        if (m == null || m.deleted) throw ApiError.notFound("message_not_found");
        Conv c = s.convs.get(m.convId);
        boolean viaChannel = c.channelId != null && m.threadId != null && s.canRead(s.convs.get(c.channelId), u.id);
        if (!s.canRead(c, u.id) && !viaChannel) throw ApiError.notFound("message_not_found");
        return m;
    }

    private Object messages(Ctx x) {
        JsonNode b = x.body;
        User me = x.user;
        if (on(x, "GET", "conversations/*/messages")) return listMessages(x, me);
        if (on(x, "DELETE", "conversations/*/messages")) {
            Conv c = memberOf(x.a[0], me);
            Msg last = s.lastMsg(c, null);
            long upTo = last == null ? 0 : last.id;
            boolean all = !c.direct() && s.can(c, me.id, "deleteMessages");
            for (Member m : c.members.values()) if (all || m.userId == me.id) m.clearedBefore = Math.max(m.clearedBefore, upTo);
            return ok();
        }
        if (on(x, "GET", "conversations/*/messages/search")) {
            Conv c = readable(x.a[0], me);
            String q = x.q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
            Member mm = c.members.get(me.id);
            ArrayNode out = Json.arr();
            for (int i = c.msgs.size() - 1; i >= 0 && out.size() < 50 && !q.isEmpty(); i--) {
                Msg m = c.msgs.get(i);
                if (!m.deleted && m.systemEvent == null && m.body != null && (mm == null || m.id > mm.clearedBefore)
                        && m.body.toLowerCase(Locale.ROOT).contains(q)) out.add(s.msg(m, me.id));
            }
            return out;
        }
        if (on(x, "GET", "conversations/*/media")) {
            Conv c = readable(x.a[0], me);
            Member mm = c.members.get(me.id);
            Long from = qLong(x, "from");
            return gallery(List.of(c), x, m -> (from == null || m.fromId == from) && (mm == null || m.id > mm.clearedBefore));
        }
        if (on(x, "GET", "media/mine")) {
            String dir = x.q.get("direction");
            List<Conv> mine = new ArrayList<>();
            for (Conv c : s.convs.values()) if (!c.dissolved && c.members.containsKey(me.id)) mine.add(c);
            return gallery(mine, x, m -> dir == null || dir.isBlank() || dir.equals("all") || (dir.startsWith("s") || dir.startsWith("o")) == (m.fromId == me.id));
        }
        if (on(x, "GET", "messages/scheduled")) {
            Long cid = qLong(x, "conversationId");
            ArrayNode out = Json.arr();
            s.scheduled.values().stream().filter(sc -> sc.fromId == me.id && (cid == null || sc.convId == cid))
                    .sorted(Comparator.comparingLong(sc -> sc.sendAt)).forEach(sc -> out.add(s.sched(sc)));
            return out;
        }
        if (on(x, "PATCH", "messages/scheduled/*")) {
            Sched sc = s.scheduled.get(num(x.a[0]));
            if (sc == null || sc.fromId != me.id) throw ApiError.notFound("message_not_found");
            Long at = Json.parseTime(Json.str(b, "sendAt"));
            if (at == null) at = Store.now(); // no time given: send now
            sc.sendAt = at;
            sc.params.put("sendAt", Json.iso(at));
            return Json.obj("scheduled", s.sched(sc));
        }
        if (on(x, "DELETE", "messages/scheduled/*")) {
            Sched sc = s.scheduled.get(num(x.a[0]));
            if (sc == null || sc.fromId != me.id) throw ApiError.notFound("message_not_found");
            s.scheduled.remove(sc.id);
            return ok();
        }
        if (on(x, "POST", "messages")) return send(me, b, false);
        if (on(x, "PATCH", "messages/*")) {
            Msg m = visible(x.a[0], me);
            if (m.fromId != me.id || m.systemEvent != null || m.pollId != null || m.fwdName != null) throw ApiError.forbidden();
            String body = Json.str(b, "body");
            String mediaPath = Json.str(b, "mediaPath");
            if (mediaPath != null) uploaded(mediaPath, me, "mediaPath");
            body = body == null ? null : body.trim();
            if ((body == null || body.isEmpty()) && m.mediaPath == null && mediaPath == null && m.stickerId == null) throw ApiError.bad("body", "required");
            if (body != null && body.length() > 4096) throw ApiError.bad("body", "too_long");
            m.body = body == null || body.isEmpty() ? null : body;
            if (b.has("mentionIds")) m.mentions = ints(b.get("mentionIds"));
            if (b.has("inlineStickers")) m.inline = inline(b.get("inlineStickers"));
            if (b.has("link")) m.link = link(b.get("link"), me);
            if (mediaPath != null) {
                m.mediaPath = mediaPath;
                m.mediaType = mediaType(Json.str(b, "mediaType"), s.media.get(mediaPath));
                if (b.has("mediaRatio")) m.mediaRatio = Json.dbl(b, "mediaRatio");
            }
            m.editedAt = Store.now();
            s.pubChanged(m, null);
            return s.msg(m, me.id);
        }
        if (on(x, "DELETE", "messages/*")) {
            Msg m = visible(x.a[0], me);
            Conv c = s.convs.get(m.convId);
            if (m.fromId != me.id && (c.direct() || !s.can(c, me.id, "deleteMessages"))) throw ApiError.forbidden();
            deleteMsg(m);
            return ok();
        }
        if (on(x, "POST", "messages/*/reaction")) {
            Msg m = visible(x.a[0], me);
            Conv c = s.convs.get(m.convId);
            if (!c.members.containsKey(me.id) || m.systemEvent != null) throw ApiError.forbidden();
            String emoji = blankToNull(Json.str(b, "emoji"));
            if (emoji != null && emoji.length() > 32) throw ApiError.bad("emoji", "invalid");
            ObjectNode sound = null;
            if (emoji == null) m.reactions.remove(me.id);
            else {
                m.reactions.remove(me.id);
                m.reactions.put(me.id, emoji);
                sound = Json.obj("emoji", emoji, "by", me.id, "author", m.fromId);
            }
            s.pubChanged(m, sound);
            return s.msg(m, me.id);
        }
        if (on(x, "GET", "messages/*/readers")) {
            Msg m = visible(x.a[0], me);
            Conv c = s.convs.get(m.convId);
            Long limit = qLong(x, "limit");
            List<long[]> readers = new ArrayList<>(); // [uid, at]
            for (Member mm : c.members.values()) {
                if (mm.userId == m.fromId || mm.lastRead < m.id) continue;
                long at = mm.reads.stream().filter(r -> r[0] >= m.id).mapToLong(r -> r[1]).findFirst().orElse(mm.joinedAt);
                readers.add(new long[] {mm.userId, at});
            }
            readers.sort(Comparator.comparingLong((long[] r) -> -r[1]));
            ArrayNode out = Json.arr();
            int hidden = 0;
            for (long[] r : readers) {
                User u = s.users.get((int) r[0]);
                if (u.lastSeenPrivacy == 2 || u.presenceHidden) {
                    hidden++;
                    continue;
                }
                if (limit != null && out.size() >= limit) continue;
                out.add(Json.obj("id", u.id, "username", u.username, "nickname", u.nickname, "avatarUrl", s.mediaUrl(u.avatarPath),
                        "avatarVersion", u.avatarPath == null ? null : u.avatarVersion, "premiumLevel", 0, "premiumBadgeHidden", false,
                        "readAt", Json.iso(r[1])));
            }
            return Json.obj("count", readers.size(), "readers", out, "hidden", hidden);
        }
        if (on(x, "POST", "messages/*/pin") || on(x, "DELETE", "messages/*/pin")) {
            Msg m = visible(x.a[0], me);
            Conv c = s.convs.get(m.convId);
            need(c, me, "pin");
            m.pinnedAt = x.method.equals("POST") ? Long.valueOf(Store.now()) : null;
            s.pubPinned(m);
            return s.msg(m, me.id);
        }
        if (on(x, "POST", "messages/*/discussion")) return discussion(visible(x.a[0], me), me);
        if (on(x, "POST", "messages/*/view")) {
            Msg m = visible(x.a[0], me);
            if (m.fromId != me.id && !m.viewers.containsKey(me.id)) {
                long now = Store.now();
                m.viewers.put(me.id, now);
                m.viewCount++;
                if (m.viewSeconds != null) {
                    if (m.viewedAt == null) m.viewedAt = now;
                    s.pubChanged(m, null);
                }
            }
            return s.msg(m, me.id);
        }
        if (x.seg[0].equals("polls") && x.seg.length >= 3) return poll(x, me, b);
        return null;
    }

    private void deleteMsg(Msg m) {
        m.deleted = true;
        m.pinnedAt = null;
        s.pubDeleted(m);
    }

    private Object listMessages(Ctx x, User me) {
        Conv c = conv(x.a[0]);
        Long thread = qLong(x, "thread");
        Long before = qLong(x, "beforeId");
        boolean viaChannel = thread != null && c.channelId != null && s.canRead(s.convs.get(c.channelId), me.id);
        if (!s.canRead(c, me.id) && !viaChannel) throw new ApiError(403, c.bans.contains(me.id) ? "banned" : "not_member");
        Member mm = c.members.get(me.id);
        long cleared = mm == null ? 0 : mm.clearedBefore;
        String pinned = x.q.get("pinned");
        if ("1".equals(pinned) || "true".equals(pinned)) {
            ArrayNode out = Json.arr();
            for (Msg m : s.pinned(c, mm)) out.add(s.msg(m, me.id));
            return out;
        }
        List<Msg> page = new ArrayList<>();
        for (int i = c.msgs.size() - 1; i >= 0 && page.size() < 50; i--) {
            Msg m = c.msgs.get(i);
            if (m.deleted || (before != null && m.id >= before)) continue;
            if (thread == null ? m.threadId == null && m.id > cleared : thread.equals(m.threadId)) page.add(0, m);
        }
        ArrayNode msgsOut = Json.arr();
        if (thread == null) {
            for (Msg m : page) msgsOut.add(s.msg(m, me.id));
            return msgsOut;
        }
        Msg root = s.msgs.get(thread);
        if (root == null || root.convId != c.id || root.deleted) throw ApiError.notFound("message_not_found");
        if (before == null || root.id < before) page.add(0, root);
        Set<Integer> authors = new LinkedHashSet<>();
        for (Msg m : page) {
            msgsOut.add(s.msg(m, me.id));
            authors.add(m.fromId);
        }
        ArrayNode authorsOut = Json.arr();
        for (int uid : authors) authorsOut.add(s.peer(s.users.get(uid), me.id, c, null));
        ObjectNode room = Json.obj("id", c.id, "title", c.title, "avatarUrl", s.mediaUrl(c.avatarPath),
                "avatarVersion", c.avatarPath == null ? null : c.avatarVersion, "isMember", c.members.containsKey(me.id));
        return Json.obj("authors", authorsOut, "room", room, "messages", msgsOut);
    }

    private Object gallery(List<Conv> convs, Ctx x, java.util.function.Predicate<Msg> extra) {
        String type = x.q.get("type");
        Long before = qLong(x, "beforeId");
        List<Msg> all = new ArrayList<>();
        for (Conv c : convs) {
            for (Msg m : c.msgs) {
                if (m.deleted || m.systemEvent != null || (before != null && m.id >= before) || !extra.test(m)) continue;
                boolean match = type == null || type.isBlank() || type.equals("all") ? m.mediaPath != null
                        : type.equals("media") ? "image".equals(m.mediaType) || "video".equals(m.mediaType)
                        : type.equals("link") ? m.link != null : type.equals(m.mediaType);
                if (match) all.add(m);
            }
        }
        all.sort(Comparator.comparingLong((Msg m) -> -m.id));
        ArrayNode items = Json.arr();
        for (int i = 0; i < Math.min(30, all.size()); i++) items.add(s.msg(all.get(i), x.user.id));
        return Json.obj("items", items, "nextBeforeId", all.size() > 30 ? all.get(29).id : null);
    }

    private Object discussion(Msg m, User me) {
        Conv c = s.convs.get(m.convId);
        if (m.discRoot == null) {
            if (m.systemEvent != null || m.threadId != null) throw new ApiError(403, "comments_off");
            if (c.channel() && c.discussionId != null) {
                Conv g = s.convs.get(c.discussionId);
                Msg root = new Msg();
                root.fromId = m.fromId;
                root.body = m.body;
                root.mediaType = m.mediaType;
                root.mediaPath = m.mediaPath;
                root.posterPath = m.posterPath;
                root.mediaRatio = m.mediaRatio;
                root.stickerId = m.stickerId;
                root.stickerPackId = m.stickerPackId;
                root.fwdId = c.id;
                root.fwdName = c.title;
                root.post = Json.obj("conversationId", c.id, "messageId", m.id, "title", c.title);
                s.add(g, root);
                root.discConv = g.id;
                root.discRoot = root.id;
                m.discConv = g.id;
                m.discRoot = root.id;
            } else if (!c.direct() && (!c.channel() || s.setting(c, "comments"))) {
                m.discConv = c.id;
                m.discRoot = m.id;
            } else {
                throw new ApiError(403, "comments_off");
            }
            s.pubChanged(m, null);
        }
        return Json.obj("conversationId", m.discConv, "rootId", m.discRoot);
    }

    private static List<Integer> ints(JsonNode a) {
        List<Integer> l = new ArrayList<>();
        if (a != null) for (JsonNode n : a) if (n.canConvertToInt() || n.isTextual()) l.add(n.asInt());
        return l;
    }

    private List<JsonNode> inline(JsonNode a) {
        List<JsonNode> l = new ArrayList<>();
        if (a == null) return l;
        for (JsonNode n : a) {
            if (!n.isObject()) continue;
            Sticker st = s.stickers.get(n.path("id").asLong());
            l.add(Json.obj("offset", n.path("offset").asInt(), "length", n.path("length").asInt(), "id", n.path("id").asLong(),
                    "packId", st != null ? Long.valueOf(st.packId) : Json.lng(n, "packId"),
                    "url", st != null ? s.mediaUrl(st.mediaPath) : Json.str(n, "url")));
        }
        return l;
    }

    private JsonNode link(JsonNode l, User me) {
        if (l == null || !l.isObject() || Json.str(l, "url") == null) return null;
        String img = Json.str(l, "imageUrl");
        if (Json.str(l, "imagePath") != null) img = s.mediaUrl(uploaded(Json.str(l, "imagePath"), me, "link").path);
        else if (img != null && !img.startsWith("http")) img = null;
        return Json.obj("url", Json.str(l, "url"), "title", Json.str(l, "title"), "description", Json.str(l, "description"),
                "siteName", Json.str(l, "siteName"), "imageUrl", img, "imageRatio", Json.dbl(l, "imageRatio"), "article", Json.bool(l, "article"));
    }

    private static String mediaType(String given, Media md) {
        if (given != null && !given.isBlank()) return given;
        String mime = md.mime == null ? "" : md.mime;
        return mime.equals("image/gif") ? "gif" : mime.startsWith("video/") ? "video" : mime.startsWith("audio/") ? "voice" : "image";
    }

    /** POST messages: send now, or keep for later when sendAt is in the future. */
    Object send(User me, JsonNode b, boolean scheduledNow) {
        Integer cid = Json.integer(b, "conversationId");
        if (cid == null) throw ApiError.bad("conversationId", "required");
        Conv c = conv(cid.toString());
        Member mm = c.members.get(me.id);
        long now = Store.now();
        Long threadId = Json.lng(b, "threadId");
        Msg root = null;
        if (threadId != null) {
            root = s.msgs.get(threadId);
            if (root == null || root.deleted || root.convId != c.id) throw ApiError.notFound("message_not_found");
        }
        boolean commenting = root != null && root.discRoot != null && root.discRoot == root.id
                && ((c.channel() && s.setting(c, "comments")) || (c.channelId != null && s.convs.get(c.channelId).members.containsKey(me.id)));
        if (mm == null && !commenting) throw new ApiError(403, c.bans.contains(me.id) ? "banned" : "not_member");
        Map<String, Boolean> perms = s.perms(c, me.id);
        boolean canSend = perms.get("send") || commenting, canMedia = perms.get("media") || commenting;
        if (c.direct()) {
            for (int uid : c.members.keySet()) {
                User o = s.users.get(uid);
                if (uid != me.id && (o.blocked.contains(me.id) || me.blocked.contains(uid) || o.deleted)) throw new ApiError(403, "blocked");
            }
        }
        if (!canSend) throw ApiError.forbidden("perm", "send");
        if (mm != null && mm.mutedUntil != null && mm.mutedUntil > now) throw new ApiError(403, "muted", "until", Json.iso(mm.mutedUntil));
        int slow = s.slowModeSeconds(c);
        Long last = c.lastSent.get(me.id);
        if (!scheduledNow && slow > 0 && !s.isAdmin(c, me.id) && last != null && now - last < slow * 1000L) {
            long until = last + slow * 1000L;
            throw new ApiError(429, "slow_mode", "seconds", Long.toString((until - now + 999) / 1000), "until", Json.iso(until));
        }
        Msg m = new Msg();
        m.fromId = me.id;
        m.threadId = threadId;
        m.silent = Json.bool(b, "silent");
        Poll poll = null;
        Long fwd = Json.lng(b, "forwardFromId");
        if (fwd != null) {
            Msg o = visible(fwd.toString(), me);
            if (o.systemEvent != null) throw ApiError.bad("forwardFromId", "invalid");
            Conv oc = s.convs.get(o.convId);
            m.body = o.body;
            m.mediaType = o.mediaType;
            m.mediaPath = o.mediaPath;
            m.posterPath = o.posterPath;
            m.mediaRatio = o.mediaRatio;
            m.stickerId = o.stickerId;
            m.stickerPackId = o.stickerPackId;
            m.pollId = o.pollId;
            m.link = o.link;
            m.inline = o.inline;
            m.fwdId = o.fwdName != null ? o.fwdId : oc.channel() ? Integer.valueOf(oc.id) : Integer.valueOf(o.fromId);
            m.fwdName = o.fwdName != null ? o.fwdName : oc.channel() ? oc.title : s.users.get(o.fromId).name();
            if (oc.channel()) m.post = Json.obj("conversationId", oc.id, "messageId", o.id, "title", oc.title);
        } else {
            String body = Json.str(b, "body");
            if (body != null && body.length() > 4096) throw ApiError.bad("body", "too_long");
            m.body = body == null || body.isBlank() ? null : body;
            String mediaPath = Json.str(b, "mediaPath");
            if (mediaPath != null) {
                if (!canMedia) throw ApiError.forbidden("perm", "media");
                Media md = uploaded(mediaPath, me, "mediaPath");
                m.mediaPath = mediaPath;
                m.mediaType = mediaType(Json.str(b, "mediaType"), md);
                String poster = Json.str(b, "posterPath");
                if (poster != null) m.posterPath = uploaded(poster, me, "posterPath").path;
                m.mediaRatio = Json.dbl(b, "mediaRatio");
                m.viewSeconds = Json.integer(b, "viewSeconds");
                if (m.viewSeconds != null && (m.viewSeconds < 1 || m.viewSeconds > 600)) throw ApiError.bad("viewSeconds", "invalid");
            }
            Long stickerId = Json.lng(b, "stickerId");
            if (stickerId != null) {
                Sticker st = s.stickers.get(stickerId);
                if (st == null) throw ApiError.notFound("sticker_not_found");
                m.stickerId = st.id;
                m.stickerPackId = st.packId;
                m.mediaType = "sticker";
                m.mediaPath = st.mediaPath;
            }
            if (b.has("poll") && b.get("poll").isObject()) {
                poll = newPoll(b.get("poll"), me);
                m.mediaType = "poll";
            }
            m.link = m.mediaPath == null ? link(b.get("link"), me) : null;
            m.inline = inline(b.get("inlineStickers"));
            m.mentions = ints(b.get("mentionIds"));
            Long replyTo = Json.lng(b, "replyToId");
            if (replyTo != null) {
                Msg r = s.msgs.get(replyTo);
                if (r == null || r.deleted || r.convId != c.id) throw ApiError.notFound("message_not_found");
                m.replyToId = replyTo;
            }
            if (m.body == null && m.mediaPath == null && poll == null) throw ApiError.bad("body", "required");
        }
        Long sendAt = Json.parseTime(Json.str(b, "sendAt"));
        if (sendAt != null && sendAt > now + 1000 && !scheduledNow) {
            Sched sc = new Sched();
            sc.id = ++s.schedSeq;
            sc.convId = c.id;
            sc.fromId = me.id;
            sc.sendAt = sendAt;
            sc.params = b.deepCopy();
            s.scheduled.put(sc.id, sc);
            return Json.obj("scheduled", s.sched(sc));
        }
        if (poll != null) {
            poll.id = ++s.pollSeq;
            s.polls.put(poll.id, poll);
            m.pollId = poll.id;
        }
        s.add(c, m);
        if (poll != null) poll.messageId = m.id;
        c.lastSent.put(me.id, now);
        c.typing.remove(me.id);
        if (mm != null) {
            mm.accepted = true;
            if (threadId == null) mm.lastRead = Math.max(mm.lastRead, m.id);
        }
        if ("gif".equals(m.mediaType) && m.mediaPath != null) addGif(m);
        return s.msg(m, me.id);
    }

    private Poll newPoll(JsonNode p, User me) {
        Poll poll = new Poll();
        poll.question = Json.text(p, "question");
        if (poll.question.isEmpty() || poll.question.length() > 200) throw ApiError.bad("question", "invalid");
        Set<String> texts = new LinkedHashSet<>();
        for (JsonNode o : p.path("options")) {
            String t = (o.isObject() ? o.path("text").asText() : o.asText()).trim();
            if (!t.isEmpty()) texts.add(t.length() > 80 ? t.substring(0, 80) : t);
        }
        if (texts.size() < 2 || texts.size() > 12) throw ApiError.bad("options", "invalid");
        for (String t : texts) addOption(poll, t, null);
        Integer max = Json.integer(p, "maxChoices");
        poll.maxChoices = max == null ? 1 : Math.max(1, Math.min(max, texts.size()));
        poll.authorId = me.id;
        poll.anonymous = Json.bool(p, "anonymous");
        poll.hideResults = Json.bool(p, "hideResults");
        poll.allowAdd = Json.bool(p, "allowAdd");
        poll.finalVotes = Json.bool(p, "finalVotes");
        Integer minutes = Json.integer(p, "closesInMinutes");
        if (minutes != null && minutes > 0) poll.closesAt = Store.now() + minutes * 60_000L;
        return poll;
    }

    private static Poll.Option addOption(Poll p, String text, Integer by) {
        Poll.Option o = new Poll.Option();
        o.id = ++p.optionSeq;
        o.text = text;
        o.byId = by;
        p.options.add(o);
        return o;
    }

    private Object poll(Ctx x, User me, JsonNode b) {
        Poll p = s.polls.get(num(x.seg[1]));
        if (p == null) throw ApiError.notFound("poll_not_found");
        Msg m = visible(Long.toString(p.messageId), me);
        Conv c = s.convs.get(m.convId);
        if (!c.members.containsKey(me.id)) throw new ApiError(403, "not_member");
        boolean closed = p.isClosed(Store.now());
        boolean moderator = p.authorId == me.id || s.can(c, me.id, "deleteMessages");
        if (on(x, "POST", "polls/*/vote")) {
            if (closed) throw new ApiError(409, "poll_closed");
            List<Integer> ids = ints(b.get("optionIds"));
            boolean voted = p.options.stream().anyMatch(o -> o.voters.contains(me.id));
            if (voted && p.finalVotes) throw new ApiError(409, "vote_final");
            if (ids.size() > p.maxChoices) throw ApiError.bad("optionIds", "too_many");
            for (int id : ids) if (p.options.stream().noneMatch(o -> o.id == id)) throw ApiError.bad("optionIds", "invalid");
            for (Poll.Option o : p.options) {
                o.voters.remove(me.id);
                if (ids.contains(o.id)) o.voters.add(me.id);
            }
        } else if (on(x, "POST", "polls/*/options")) {
            if (closed) throw new ApiError(409, "poll_closed");
            if (!p.allowAdd && p.authorId != me.id) throw ApiError.forbidden();
            String t = Json.text(b, "text");
            if (t.isEmpty() || t.length() > 80) throw ApiError.bad("text", "invalid");
            if (p.options.size() >= 12) throw ApiError.bad("text", "too_many_options");
            if (p.options.stream().anyMatch(o -> o.text.equalsIgnoreCase(t))) throw ApiError.bad("text", "duplicate");
            addOption(p, t, me.id);
        } else if (on(x, "DELETE", "polls/*/options/*")) {
            int oid = num(x.a[1]).intValue();
            Poll.Option o = p.options.stream().filter(op -> op.id == oid).findFirst().orElseThrow(() -> ApiError.notFound("option_not_found"));
            if (!moderator && !Integer.valueOf(me.id).equals(o.byId)) throw ApiError.forbidden();
            if (p.options.size() <= 2) throw ApiError.bad("options", "too_few");
            p.options.remove(o);
        } else if (on(x, "POST", "polls/*/close")) {
            if (!moderator) throw ApiError.forbidden();
            p.closed = true;
        } else {
            return null;
        }
        s.pubChanged(m, null);
        return s.msg(m, me.id);
    }

    private void addGif(Msg m) {
        Media md = s.media.get(m.mediaPath);
        String hash;
        try {
            hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(md.data));
        } catch (Exception e) {
            hash = m.mediaPath;
        }
        for (Gif g : s.gifs.values()) {
            if (g.hash.equals(hash)) {
                if (m.body != null) g.tags = (g.tags == null ? "" : g.tags + " ") + m.body;
                return;
            }
        }
        Gif g = new Gif();
        g.id = "g" + (++s.gifSeq);
        g.hash = hash;
        g.mp4Path = m.mediaPath;
        g.previewPath = m.posterPath != null ? m.posterPath : m.mediaPath;
        g.w = 480;
        g.h = m.mediaRatio != null && m.mediaRatio > 0 ? (int) Math.round(480 / m.mediaRatio) : 480;
        g.size = md.data.length;
        g.tags = m.body;
        g.createdAt = Store.now();
        s.gifs.put(g.id, g);
    }

    // ---- media, GIFs, stickers, invitations ---------------------------------------------------

    private Object content(Ctx x) {
        JsonNode b = x.body;
        User me = x.user;
        if (on(x, "POST", "media/presign")) {
            String type = Json.text(b, "type");
            Long size = Json.lng(b, "size");
            if (size == null || size <= 0) throw ApiError.bad("size", "required");
            if (size > 50L * 1024 * 1024) throw new ApiError(413, "file_too_large", "max", Long.toString(50L * 1024 * 1024));
            Media md = new Media();
            md.mime = type.contains("/") ? type : MIME.getOrDefault(type, "application/octet-stream");
            md.path = "u" + me.id + "/" + Store.randomToken().substring(0, 16);
            md.sig = Store.randomToken();
            md.ownerId = me.id;
            md.maxSize = size;
            s.media.put(md.path, md);
            return Json.obj("path", md.path, "url", s.base + "/upload/" + md.path + "?sig=" + md.sig,
                    "headers", Json.obj("Content-Type", md.mime));
        }
        if (on(x, "GET", "gifs")) {
            String q = x.q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
            int from = (int) (long) java.util.Optional.ofNullable(qLong(x, "cursor")).orElse(0L);
            List<Gif> l = new ArrayList<>();
            for (Gif g : s.gifs.values()) if (q.isEmpty() || (g.tags != null && g.tags.toLowerCase(Locale.ROOT).contains(q))) l.add(g);
            l.sort(Comparator.comparingLong((Gif g) -> -g.shares).thenComparingLong(g -> -g.createdAt));
            ArrayNode items = Json.arr();
            for (int i = from; i < Math.min(l.size(), from + 30); i++) items.add(s.gif(l.get(i)));
            return Json.obj("items", items, "next", from + 30 < l.size() ? Integer.toString(from + 30) : null);
        }
        if (on(x, "POST", "gifs/*/shared")) {
            Gif g = s.gifs.get(x.a[0]);
            if (g == null) throw ApiError.notFound("gif_not_found");
            g.shares++;
            return ok();
        }
        if (on(x, "GET", "sticker-packs")) {
            ArrayNode out = Json.arr();
            for (Pack p : s.packs.values()) if (p.ownerId == me.id || p.addedBy.contains(me.id)) out.add(s.pack(p, me.id));
            return Json.obj("packs", out);
        }
        if (on(x, "POST", "sticker-packs")) return s.pack(newPack(me, Json.str(b, "title")), me.id);
        if (on(x, "GET", "sticker-packs/popular")) {
            List<Pack> l = new ArrayList<>();
            for (Pack p : s.packs.values()) if (!p.stickers.isEmpty()) l.add(p);
            l.sort(Comparator.comparingInt((Pack p) -> -p.addedBy.size()).thenComparingLong(p -> p.id));
            ArrayNode out = Json.arr();
            l.stream().limit(30).forEach(p -> out.add(s.popular(p, me.id)));
            return Json.obj("packs", out);
        }
        if (x.seg[0].equals("sticker-packs") && x.seg.length >= 2) {
            Pack p = s.packs.get(num(x.seg[1]));
            if (p == null) throw ApiError.notFound("pack_not_found");
            if (on(x, "GET", "sticker-packs/*")) return s.pack(p, me.id);
            if (on(x, "POST", "sticker-packs/*/add")) {
                p.addedBy.add(me.id);
                return ok();
            }
            if (on(x, "DELETE", "sticker-packs/*/add")) {
                p.addedBy.remove(me.id);
                return ok();
            }
            if (p.ownerId != me.id) {
                if (on(x, "DELETE", "sticker-packs/*") && p.addedBy.remove(me.id)) return ok();
                throw ApiError.forbidden();
            }
            if (on(x, "PATCH", "sticker-packs/*")) {
                p.title = packTitle(Json.str(b, "title"));
                return s.pack(p, me.id);
            }
            if (on(x, "DELETE", "sticker-packs/*")) {
                s.packs.remove(p.id);
                for (Sticker st : p.stickers) s.stickers.remove(st.id);
                for (Conv c : s.convs.values()) c.packs.remove(Long.valueOf(p.id));
                return ok();
            }
            if (on(x, "POST", "sticker-packs/*/stickers")) {
                Media md = uploaded(Json.str(b, "mediaPath"), me, "mediaPath");
                return s.sticker(addSticker(p, md.path, Json.str(b, "emoji")));
            }
            return null;
        }
        if (on(x, "POST", "stickers/adopt")) {
            String ref = Json.text(b, "ref");
            Sticker st = ref.startsWith("sticker:") ? s.stickers.get(num(ref.substring(8))) : null;
            if (st == null) throw ApiError.notFound("sticker_not_found");
            return s.sticker(st);
        }
        if (on(x, "GET", "stickers/search")) {
            String q = x.q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
            int from = (int) (long) java.util.Optional.ofNullable(qLong(x, "cursor")).orElse(0L);
            List<Sticker> l = new ArrayList<>();
            Set<String> seen = new java.util.HashSet<>();
            for (Pack p : s.packs.values()) {
                for (Sticker st : p.stickers) {
                    boolean match = q.isEmpty() || q.equals(st.emoji) || p.title.toLowerCase(Locale.ROOT).contains(q);
                    if (match && seen.add(st.mediaPath)) l.add(st);
                }
            }
            ArrayNode items = Json.arr();
            for (int i = from; i < Math.min(l.size(), from + 40); i++) {
                items.add(Json.obj("ref", "sticker:" + l.get(i).id, "w", 512, "h", 512, "preview", s.mediaUrl(l.get(i).mediaPath)));
            }
            return Json.obj("items", items, "next", from + 40 < l.size() ? Integer.toString(from + 40) : null);
        }
        if (on(x, "POST", "stickers/*/keep")) {
            Sticker st = s.stickers.get(num(x.a[0]));
            if (st == null) throw ApiError.notFound("sticker_not_found");
            Long packId = Json.lng(b, "packId");
            Pack target;
            if (packId != null) {
                target = s.packs.get(packId);
                if (target == null) throw ApiError.notFound("pack_not_found");
                if (target.ownerId != me.id) throw ApiError.forbidden();
            } else {
                String t = Json.str(b, "title");
                target = newPack(me, t == null || t.isBlank() ? "Saved" : t);
            }
            if (target.stickers.size() >= 120) throw ApiError.bad("packId", "pack_full");
            addSticker(target, st.mediaPath, st.emoji);
            return s.pack(target, me.id);
        }
        if (on(x, "DELETE", "stickers/*")) {
            Sticker st = s.stickers.get(num(x.a[0]));
            if (st == null) throw ApiError.notFound("sticker_not_found");
            Pack p = s.packs.get(st.packId);
            if (p == null || p.ownerId != me.id) throw ApiError.forbidden();
            p.stickers.remove(st);
            s.stickers.remove(st.id);
            return ok();
        }
        if (on(x, "GET", "invitations/templates")) {
            ArrayNode out = Json.arr();
            out.add(Json.obj("slug", "classic", "name", "Classic"));
            out.add(Json.obj("slug", "friendly", "name", "Friendly"));
            out.add(Json.obj("slug", "party", "name", "Party"));
            return out;
        }
        if (on(x, "POST", "invitations")) {
            String email = Json.text(b, "email");
            if (!EMAIL.matcher(email).matches()) throw ApiError.bad("email", "invalid_email");
            Invite inv = newInvite(me, Json.integer(b, "conversationId"));
            inv.email = email;
            inv.template = Json.str(b, "template");
            s.outbox.add(inv);
            System.out.println("[stub] invitation e-mail to " + email + ": " + s.base + "/i/" + inv.token);
            return ok();
        }
        if (on(x, "GET", "invitations/pending")) {
            ArrayNode out = Json.arr();
            Set<Integer> seen = new LinkedHashSet<>();
            for (Invite inv : pendingInvites(me)) {
                if (!seen.add(inv.convId)) continue;
                User by = s.users.get(inv.inviterId);
                out.add(Json.obj("group", s.discoverCard(s.convs.get(inv.convId), me.id), "inviter", by == null || by.deleted ? null : s.peer(by, me.id)));
            }
            return out;
        }
        if (on(x, "DELETE", "invitations/pending/*")) {
            int group = num(x.a[0]).intValue();
            for (Invite inv : pendingInvites(me)) if (inv.convId == group) s.invites.remove(inv.token);
            return ok();
        }
        if (on(x, "POST", "invitations/link")) {
            Invite inv = newInvite(me, Json.integer(b, "conversationId"));
            return Json.obj("token", inv.token, "url", s.base + "/i/" + inv.token);
        }
        if (on(x, "POST", "invitations/*/accept")) {
            Invite inv = s.invites.get(x.a[0]);
            if (inv == null) throw ApiError.notFound("invite_not_found");
            if (inv.convId != null) {
                Conv c = conv(inv.convId.toString());
                if (c.bans.contains(me.id)) throw new ApiError(403, "banned");
                if (!c.members.containsKey(me.id)) join(c, me, me.id);
                return Json.obj("conversationId", c.id);
            }
            User by = s.users.get(inv.inviterId);
            if (by == null || by.deleted) throw ApiError.notFound("invite_not_found");
            return Json.obj("conversationId", direct(me, by).id);
        }
        return null;
    }

    /** Group invitations e-mailed to the user's address that are still open: the group stands and they are not in it. */
    private List<Invite> pendingInvites(User me) {
        List<Invite> out = new ArrayList<>();
        for (Invite inv : s.invites.values()) {
            if (inv.convId == null || inv.email == null || !inv.email.equalsIgnoreCase(me.email)) continue;
            Conv c = s.convs.get(inv.convId);
            if (c != null && !c.dissolved && !c.members.containsKey(me.id)) out.add(inv);
        }
        return out;
    }

    private Invite newInvite(User me, Integer convId) {
        if (convId != null) {
            Conv c = memberOf(convId.toString(), me);
            need(c, me, "addMembers");
        }
        Invite inv = new Invite();
        inv.token = Store.randomToken().substring(0, 12);
        inv.inviterId = me.id;
        inv.convId = convId;
        inv.createdAt = Store.now();
        s.invites.put(inv.token, inv);
        return inv;
    }

    private static String packTitle(String t) {
        String v = t == null ? "" : t.trim();
        if (v.isEmpty() || v.length() > 64) throw ApiError.bad("title", v.isEmpty() ? "required" : "too_long");
        return v;
    }

    private Pack newPack(User me, String title) {
        Pack p = new Pack();
        p.id = ++s.packSeq;
        p.title = packTitle(title);
        p.ownerId = me.id;
        s.packs.put(p.id, p);
        return p;
    }

    private Sticker addSticker(Pack p, String mediaPath, String emoji) {
        Sticker st = new Sticker();
        st.id = ++s.stickerSeq;
        st.packId = p.id;
        st.mediaPath = mediaPath;
        st.emoji = emoji;
        p.stickers.add(st);
        s.stickers.put(st.id, st);
        return st;
    }
}
