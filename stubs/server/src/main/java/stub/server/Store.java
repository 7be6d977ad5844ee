// Stand-in for the app's server: the in-memory state and how it is shown to each user. JSON field
// names follow the app's serializers (app/velvilin/lite/api/*: Self, Peer, Conversation, Message,
// Poll, StickerPack, ...). Optional values are left out when unset, so the app's defaults apply.
package stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final String[] PERMS = {"send", "media", "addMembers", "pin", "ban", "deleteMessages", "changeInfo", "manageRights", "commands"};
    static final int EV_TITLE = 1, EV_PHOTO = 2, EV_PHOTO_REMOVED = 3, EV_JOINED = 4, EV_MUTED = 11, EV_UNMUTED = 12,
            EV_BANNED = 13, EV_UNBANNED = 14, EV_KICKED = 15, EV_DELETED = 16, EV_DISC_LINKED = 23, EV_DISC_UNLINKED = 24;
    private static final SecureRandom RANDOM = new SecureRandom();

    final String base;
    final Realtime rt;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<Integer, Conv> convs = new LinkedHashMap<>();
    final Map<Long, Msg> msgs = new HashMap<>();
    final Map<Long, Poll> polls = new HashMap<>();
    final Map<Long, Pack> packs = new LinkedHashMap<>();
    final Map<Long, Sticker> stickers = new HashMap<>();
    final Map<String, Gif> gifs = new LinkedHashMap<>();
    final Map<String, Media> media = new HashMap<>();
    final Map<Long, Sched> scheduled = new LinkedHashMap<>();
    final Map<String, Invite> invites = new LinkedHashMap<>();
    final List<ObjectNode> bugReports = new ArrayList<>();
    final List<ObjectNode> reports = new ArrayList<>();
    final List<Invite> outbox = new ArrayList<>();
    int userSeq, convSeq, gifSeq;
    long msgSeq, pollSeq, packSeq, stickerSeq, schedSeq;

    Store(String base) {
        this.base = base;
        this.rt = new Realtime(this);
    }

    static String randomToken() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String sha(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static long now() { return System.currentTimeMillis(); }

    String mediaUrl(String path) { return path == null ? null : base + "/media/" + path; }

    // ---- users -------------------------------------------------------------------------------

    User newUser(String username, String email, String password) {
        User u = new User();
        u.id = ++userSeq;
        u.username = username;
        u.email = email;
        u.createdAt = u.lastSeen = now();
        if (password != null) setPassword(u, password);
        users.put(u.id, u);
        return u;
    }

    void setPassword(User u, String password) {
        u.passSalt = randomToken();
        u.passHash = sha(u.passSalt + password);
    }

    boolean checkPassword(User u, String password) {
        return u.passHash != null && password != null && u.passHash.equals(sha(u.passSalt + password));
    }

    User byUsername(String name) {
        if (name == null) return null;
        String n = name.trim().toLowerCase().replaceFirst("^@", "");
        for (User u : users.values()) if (!u.deleted && n.equals(u.username)) return u;
        return null;
    }

    boolean usernameTaken(String name, Object self) {
        for (User u : users.values()) if (u != self && !u.deleted && name.equals(u.username)) return true;
        for (Conv c : convs.values()) if (c != self && !c.dissolved && name.equals(c.username)) return true;
        return false;
    }

    String session(User u) {
        String t = randomToken();
        sessions.put(t, u.id);
        return t;
    }

    /** Whether a and b share a direct conversation. */
    boolean contacts(int a, int b) {
        if (a == b) return true;
        for (Conv c : convs.values()) {
            if (!c.dissolved && c.direct() && c.members.containsKey(a) && c.members.containsKey(b)) return true;
        }
        return false;
    }

    private boolean allowed(int privacy, User u, int viewer, Boolean asContact) {
        if (viewer == u.id) return true;
        boolean contact = asContact != null ? asContact : viewer > 0 && contacts(u.id, viewer);
        return privacy == 0 || (privacy == 1 && contact);
    }

    ObjectNode birthday(User u) {
        return u.bDay == null ? null : Json.obj("day", u.bDay, "month", u.bMonth, "year", u.bYear);
    }

    /** Peer as viewer sees it; c adds role/perms when u is a member; asContact forces the contact view. */
    ObjectNode peer(User u, int viewer, Conv c, Boolean asContact) {
        if (u.deleted) return Json.obj("id", u.id, "username", "deleted" + u.id, "nickname", "Deleted account");
        ObjectNode o = Json.obj("id", u.id, "username", u.username, "nickname", u.nickname,
                "avatarUrl", mediaUrl(u.avatarPath), "avatarVersion", u.avatarPath == null ? null : u.avatarVersion,
                "bio", u.bio, "statusText", u.statusText, "memberSince", Json.iso(u.createdAt));
        if (allowed(u.birthdayPrivacy, u, viewer, asContact)) Json.put(o, "birthday", birthday(u));
        boolean ghost = u.ghostUntil != null && u.ghostUntil > now();
        if (viewer == u.id || (!u.presenceHidden && !ghost && allowed(u.lastSeenPrivacy, u, viewer, asContact))) {
            o.put("lastSeen", Json.iso(u.lastSeen));
        }
        User v = users.get(viewer);
        if (v != null && v.blocked.contains(u.id)) o.put("blocked", true);
        Member m = c == null ? null : c.members.get(u.id);
        if (m != null && !c.direct()) {
            o.put("role", m.role);
            o.set("perms", Json.node(perms(c, u.id)));
            if (m.perms != null && !m.perms.isEmpty()) o.put("permsCustom", true);
        }
        return o;
    }

    ObjectNode peer(User u, int viewer) { return peer(u, viewer, null, null); }

    ObjectNode self(User u) {
        ObjectNode o = Json.obj("id", u.id, "username", u.username, "nickname", u.nickname, "birthdayPrivacy", u.birthdayPrivacy,
                "verified", false, "isAdmin", false, "premiumLevel", 0, "premiumBadgeHidden", false, "trialAvailable", false,
                "tagPrivacy", u.tagPrivacy, "invitePrivacy", u.invitePrivacy, "lastSeenPrivacy", u.lastSeenPrivacy,
                "discoveryPrivacy", u.discoveryPrivacy, "presenceHidden", u.presenceHidden, "airlock", u.airlock,
                "emailVerified", u.emailVerified, "hasPassword", u.passHash != null, "features", Json.obj("gifs", true),
                "realtime", Json.obj("url", rt.wsUrl()));
        // Nullable fields are written even when null: PATCH profile merges this over the app's copy.
        Object[] nullable = {"bio", u.bio, "statusText", u.statusText, "birthday", birthday(u), "avatarUrl", mediaUrl(u.avatarPath),
                "avatarVersion", u.avatarPath == null ? null : u.avatarVersion, "premiumBadgeColor", null, "statusSticker", null,
                "background", null, "locale", u.locale, "theme", u.theme, "ghostUntil", Json.iso(u.ghostUntil),
                "email", u.email, "phone", u.phone, "googleEmail", u.googleEmail, "memberSince", Json.iso(u.createdAt),
                "legalPending", u.legalPending};
        for (int i = 0; i < nullable.length; i += 2) o.set((String) nullable[i], Json.node(nullable[i + 1]));
        return o;
    }

    // ---- conversations -----------------------------------------------------------------------

    Map<String, Boolean> perms(Conv c, int uid) {
        Map<String, Boolean> p = new LinkedHashMap<>();
        Member m = c.members.get(uid);
        for (String k : PERMS) p.put(k, false);
        if (m == null) return p;
        if (c.direct()) {
            p.put("send", true);
            p.put("media", true);
            p.put("pin", true);
            return p;
        }
        if ("owner".equals(m.role)) {
            for (String k : PERMS) p.put(k, true);
            return p;
        }
        if ("admin".equals(m.role)) {
            for (String k : PERMS) p.put(k, !"manageRights".equals(k));
        } else if (!c.channel()) {
            p.put("send", true);
            p.put("media", true);
            p.put("addMembers", true);
            p.putAll(c.memberPerms);
        }
        if (m.perms != null) p.putAll(m.perms);
        return p;
    }

    boolean can(Conv c, int uid, String perm) { return Boolean.TRUE.equals(perms(c, uid).get(perm)); }

    boolean isAdmin(Conv c, int uid) {
        Member m = c.members.get(uid);
        return m != null && ("owner".equals(m.role) || "admin".equals(m.role));
    }

    boolean canRead(Conv c, int uid) {
        return !c.dissolved && (c.members.containsKey(uid) || (c.isPublic && !c.direct() && !c.bans.contains(uid)));
    }

    ObjectNode settings(Conv c) {
        ObjectNode s = Json.obj("slowStartMinutes", 0, "slowModeSeconds", 0, "newcomerLimit", 0, "newcomerDays", 0,
                "postFrom", 0, "postTo", 0, "stopWords", Json.arr(), "joinApproval", false, "hideMembers", false,
                "comments", false, "autoRoleDays", 0, "autoRolePerms", Json.obj());
        s.setAll(c.settings);
        return s;
    }

    int slowModeSeconds(Conv c) {
        ObjectNode s = settings(c);
        return Math.max(s.path("slowModeSeconds").asInt(0), s.path("slowMode").asInt(0));
    }

    boolean setting(Conv c, String... keys) {
        ObjectNode s = settings(c);
        for (String k : keys) if (s.path(k).asBoolean(false)) return true;
        return false;
    }

    Member addMember(Conv c, int uid, String role) {
        Member m = new Member();
        m.userId = uid;
        m.role = role;
        m.joinedAt = now();
        Msg last = lastMsg(c, null);
        m.lastRead = last == null ? 0 : last.id;
        c.members.put(uid, m);
        c.bans.remove(uid);
        c.joinRequests.remove(uid);
        return m;
    }

    Msg lastMsg(Conv c, Member viewer) {
        for (int i = c.msgs.size() - 1; i >= 0; i--) {
            Msg m = c.msgs.get(i);
            if (viewer != null && m.id <= viewer.clearedBefore) return null;
            if (!m.deleted && m.threadId == null) return m;
        }
        return null;
    }

    ObjectNode linked(Conv c, int viewer) {
        if (c == null || c.dissolved) return null;
        return Json.obj("id", c.id, "type", c.type, "title", c.title, "avatarUrl", mediaUrl(c.avatarPath),
                "avatarVersion", c.avatarPath == null ? null : c.avatarVersion, "memberCount", c.members.size(),
                "isMember", c.members.containsKey(viewer), "username", c.username);
    }

    ObjectNode conv(Conv c, int viewer) {
        Member me = c.members.get(viewer);
        Msg last = lastMsg(c, me);
        long now = now();
        ObjectNode o = Json.obj("id", c.id, "type", c.type, "title", c.title, "ownerId", c.ownerId,
                "memberCount", c.members.size(), "large", c.members.size() >= 1000, "isPublic", c.isPublic,
                "username", c.username, "publicUrl", c.username == null ? null : base + "/g/" + c.username,
                "myPerms", Json.node(perms(c, viewer)), "lastActivityAt", Json.iso(last != null ? last.createdAt : c.createdAt),
                "avatarUrl", mediaUrl(c.avatarPath), "avatarVersion", c.avatarPath == null ? null : c.avatarVersion,
                "slowModeSeconds", slowModeSeconds(c), "hideMembers", setting(c, "hideMembers"),
                "comments", c.discussionId != null || setting(c, "comments"), "discussionId", c.discussionId, "channelId", c.channelId,
                "memberPerms", Json.node(c.memberPerms));
        if (last != null) {
            Json.put(o, "lastText", last.body != null ? last.body : last.pollId != null ? polls.get(last.pollId).question : null);
            Json.put(o, "lastMediaType", last.mediaType);
            Json.put(o, "lastSystemEvent", last.systemEvent);
        }
        if (c.discussionId != null) Json.put(o, "discussion", linked(convs.get(c.discussionId), viewer));
        if (c.channelId != null) Json.put(o, "channel", linked(convs.get(c.channelId), viewer));
        if (c.direct()) {
            int other = c.members.keySet().stream().filter(id -> id != viewer).findFirst().orElse(viewer);
            if (other == viewer) o.put("isSelf", true);
            o.set("peer", peer(users.get(other), viewer));
        } else {
            ArrayNode parts = Json.arr();
            c.members.keySet().stream().limit(10).forEach(id -> parts.add(peer(users.get(id), viewer, c, null)));
            o.set("participants", parts);
        }
        if (me != null) {
            int unread = 0;
            for (Msg m : c.msgs) {
                if (!m.deleted && m.threadId == null && m.fromId != viewer && m.id > me.lastRead && m.id > me.clearedBefore) unread++;
            }
            o.put("unread", unread);
            o.put("isPinned", me.pinned);
            o.put("isRequest", !me.accepted);
            boolean muted = me.notifMuted && (me.notifMutedUntil == null || me.notifMutedUntil > now);
            o.put("notificationsMuted", muted);
            if (muted) Json.put(o, "notificationsMutedUntil", Json.iso(me.notifMutedUntil));
            if (me.mutedUntil != null && me.mutedUntil > now) o.put("mutedUntil", Json.iso(me.mutedUntil));
            o.put("joinedAt", Json.iso(me.joinedAt));
            long sched = scheduled.values().stream().filter(s -> s.convId == c.id && s.fromId == viewer).count();
            o.put("scheduledCount", (int) sched);
        }
        List<Msg> pinned = pinned(c, me);
        if (!pinned.isEmpty()) {
            o.put("pinnedCount", pinned.size());
            o.set("pinnedLatest", msg(pinned.stream().max(Comparator.comparingLong(m -> m.pinnedAt)).get(), viewer));
        }
        return o;
    }

    List<Msg> pinned(Conv c, Member viewer) {
        List<Msg> l = new ArrayList<>();
        for (Msg m : c.msgs) if (!m.deleted && m.pinnedAt != null && (viewer == null || m.id > viewer.clearedBefore)) l.add(m);
        return l;
    }

    ObjectNode discoverCard(Conv c, int viewer) {
        Msg last = lastMsg(c, null);
        return Json.obj("id", c.id, "type", c.type, "title", c.title, "avatarUrl", mediaUrl(c.avatarPath),
                "avatarVersion", c.avatarPath == null ? null : c.avatarVersion, "memberCount", c.members.size(),
                "lastText", last == null ? null : last.body, "lastMediaType", last == null ? null : last.mediaType,
                "lastActivityAt", Json.iso(last == null ? c.createdAt : last.createdAt), "isMember", c.members.containsKey(viewer));
    }

    // ---- messages ----------------------------------------------------------------------------

    boolean expiredFor(Msg m, int viewer) {
        if (m.viewSeconds == null || viewer == m.fromId) return false;
        Long at = m.viewers.get(viewer);
        return at != null && now() > at + m.viewSeconds * 1000L;
    }

    ObjectNode msg(Msg m, int viewer) {
        boolean expired = expiredFor(m, viewer);
        ObjectNode o = Json.obj("id", m.id, "conversationId", m.convId, "fromId", m.fromId, "toId", m.toId, "body", m.body,
                "editedAt", Json.iso(m.editedAt), "systemEvent", m.systemEvent, "mediaType", m.mediaType,
                "mediaUrl", expired ? null : mediaUrl(m.mediaPath), "stickerId", m.stickerId, "stickerPackId", m.stickerPackId,
                "posterUrl", expired ? null : mediaUrl(m.posterPath), "mediaRatio", m.mediaRatio, "viewSeconds", m.viewSeconds,
                "viewedAt", Json.iso(m.viewedAt), "viewCount", m.viewCount, "link", m.link, "post", m.post,
                "threadId", m.threadId, "pinnedAt", Json.iso(m.pinnedAt), "createdAt", Json.iso(m.createdAt));
        if (expired) o.put("mediaExpired", true);
        User from = users.get(m.fromId);
        if (from != null) o.set("sender", peer(from, viewer, convs.get(m.convId), null));
        if (m.pollId != null) o.set("poll", poll(polls.get(m.pollId), viewer));
        o.set("inlineStickers", Json.node(m.inline));
        ArrayNode re = Json.arr();
        m.reactions.forEach((u, e) -> re.add(Json.obj("userId", u, "emoji", e)));
        o.set("reactions", re);
        o.set("mentions", Json.node(m.mentions));
        Msg reply = m.replyToId == null ? null : msgs.get(m.replyToId);
        if (reply != null && !reply.deleted) {
            o.set("replyTo", Json.obj("id", reply.id, "fromId", reply.fromId, "body", reply.body, "mediaType", reply.mediaType));
        }
        if (m.fwdId != null || m.fwdName != null) o.set("forwardedFrom", Json.obj("id", m.fwdId, "name", m.fwdName));
        if (m.discRoot != null) {
            o.set("discussion", Json.obj("conversationId", m.discConv, "rootId", m.discRoot));
            Conv dc = convs.get(m.discConv);
            int n = 0;
            if (dc != null) for (Msg x : dc.msgs) if (!x.deleted && m.discRoot.equals(x.threadId)) n++;
            o.put("commentCount", n);
        }
        Conv c = convs.get(m.convId);
        // A channel post that can take comments shows its (empty) comments bar before anyone opened it.
        if (m.discRoot == null && c != null && c.channel() && m.systemEvent == null && m.threadId == null
                && (c.discussionId != null || setting(c, "comments"))) o.put("commentCount", 0);
        boolean read = false;
        if (c != null) {
            if (m.fromId == viewer) {
                for (Member x : c.members.values()) if (x.userId != viewer && x.lastRead >= m.id) read = true;
            } else {
                Member x = c.members.get(viewer);
                read = x != null && x.lastRead >= m.id;
            }
        }
        o.put("read", read);
        return o;
    }

    ObjectNode poll(Poll p, int viewer) {
        long now = now();
        boolean closed = p.isClosed(now);
        boolean visible = !p.hideResults || closed;
        ArrayNode opts = Json.arr();
        java.util.Set<Integer> voters = new java.util.HashSet<>();
        List<Integer> mine = new ArrayList<>();
        for (Poll.Option op : p.options) {
            ObjectNode oo = Json.obj("id", op.id, "text", op.text, "byId", op.byId);
            if (visible) {
                oo.put("votes", op.voters.size());
                if (!p.anonymous) oo.set("voterIds", Json.node(op.voters));
            }
            voters.addAll(op.voters);
            if (op.voters.contains(viewer)) mine.add(op.id);
            opts.add(oo);
        }
        return Json.obj("id", p.id, "question", p.question, "options", opts, "authorId", p.authorId, "maxChoices", p.maxChoices,
                "anonymous", p.anonymous, "hideResults", p.hideResults, "allowAdd", p.allowAdd, "finalVotes", p.finalVotes,
                "closesAt", Json.iso(p.closesAt), "closed", closed, "resultsVisible", visible, "voters", voters.size(),
                "myVotes", mine);
    }

    ObjectNode sched(Sched s) {
        JsonNode p = s.params;
        return Json.obj("id", s.id, "conversationId", s.convId, "sendAt", Json.iso(s.sendAt), "body", Json.str(p, "body"),
                "stickerId", Json.lng(p, "stickerId"), "mediaType", Json.has(p, "poll") ? "poll" : Json.str(p, "mediaType"),
                "mediaRatio", Json.dbl(p, "mediaRatio"), "replyToId", Json.lng(p, "replyToId"), "silent", Json.bool(p, "silent"));
    }

    // ---- stickers ----------------------------------------------------------------------------

    ObjectNode sticker(Sticker s) {
        return Json.obj("id", s.id, "packId", s.packId, "emoji", s.emoji, "url", mediaUrl(s.mediaPath));
    }

    String cover(Pack p) { return p.stickers.isEmpty() ? null : mediaUrl(p.stickers.get(0).mediaPath); }

    ObjectNode pack(Pack p, int viewer) {
        ArrayNode st = Json.arr();
        for (Sticker s : p.stickers) st.add(sticker(s));
        return Json.obj("id", p.id, "title", p.title, "ownerId", p.ownerId, "isMine", p.ownerId == viewer,
                "count", p.stickers.size(), "coverUrl", cover(p), "stickers", st);
    }

    ObjectNode packBrief(Pack p) {
        return Json.obj("id", p.id, "title", p.title, "count", p.stickers.size(), "coverUrl", cover(p));
    }

    ObjectNode popular(Pack p, int viewer) {
        List<String> previews = new ArrayList<>();
        p.stickers.stream().limit(5).forEach(s -> previews.add(mediaUrl(s.mediaPath)));
        return Json.obj("id", p.id, "title", p.title, "count", p.stickers.size(), "coverUrl", cover(p), "previews", previews,
                "adds", p.addedBy.size(), "added", p.addedBy.contains(viewer), "isMine", p.ownerId == viewer);
    }

    ObjectNode gif(Gif g) {
        return Json.obj("id", g.id, "w", g.w, "h", g.h, "preview", mediaUrl(g.previewPath), "mp4", mediaUrl(g.mp4Path), "size", g.size);
    }

    // ---- realtime events ---------------------------------------------------------------------

    void pubMessage(Msg m) {
        Conv c = convs.get(m.convId);
        rt.publish(c, v -> Json.obj("type", "message", "conversationId", c.id, "userId", m.fromId, "message", msg(m, v)), false, -1);
    }

    void pubChanged(Msg m, ObjectNode sound) {
        Conv c = convs.get(m.convId);
        rt.publish(c, v -> Json.obj("type", "changed", "conversationId", c.id, "message", msg(m, v), "sound", sound), false, -1);
    }

    void pubDeleted(Msg m) {
        Conv c = convs.get(m.convId);
        rt.publish(c, v -> Json.obj("type", "changed", "conversationId", c.id, "messageId", m.id, "deleted", true), false, -1);
    }

    void pubPinned(Msg m) {
        Conv c = convs.get(m.convId);
        rt.publish(c, v -> Json.obj("type", "pinned", "conversationId", c.id, "message", msg(m, v)), false, -1);
    }

    void pubRead(Conv c, int uid, long upTo) {
        rt.publish(c, v -> Json.obj("type", "read", "conversationId", c.id, "userId", uid, "upTo", upTo), false, -1);
    }

    void pubTyping(Conv c, int uid) {
        rt.publish(c, v -> Json.obj("type", "typing", "conversationId", c.id, "userId", uid), c.members.size() >= 1000, uid);
    }

    /** Stores a new message in c and tells the members. */
    Msg add(Conv c, Msg m) {
        m.id = ++msgSeq;
        m.convId = c.id;
        m.createdAt = now();
        msgs.put(m.id, m);
        c.msgs.add(m);
        c.lastActivity = m.createdAt;
        for (Member x : c.members.values()) x.hidden = false;
        pubMessage(m);
        return m;
    }

    Msg system(Conv c, int actor, int event, Integer toId, String body) {
        Msg m = new Msg();
        m.fromId = actor;
        m.systemEvent = event;
        m.toId = toId;
        m.body = body;
        return add(c, m);
    }
}
