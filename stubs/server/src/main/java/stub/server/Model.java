// Stand-in for the app's server: the in-memory records (users, conversations, members, messages,
// polls, sticker packs, GIFs, media, scheduled messages, invitations). Plain mutable holders; all
// access happens under the Store lock.
package stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class User {
    int id;
    String username, email, googleEmail, passSalt, passHash, nickname = "", bio, statusText, locale, theme, legalPending, phone;
    String avatarPath;
    long avatarVersion, createdAt, lastSeen;
    Integer bDay, bMonth, bYear;
    int birthdayPrivacy, tagPrivacy, invitePrivacy, lastSeenPrivacy, discoveryPrivacy;
    boolean airlock, presenceHidden, deleted, emailVerified;
    Long ghostUntil;
    final Set<Integer> blocked = new HashSet<>();
    /** Push tokens of the devices signed in to this account (POST devices), with their platform. */
    final Map<String, String> devices = new LinkedHashMap<>();

    String name() { return nickname != null && !nickname.isBlank() ? nickname : username; }
}

final class Member {
    int userId;
    String role = "member";
    Map<String, Boolean> perms; // custom overrides, null when none
    long joinedAt;
    Long mutedUntil; // moderation mute (cannot send)
    boolean notifMuted, pinned, hidden, accepted = true;
    Long notifMutedUntil;
    long lastRead, clearedBefore;
    final List<long[]> reads = new ArrayList<>(); // [upToMessageId, atMillis]
}

final class Conv {
    int id;
    String type, title, username, avatarPath, welcome;
    long avatarVersion, createdAt, lastActivity;
    boolean isPublic, dissolved;
    int ownerId;
    Integer discussionId, channelId;
    final Map<String, Boolean> memberPerms = new LinkedHashMap<>();
    final ObjectNode settings = Json.obj();
    final List<Long> packs = new ArrayList<>();
    final LinkedHashMap<Integer, Member> members = new LinkedHashMap<>();
    final Set<Integer> bans = new LinkedHashSet<>();
    final LinkedHashMap<Integer, Long> joinRequests = new LinkedHashMap<>();
    final Map<Integer, Long> lastSent = new HashMap<>(), typing = new HashMap<>();
    final List<Msg> msgs = new ArrayList<>();

    boolean direct() { return "direct".equals(type); }
    boolean channel() { return "channel".equals(type); }
}

final class Msg {
    long id, createdAt;
    int convId, fromId, viewCount;
    Integer toId, systemEvent, viewSeconds, fwdId;
    String body, mediaType, mediaPath, posterPath, fwdName;
    Double mediaRatio;
    Long stickerId, stickerPackId, pollId, replyToId, threadId, editedAt, pinnedAt, viewedAt;
    JsonNode link, post;
    List<JsonNode> inline = new ArrayList<>();
    List<Integer> mentions = new ArrayList<>();
    final LinkedHashMap<Integer, String> reactions = new LinkedHashMap<>();
    final Map<Integer, Long> viewers = new HashMap<>();
    boolean deleted, silent;
    Integer discConv; // comments thread lives in this conversation ...
    Long discRoot; // ... under this root message
}

final class Poll {
    long id, messageId;
    int authorId, maxChoices = 1;
    String question;
    boolean anonymous, hideResults, allowAdd, finalVotes, closed;
    Long closesAt;
    int optionSeq;
    final List<Option> options = new ArrayList<>();

    static final class Option {
        int id;
        String text;
        Integer byId;
        final LinkedHashSet<Integer> voters = new LinkedHashSet<>();
    }

    boolean isClosed(long now) { return closed || (closesAt != null && now >= closesAt); }
}

final class Pack {
    long id;
    String title;
    int ownerId;
    final List<Sticker> stickers = new ArrayList<>();
    final Set<Integer> addedBy = new LinkedHashSet<>();
}

final class Sticker {
    long id, packId;
    String emoji, mediaPath;
}

final class Gif {
    String id, mp4Path, previewPath, tags, hash;
    int w, h;
    long size, shares, createdAt;
}

final class Media {
    String path, mime, sig;
    int ownerId;
    long maxSize;
    byte[] data;
}

final class Sched {
    long id, sendAt;
    int convId, fromId;
    ObjectNode params;
}

final class Invite {
    String token, email, template;
    int inviterId;
    Integer convId;
    long createdAt;
}
