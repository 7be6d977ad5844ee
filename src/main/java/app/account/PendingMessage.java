/*
 * Immutable value for a message held locally while it is sent: its local id, content, options,
 * whether a send is in flight, and the ApiException of a failed send. State changes go through
 * copyWith, which builds a new instance that differs only in sending and failure. equals, hashCode
 * and toString cover all eleven fields, so two instances are equal only when both content and send
 * state match.
 */
package app.account;

import app.network.ApiException;
import app.velvilin.lite.api.InlineSticker;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;

public final class PendingMessage {
    public final String body;
    public final ApiException failure;
    public final List<InlineSticker> inline;
    public final LinkInput link;
    public final long localId;
    public final List<Long> mentionIds;
    public final String photoUri;
    public final Long replyToId;
    public final boolean sending;
    public final boolean silent;
    public final Integer viewSeconds;

    public PendingMessage(long localId, String body, String photoUri, Long replyToId, List mentionIds, ArrayList inline, boolean silent, Integer viewSeconds, LinkInput link, int mask) {
        // Each set bit in mask replaces one argument with its default before delegating: 4 sets
        // photoUri to null, 16 and 32 set mentionIds and inline to empty lists, and 128 and 256
        // set viewSeconds and link to null. For example, mask 20 (4 plus 16) drops photoUri and
        // mentionIds. Other bits have no effect, and these instances always start with sending
        // true and no failure.
        this(localId, body, (mask & 4) != 0 ? null : photoUri, replyToId, (mask & 16) != 0 ? EmptyList.INSTANCE : mentionIds, (mask & 32) != 0 ? EmptyList.INSTANCE : inline, silent, (mask & 128) != 0 ? null : viewSeconds, (mask & 256) != 0 ? null : link, true, null);
    }

    public static PendingMessage copyWith(PendingMessage pendingMessage, boolean sending, ApiException failure) {
        long localId = pendingMessage.localId;
        String body = pendingMessage.body;
        String photoUri = pendingMessage.photoUri;
        Long replyToId = pendingMessage.replyToId;
        List mentionIds = pendingMessage.mentionIds;
        List inline = pendingMessage.inline;
        boolean silent = pendingMessage.silent;
        Integer viewSeconds = pendingMessage.viewSeconds;
        LinkInput link = pendingMessage.link;
        l4.h_2.e(mentionIds, "mentionIds");
        l4.h_2.e(inline, "inline");
        return new PendingMessage(localId, body, photoUri, replyToId, mentionIds, inline, silent, viewSeconds, link, sending, failure);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PendingMessage)) {
                return false;
            }
            PendingMessage pendingMessage = (PendingMessage) obj;
            // A difference in any one of the eleven fields makes the instances unequal, sending
            // and failure included, so the same message before and after a failed send compares
            // unequal.
            if (this.localId != pendingMessage.localId || !l4.h_2.a(this.body, pendingMessage.body) || !l4.h_2.a(this.photoUri, pendingMessage.photoUri) || !l4.h_2.a(this.replyToId, pendingMessage.replyToId) || !l4.h_2.a(this.mentionIds, pendingMessage.mentionIds) || !l4.h_2.a(this.inline, pendingMessage.inline) || this.silent != pendingMessage.silent || !l4.h_2.a(this.viewSeconds, pendingMessage.viewSeconds) || !l4.h_2.a(this.link, pendingMessage.link) || this.sending != pendingMessage.sending || !l4.h_2.a(this.failure, pendingMessage.failure)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = (Long.hashCode(this.localId) * 31) + (this.body == null ? 0 : this.body.hashCode());
        String uri = this.photoUri;


        // Each step multiplies by 31 and adds the next field's hash; null fields add 0, and
        // booleans add 1231 for true or 1237 for false, the values Boolean.hashCode gives.
        int hashCode2 = ((((((((((((hashCode * 31) + (uri == null ? 0 : uri.hashCode())) * 31) + (this.replyToId == null ? 0 : this.replyToId.hashCode())) * 31) + this.mentionIds.hashCode()) * 31) + this.inline.hashCode()) * 31) + (this.silent ? 1231 : 1237)) * 31) + (this.viewSeconds == null ? 0 : this.viewSeconds.hashCode())) * 31;
        LinkInput linkInput = this.link;
        int hashCode3 = ((((hashCode2 + (linkInput == null ? 0 : linkInput.hashCode())) * 31) + (this.sending ? 1231 : 1237)) * 31) + (this.failure != null ? this.failure.hashCode() : 0);
        return hashCode3;
    }

    @Override
    public final String toString() {
        return "Pending(localId=" + this.localId + ", body=" + this.body + ", photoUri=" + this.photoUri + ", replyToId=" + this.replyToId + ", mentionIds=" + this.mentionIds + ", inline=" + this.inline + ", silent=" + this.silent + ", viewSeconds=" + this.viewSeconds + ", link=" + this.link + ", sending=" + this.sending + ", failure=" + this.failure + ")";
    }

    public PendingMessage(long localId, String body, String photoUri, Long replyToId, List mentionIds, List inline, boolean silent, Integer viewSeconds, LinkInput link, boolean isSending, ApiException failure) {
        l4.h_2.e(mentionIds, "mentionIds");
        l4.h_2.e(inline, "inline");
        this.localId = localId;
        this.body = body;
        this.photoUri = photoUri;
        this.replyToId = replyToId;
        // The lists are stored as given, without a copy, so copyWith shares them with the source
        // and a later change to a list shows in both instances.
        this.mentionIds = mentionIds;
        this.inline = inline;
        this.silent = silent;
        this.viewSeconds = viewSeconds;
        this.link = link;
        this.sending = isSending;
        this.failure = failure;
    }

    /** The error code of a failed send, or null while the message is sending or waiting. */
    public final String getFailureText() {
        // The text is String.valueOf(failure.code) alone, with no message attached.
        return this.failure == null ? null : String.valueOf(this.failure.code);
    }
}
