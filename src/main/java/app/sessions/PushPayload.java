/*
 * Immutable push message record of ten fields, with equality, hashing and a debug string over all
 * of them, plus a shared sender-prefix pattern and a companion instance.
 */
package app.sessions;

import util.Outlines;
import kotlin.text.Regex;

public final class PushPayload {
    public static final PushPayloadCompanion Companion = new PushPayloadCompanion();
    /**
     * Matches 1 to 60 characters at the start with no colon or newline, followed by ": ". "Ann:
     * hi" matches "Ann: ", while "a:b: hi" does not, because the first run stops at the colon and
     * the next character is not a space.
     */
    public static final Regex senderPrefixPattern = new Regex("^[^:\n]{1,60}: ");
    /**
     * conversationId and messageId are boxed, so either may be null, and hashCode counts a null as
     * 0.
     */
    public final Integer conversationId;
    public final String emoji;
    public final Long messageId;
    public final String sender;
    public final boolean silent;
    public final String type;
    public final String body;
    public final String ev;
    public final String serverTag;
    public final String title;

    public PushPayload(Integer conversationId, Long messageId, String type, boolean silent, String sender, String title, String body, String ev, String serverTag, String emoji) {
        this.conversationId = conversationId;
        this.messageId = messageId;
        this.type = type;
        this.silent = silent;
        this.sender = sender;
        this.title = title;
        this.body = body;
        this.ev = ev;
        this.serverTag = serverTag;
        this.emoji = emoji;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushPayload)) {
            return false;
        }
        PushPayload other = (PushPayload) obj;
        // All ten fields take part: the object fields are compared with l4.h_2.a, and silent is
        // compared with ==.
        return l4.h_2.a(this.conversationId, other.conversationId) && l4.h_2.a(this.messageId, other.messageId) && l4.h_2.a(this.type, other.type) && this.silent == other.silent && l4.h_2.a(this.sender, other.sender) && l4.h_2.a(this.title, other.title) && l4.h_2.a(this.body, other.body) && l4.h_2.a(this.ev, other.ev) && l4.h_2.a(this.serverTag, other.serverTag) && l4.h_2.a(this.emoji, other.emoji);
    }

    public final int hashCode() {
        Integer num = this.conversationId;
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        Long l = this.messageId;
        // Uses the usual multiply-by-31 chain. conversationId and messageId come first, type is
        // folded in through Outlines.combineHash, then silent counts as 1231 or 1237, then each
        // string counts with null as 0.
        int result = Outlines.combineHash((hashCode + (l == null ? 0 : l.hashCode())) * 31, 31, this.type) + (this.silent ? 1231 : 1237);
        String sender = this.sender;
        result = (result * 31) + (sender == null ? 0 : sender.hashCode());
        String title = this.title;
        result = (result * 31) + (title == null ? 0 : title.hashCode());
        String body = this.body;
        result = (result * 31) + (body == null ? 0 : body.hashCode());
        String ev = this.ev;
        result = (result * 31) + (ev == null ? 0 : ev.hashCode());
        String serverTag = this.serverTag;
        result = (result * 31) + (serverTag == null ? 0 : serverTag.hashCode());
        String str = this.emoji;
        return (result * 31) + (str != null ? str.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PushPayload(conversationId=");
        sb.append(this.conversationId);
        sb.append(", messageId=");
        sb.append(this.messageId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", silent=");
        sb.append(this.silent);
        sb.append(", sender=");
        // sender, title, body and ev go through Outlines.appendFields together with the labels
        // that follow them, while serverTag and emoji are appended directly.
        Outlines.appendFields(sb, this.sender, ", title=", this.title, ", body=");
        Outlines.appendFields(sb, this.body, ", ev=", this.ev, ", serverTag=");
        sb.append(this.serverTag);
        sb.append(", emoji=");
        sb.append(this.emoji);
        sb.append(")");
        return sb.toString();
    }
}
