/*
 * Holds one chat message as an immutable value with 34 instance fields and converts it to and from
 * any kotlinx.serialization format through the nested $serializer. Decoding collects element
 * values plus two presence bitmasks, then hands both to the mask-taking constructor, which
 * requires element 0 and fills defaults for the rest. Encoding always writes element 0 and skips
 * the others while they equal those same defaults, unless the format asks for defaults. Element
 * indices, bit positions and default values must stay aligned across the descriptor,
 * childSerializers, deserialize, serialize and that constructor. The list elements 20, 22 and 23
 * take their serializers from shared static Lazy objects built in the class initializer, and copy,
 * equals, hashCode and toString work over the same fields.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.collections.EmptyList;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import app.factory.FactoryDispatcher;

import helpers.DataClassHelpers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class Message {
    /**
     * Singleton Companion; its one shown method returns the shared $serializer instance, and
     * serializer() below routes through it.
     */
    public static final Companion Companion = new Companion();

    /** Kotlin callers write Message.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<Message> serializer() {
        // Delegates to Companion so every caller reaches the same $serializer.INSTANCE; the
        // suppression covers the unchecked conversion of the raw KSerializer that
        // Companion.serializer returns.
        return Companion.serializer();
    }
    // Lazily created serializers for the list fields (indices 20, 22 and 23).
    public static final Lazy[] childSerializerLazies;
    /**
     * Element 0, serial name "id", and the only element the mask constructor demands, so input
     * lacking it fails with a missing-field exception instead of taking a default.
     */
    public final long messageId; // id
    /**
     * Elements 1 and 2 default to 0 when absent and are left out of output while 0, so a zero
     * value and a missing value decode the same.
     */
    public final int conversationId;
    public final int fromId;
    /**
     * Element 3, read and written through Peer's generated serializer wrapped as nullable, and
     * null when absent from input.
     */
    public final Peer sender;
    public final Integer toId;
    public final String body;
    public final String editedAt;
    public final Integer systemEvent;
    public final String mediaType;
    public final String mediaUrl;
    public final Long stickerId;
    public final Long stickerPackId;
    public final String posterUrl;
    public final Double mediaRatio;
    /**
     * Element 14; absent input gives false, while copy sets it to true whenever the 16384 bit of
     * its mask is clear.
     */
    public final boolean mediaExpired;
    public final Integer viewSeconds;
    /**
     * Element 16; absent input gives null, while copy sets it to the literal "now" whenever the
     * 65536 bit of its mask is clear.
     */
    public final String viewedAt;
    public final int viewCount;
    public final Poll poll;
    public final Article article;
    /**
     * Element 20, a raw List whose serializer comes from childSerializerLazies[20]; absent input
     * yields EmptyList rather than null.
     */
    public final List inlineStickers;
    public final LinkCard link;
    /**
     * Element 22; absent input yields EmptyList, and serialize omits it while empty unless the
     * format forces defaults.
     */
    public final List<Reaction> reactions;
    /**
     * Element 23, the third list, with the same EmptyList default and omission rule as
     * inlineStickers and reactions.
     */
    public final List mentions;
    public final ReplyPreview replyTo;
    public final ForwardLabel forwardedFrom;
    public final PostCard post;
    public final Integer commentCount;
    public final DiscussionRef discussion;
    public final Long threadId;
    public final String pinnedAt;
    /**
     * Element 31 and the only reference field the full constructor null-checks; absent input gives
     * "", and "" is left out of output unless defaults are forced.
     */
    public final String createdAt;
    /**
     * Element 32, the last one; its presence is tracked in the lowest bit of the second mask
     * because the first int already spends all 32 bits on elements 0 to 31.
     */
    public final boolean read;
    /**
     * Has no serial element: decoding always yields false and serialize never writes it, while
     * equals and hashCode still include it, so a true value comes back false after a round trip.
     */
    public final boolean unsupported;

    static {
        // FactoryDispatcher is built with 20 here and with 21 and 22 below; each serves as the
        // initializer of one Lazy, and the values those Lazy objects yield are used as the
        // serializers of the list elements at indices 20, 22 and 23.
        FactoryDispatcher factory = new FactoryDispatcher(20);
        // PUBLICATION mode lets the initializer run on more than one thread at once during first
        // access, without locking, and every caller then gets the first value that was stored.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;

        // The array has 33 slots, one per serial element, so code indexes it by element number;
        // only slots 20, 22 and 23 hold a Lazy and every other slot is null, so calling getValue
        // at any other index throws a NullPointerException.
        childSerializerLazies = new Lazy[]{null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                LazyKt.lazy(mode, factory), null,
                LazyKt.lazy(mode, new FactoryDispatcher(21)),
                LazyKt.lazy(mode, new FactoryDispatcher(22)),
                null, null, null, null, null, null, null, null, null
        };
    }

    // A set bit in i keeps the original field; a clear bit takes the given (or fixed) value.
    public static Message copy(Message message, Peer peer, ArrayList arrayList, Integer num, DiscussionRef discussionRef, boolean z, int i, int i2) {
        // Fields outside the mask always come from message, unsupported included; only sender (8),
        // mediaUrl (512), mediaExpired (16384), viewedAt (65536), reactions (4194304),
        // commentCount (134217728), discussion (268435456) and read (lowest bit of i2) can differ
        // from the original.
        long j = message.messageId;
        int i3 = message.conversationId;
        int i4 = message.fromId;
        // For example i = 8 keeps message.sender and ignores peer, while i = 0 uses peer even when
        // it is null.
        Peer peer2 = peer;
        if ((i & 8) != 0) peer2 = message.sender;
        Integer num2 = message.toId;
        String str = message.body;
        String str2 = message.editedAt;
        Integer num3 = message.systemEvent;
        String str3 = message.mediaType;
        // mediaUrl has no parameter: with the 512 bit clear it becomes null, so a caller who wants
        // to keep it must set that bit.
        String str4 = null;
        if ((i & 512) != 0) str4 = message.mediaUrl;
        Long l = message.stickerId;
        Long l2 = message.stickerPackId;
        String str5 = message.posterUrl;
        Double d = message.mediaRatio;
        // mediaExpired has no parameter either; with the 16384 bit clear the result is true
        // whatever message holds, and with it set the original value is kept.
        boolean z3 = ((i & 16384) == 0) || message.mediaExpired;
        Integer num4 = message.viewSeconds;
        // viewedAt has no parameter; it becomes the literal "now" unless the 65536 bit is set.
        String str6 = "now";
        if ((i & 65536) != 0) {
            str6 = message.viewedAt;
        }
        int i5 = message.viewCount;
        Poll poll = message.poll;
        Article article = message.article;
        List list = message.inlineStickers;
        LinkCard linkCard = message.link;
        // reactions takes the arrayList argument unless the 4194304 bit is set; a null arrayList
        // with that bit clear is caught by the null check below.
        List arrayList2 = arrayList;
        if ((i & 4194304) != 0) arrayList2 = message.reactions;
        List list2 = message.mentions;
        ReplyPreview replyPreview = message.replyTo;
        ForwardLabel forwardLabel = message.forwardedFrom;
        PostCard postCard = message.post;
        Integer num5 = num;
        if ((i & 134217728) != 0) num5 = message.commentCount;
        DiscussionRef discussionRef2 = discussionRef;
        if ((i & 268435456) != 0) discussionRef2 = message.discussion;
        Long l3 = message.threadId;
        String str7 = message.pinnedAt;
        String str8 = message.createdAt;
        // read is the one field steered by the second mask: the lowest bit of i2 keeps
        // message.read, otherwise z is used.
        boolean z2 = z;
        if ((i2 & 1) != 0) z2 = message.read;
        boolean z4 = message.unsupported;
        message.getClass();
        // These checks run before construction, so a null list or createdAt fails here, although
        // the full constructor itself checks only createdAt.
        Intrinsics.checkNotNullParameter(list, "inlineStickers");
        Intrinsics.checkNotNullParameter(arrayList2, "reactions");
        Intrinsics.checkNotNullParameter(list2, "mentions");
        Intrinsics.checkNotNullParameter(str8, "createdAt");
        // Arguments follow the full constructor's declaration order; with i = 406929928 (the sum
        // of all seven maskable bits) and the lowest bit of i2 set, every field is kept and the
        // result equals message.
        return new Message(j, i3, i4, peer2, num2, str, str2, num3, str3, str4, l, l2, str5, d, z3,
                num4, str6, i5, poll, article, list,
                linkCard, arrayList2, list2,
                replyPreview, forwardLabel, postCard,
                num5, discussionRef2,
                l3, str7, str8, z2, z4);
    }

    /**
     * Compares all 34 fields in declaration order and returns false at the first difference;
     * primitives use !=, the rest Intrinsics.areEqual, which treats two nulls as equal and
     * otherwise calls equals on the left value.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Message)) return false;
        Message message = (Message) obj;
        if (this.messageId != message.messageId) return false;
        if (this.conversationId != message.conversationId) return false;
        if (this.fromId != message.fromId) return false;
        if (!Intrinsics.areEqual(this.sender, message.sender)) return false;
        if (!Intrinsics.areEqual(this.toId, message.toId)) return false;
        if (!Intrinsics.areEqual(this.body, message.body)) return false;
        if (!Intrinsics.areEqual(this.editedAt, message.editedAt)) return false;
        if (!Intrinsics.areEqual(this.systemEvent, message.systemEvent)) return false;
        if (!Intrinsics.areEqual(this.mediaType, message.mediaType)) return false;
        if (!Intrinsics.areEqual(this.mediaUrl, message.mediaUrl)) return false;
        if (!Intrinsics.areEqual(this.stickerId, message.stickerId)) return false;
        if (!Intrinsics.areEqual(this.stickerPackId, message.stickerPackId)) return false;
        if (!Intrinsics.areEqual(this.posterUrl, message.posterUrl)) return false;
        // mediaRatio is compared through Double.equals, so two NaN values count as equal while 0.0
        // and -0.0 do not.
        if (!Intrinsics.areEqual(this.mediaRatio, message.mediaRatio)) return false;
        if (this.mediaExpired != message.mediaExpired) return false;
        if (!Intrinsics.areEqual(this.viewSeconds, message.viewSeconds)) return false;
        if (!Intrinsics.areEqual(this.viewedAt, message.viewedAt)) return false;
        if (this.viewCount != message.viewCount) return false;
        if (!Intrinsics.areEqual(this.poll, message.poll)) return false;
        if (!Intrinsics.areEqual(this.article, message.article)) return false;
        // Lists compare by List.equals, so an empty ArrayList equals EmptyList and element order
        // matters.
        if (!Intrinsics.areEqual(this.inlineStickers, message.inlineStickers)) return false;
        if (!Intrinsics.areEqual(this.link, message.link)) return false;
        if (!Intrinsics.areEqual(this.reactions, message.reactions)) return false;
        if (!Intrinsics.areEqual(this.mentions, message.mentions)) return false;
        if (!Intrinsics.areEqual(this.replyTo, message.replyTo)) return false;
        if (!Intrinsics.areEqual(this.forwardedFrom, message.forwardedFrom)) return false;
        if (!Intrinsics.areEqual(this.post, message.post)) return false;
        if (!Intrinsics.areEqual(this.commentCount, message.commentCount)) return false;
        if (!Intrinsics.areEqual(this.discussion, message.discussion)) return false;
        if (!Intrinsics.areEqual(this.threadId, message.threadId)) return false;
        if (!Intrinsics.areEqual(this.pinnedAt, message.pinnedAt)) return false;
        if (!Intrinsics.areEqual(this.createdAt, message.createdAt)) return false;
        if (this.read != message.read) return false;
        return this.unsupported == message.unsupported;
    }

    /**
     * Folds every field compared in equals into one int with a multiply-by-31 chain in the same
     * order; the three lists and createdAt pass through DataClassHelpers, whose results take the
     * place of the running value.
     */
    @Override
    public final int hashCode() {
        // The long id is folded to an int as Long.hashCode does: for id = 4294967301 (high word 1,
        // low word 5) the xor gives 4294967300 and the int cast keeps 4.
        long id = this.messageId;
        int m = (((int) (id ^ id >>> 32) * 31
                + this.conversationId) * 31
                + this.fromId) * 31;
        Peer peer = this.sender;
        // A null reference contributes 0, so a null sender and a sender whose hashCode is 0 add
        // the same amount.
        int i2 = (m + (peer == null ? 0 : peer.hashCode())) * 31;
        Integer num = this.toId;
        int hashCode = (i2 + (num == null ? 0 : num.hashCode())) * 31;
        String str = this.body;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.editedAt;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num2 = this.systemEvent;
        int hashCode4 = (hashCode3 + (num2 == null ? 0 : num2.hashCode())) * 31;
        String str3 = this.mediaType;
        int hashCode5 = (hashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.mediaUrl;
        int hashCode6 = (hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Long l = this.stickerId;
        int hashCode7 = (hashCode6 + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.stickerPackId;
        int hashCode8 = (hashCode7 + (l2 == null ? 0 : l2.hashCode())) * 31;
        String str5 = this.posterUrl;
        int hashCode9 = (hashCode8 + (str5 == null ? 0 : str5.hashCode())) * 31;
        Double d = this.mediaRatio;
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        int hashCode10 = (((hashCode9 + (d == null ? 0 : d.hashCode())) * 31) + (this.mediaExpired ? 1231 : 1237)) * 31;
        Integer num3 = this.viewSeconds;
        int hashCode11 = (hashCode10 + (num3 == null ? 0 : num3.hashCode())) * 31;
        String str6 = this.viewedAt;
        // viewCount is an int and is added directly with no hashing step.
        int hashCode12 = (((hashCode11 + (str6 == null ? 0 : str6.hashCode())) * 31) + this.viewCount) * 31;
        Poll poll = this.poll;
        int hashCode13 = (hashCode12 + (poll == null ? 0 : poll.hashCode())) * 31;
        Article article = this.article;
        int hashCode14 = (hashCode13 + (article == null ? 0 : article.hashCode())) * 31;
        // The helper receives the running value already multiplied by 31 for article and returns
        // the next running value, which the following steps build on.
        int m2 = DataClassHelpers.hashList(this.inlineStickers, hashCode14, 31);
        LinkCard linkCard = this.link;
        int m3 = (m2 + (linkCard == null ? 0 : linkCard.hashCode())) * 31;
        int m4 = DataClassHelpers.hashList(this.reactions, m3, 31);
        int m5 = DataClassHelpers.hashList(this.mentions, m4, 31);
        ReplyPreview replyPreview = this.replyTo;
        int m6 = (m5 + (replyPreview == null ? 0 : replyPreview.hashCode())) * 31;
        ForwardLabel forwardLabel = this.forwardedFrom;
        int m7 = (m6 + (forwardLabel == null ? 0 : forwardLabel.hashCode())) * 31;
        PostCard postCard = this.post;
        int m8 = (m7 + (postCard == null ? 0 : postCard.hashCode())) * 31;
        Integer num4 = this.commentCount;
        int m9 = (m8 + (num4 == null ? 0 : num4.hashCode())) * 31;
        DiscussionRef discussionRef = this.discussion;
        int m10 = (m9 + (discussionRef == null ? 0 : discussionRef.hashCode())) * 31;
        Long l3 = this.threadId;
        int m11 = (m10 + (l3 == null ? 0 : l3.hashCode())) * 31;
        String str7 = this.pinnedAt;
        // pinnedAt is added and multiplied first, then createdAt goes through hashString, and
        // read's 1231 or 1237 is added to that result before the last step folds in unsupported.
        int hashCode15 = DataClassHelpers.hashString((m11 + (str7 == null ? 0 : str7.hashCode())) * 31, 31, this.createdAt)
                + (this.read ? 1231 : 1237);

        return (hashCode15 * 31) + (!this.unsupported ? 1237 : 1231);
    }

    /**
     * Writes every field in declaration order as name=value pairs inside Message(...), labelling
     * messageId as id to match its serial name; values appended directly to the StringBuilder
     * print null as "null".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Message(id=");
        sb.append(this.messageId);
        sb.append(", conversationId=");
        sb.append(this.conversationId);
        sb.append(", fromId=");
        sb.append(this.fromId);
        sb.append(", sender=");
        sb.append(this.sender);
        sb.append(", toId=");
        sb.append(this.toId);
        sb.append(", body=");
        sb.append(this.body);
        sb.append(", editedAt=");
        sb.append(this.editedAt);
        sb.append(", systemEvent=");
        sb.append(this.systemEvent);
        // mediaType with mediaUrl, and later pinnedAt with createdAt, go through
        // DataClassHelpers.appendPair, which is passed both labels and values in output order.
        DataClassHelpers.appendPair(sb, ", mediaType=", this.mediaType, ", mediaUrl=", this.mediaUrl);
        sb.append(", stickerId=");
        sb.append(this.stickerId);
        sb.append(", stickerPackId=");
        sb.append(this.stickerPackId);
        sb.append(", posterUrl=");
        sb.append(this.posterUrl);
        sb.append(", mediaRatio=");
        sb.append(this.mediaRatio);
        sb.append(", mediaExpired=");
        sb.append(this.mediaExpired);
        sb.append(", viewSeconds=");
        sb.append(this.viewSeconds);
        sb.append(", viewedAt=");
        sb.append(this.viewedAt);
        sb.append(", viewCount=");
        sb.append(this.viewCount);
        sb.append(", poll=");
        sb.append(this.poll);
        sb.append(", article=");
        sb.append(this.article);
        sb.append(", inlineStickers=");
        sb.append(this.inlineStickers);
        sb.append(", link=");
        sb.append(this.link);
        sb.append(", reactions=");
        sb.append(this.reactions);
        sb.append(", mentions=");
        sb.append(this.mentions);
        sb.append(", replyTo=");
        sb.append(this.replyTo);
        sb.append(", forwardedFrom=");
        sb.append(this.forwardedFrom);
        sb.append(", post=");
        sb.append(this.post);
        sb.append(", commentCount=");
        sb.append(this.commentCount);
        sb.append(", discussion=");
        sb.append(this.discussion);
        sb.append(", threadId=");
        sb.append(this.threadId);
        DataClassHelpers.appendPair(sb, ", pinnedAt=", this.pinnedAt, ", createdAt=", this.createdAt);
        sb.append(", read=");
        sb.append(this.read);
        sb.append(", unsupported=");
        sb.append(this.unsupported);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Stateless holder for serializer(); the static Companion field holds its one instance.
     */
    public static final class Companion {

        /**
         * Returns the same $serializer singleton on every call, raw-typed.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the serializer: bits in i and i2 mark the elements that were present in the input.
    public Message(int i, int i2, long j, int i3, int i4, Peer peer, Integer num, String str, String str2, Integer num2, String str3,
            String str4, Long l, Long l2, String str5, Double d, boolean z, Integer num3, String str6, int i5, Poll poll, Article article,
            List list, LinkCard linkCard, List list2, List list3, ReplyPreview replyPreview, ForwardLabel forwardLabel, PostCard postCard,
            Integer num4, DiscussionRef discussionRef, Long l3, String str7, String str8, boolean z2) {
        // Element n sets the bit 1 << n of i for n from 0 to 31, with element 31 (createdAt) on
        // the sign bit, and element 32 (read) sets the lowest bit of i2; the expected masks {1, 0}
        // name id as the one required element for the exception report.
        if ((i & 1) != 1) {
            PluginExceptionsKt.throwArrayMissingFieldException(new int[]{i, i2}, new int[]{1, 0}, $serializer.INSTANCE.getDescriptor());
            // throwArrayMissingFieldException always throws, so this line is never reached; it
            // ends the branch so the final fields only need assigning on the other path.
            throw null;
        } else {
            this.messageId = j;
            // Each absent element gets the same default that serialize skips: 0 for ints, null for
            // nullable types, EmptyList for lists, "" for createdAt and false for booleans;
            // changing one side without the other makes round trips lose or invent values.
            if ((i & 2) == 0) this.conversationId = 0;
            else this.conversationId = i3;
            if ((i & 4) == 0) this.fromId = 0;
            else this.fromId = i4;
            if ((i & 8) == 0) this.sender = null;
            else this.sender = peer;
            if ((i & 16) == 0) this.toId = null;
            else this.toId = num;
            if ((i & 32) == 0) this.body = null;
            else this.body = str;
            if ((i & 64) == 0) this.editedAt = null;
            else this.editedAt = str2;
            if ((i & 128) == 0) this.systemEvent = null;
            else this.systemEvent = num2;
            if ((i & 256) == 0) this.mediaType = null;
            else this.mediaType = str3;
            if ((i & 512) == 0) this.mediaUrl = null;
            else this.mediaUrl = str4;
            if ((i & 1024) == 0) this.stickerId = null;
            else this.stickerId = l;
            if ((i & 2048) == 0) this.stickerPackId = null;
            else this.stickerPackId = l2;
            if ((i & 4096) == 0) this.posterUrl = null;
            else this.posterUrl = str5;
            if ((i & 8192) == 0) this.mediaRatio = null;
            else this.mediaRatio = d;
            if ((i & 16384) == 0) this.mediaExpired = false;
            else this.mediaExpired = z;
            if ((i & 32768) == 0) this.viewSeconds = null;
            else this.viewSeconds = num3;
            if ((i & 65536) == 0) this.viewedAt = null;
            else this.viewedAt = str6;
            if ((i & 131072) == 0) this.viewCount = 0;
            else this.viewCount = i5;
            if ((i & 262144) == 0) this.poll = null;
            else this.poll = poll;
            if ((i & 524288) == 0) this.article = null;
            else this.article = article;
            // EmptyList.INSTANCE is Kotlin's shared read-only empty list, so a decoded message
            // without this element holds a list that rejects additions.
            if ((i & 1048576) == 0) this.inlineStickers = EmptyList.INSTANCE;
            else this.inlineStickers = list;
            if ((i & 2097152) == 0) this.link = null;
            else this.link = linkCard;
            if ((i & 4194304) == 0) this.reactions = EmptyList.INSTANCE;
            else this.reactions = list2;
            if ((i & 8388608) == 0) this.mentions = EmptyList.INSTANCE;
            else this.mentions = list3;
            if ((i & 16777216) == 0) this.replyTo = null;
            else this.replyTo = replyPreview;
            if ((i & 33554432) == 0) this.forwardedFrom = null;
            else this.forwardedFrom = forwardLabel;
            if ((i & 67108864) == 0) this.post = null;
            else this.post = postCard;
            if ((i & 134217728) == 0) this.commentCount = null;
            else this.commentCount = num4;
            if ((i & 268435456) == 0) this.discussion = null;
            else this.discussion = discussionRef;
            if ((i & 536870912) == 0) this.threadId = null;
            else this.threadId = l3;
            if ((1073741824 & i) == 0) this.pinnedAt = null;
            else this.pinnedAt = str7;
            // Integer.MIN_VALUE is the single bit 31, the presence flag of createdAt.
            if ((i & Integer.MIN_VALUE) == 0) this.createdAt = "";
            else this.createdAt = str8;
            if ((i2 & 1) == 0) this.read = false;
            else this.read = z2;
            // unsupported has no serial element and no parameter here, so every decoded message
            // starts with false.
            this.unsupported = false;
        }
    }

    /**
     * Stores each argument as given; only createdAt is null-checked, so a null list passes this
     * constructor but would fail copy's checks later.
     */
    public Message(long messageId, int conversationId, int fromId, Peer sender, Integer toId, String body, String editedAt,
            Integer systemEvent, String mediaType, String mediaUrl, Long stickerId, Long stickerPackId, String posterUrl,
            Double mediaRatio, boolean mediaExpired, Integer viewSeconds, String viewedAt, int viewCount, Poll poll,
            Article article, List inlineStickers, LinkCard link, List reactions, List mentions, ReplyPreview replyTo,
            ForwardLabel forwardedFrom, PostCard post, Integer commentCount, DiscussionRef discussion, Long threadId,
            String pinnedAt, String createdAt, boolean read, boolean unsupported) {
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        this.messageId = messageId;
        this.conversationId = conversationId;
        this.fromId = fromId;
        this.sender = sender;
        this.toId = toId;
        this.body = body;
        this.editedAt = editedAt;
        this.systemEvent = systemEvent;
        this.mediaType = mediaType;
        this.mediaUrl = mediaUrl;
        this.stickerId = stickerId;
        this.stickerPackId = stickerPackId;
        this.posterUrl = posterUrl;
        this.mediaRatio = mediaRatio;
        this.mediaExpired = mediaExpired;
        this.viewSeconds = viewSeconds;
        this.viewedAt = viewedAt;
        this.viewCount = viewCount;
        this.poll = poll;
        this.article = article;
        this.inlineStickers = inlineStickers;
        this.link = link;
        this.reactions = reactions;
        this.mentions = mentions;
        this.replyTo = replyTo;
        this.forwardedFrom = forwardedFrom;
        this.post = post;
        this.commentCount = commentCount;
        this.discussion = discussion;
        this.threadId = threadId;
        this.pinnedAt = pinnedAt;
        this.createdAt = createdAt;
        this.read = read;
        this.unsupported = unsupported;
    }

    /**
     * Here a set bit means "use the default", the reverse of copy: 2 zeroes conversationId, 4
     * zeroes fromId, 32 nulls body, 256 nulls mediaType, 2097152 nulls link, 16777216 nulls
     * replyTo and the sign bit gives createdAt "". Every other field takes a fixed default such as
     * null, 0, false or EmptyList. unsupported is true when the 2 bit of defaultMask2 is clear, so
     * defaultMask2 = 0 gives true and 2 gives false.
     */
    public Message(long j, int i, int i2, String str, String str2, LinkCard linkCard, ReplyPreview replyPreview, String str3, int defaultMask, int defaultMask2) {
        this(j, (defaultMask & 2) != 0 ? 0 : i, (defaultMask & 4) != 0 ? 0 : i2, null, null, (defaultMask & 32) != 0 ? null : str, null, null, (defaultMask & 256) != 0 ? null : str2, null, null, null, null, null, false, null, null, 0, null, null, EmptyList.INSTANCE, (defaultMask & 2097152) != 0 ? null : linkCard, EmptyList.INSTANCE, EmptyList.INSTANCE, (defaultMask & 16777216) != 0 ? null : replyPreview, null, null, null, null, null, null, (defaultMask & Integer.MIN_VALUE) != 0 ? "" : str3, false, (defaultMask2 & 2) == 0);
    }

    /**
     * Stateless singleton implementing GeneratedSerializer for Message; its descriptor is built
     * once in the static block and shared by every call.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // 33 elements, one fewer than the instance fields because unsupported is not
            // serialized; the order of the addElement calls fixes the indices that every switch
            // case, mask bit and array slot in this class relies on.
            PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.Message", INSTANCE, 33);
            // false marks id as required; every later element is optional, which is what lets the
            // mask constructor fill defaults for them.
            descriptorBuilder.addElement("id", false);
            descriptorBuilder.addElement("conversationId", true);
            descriptorBuilder.addElement("fromId", true);
            descriptorBuilder.addElement("sender", true);
            descriptorBuilder.addElement("toId", true);
            descriptorBuilder.addElement("body", true);
            descriptorBuilder.addElement("editedAt", true);
            descriptorBuilder.addElement("systemEvent", true);
            descriptorBuilder.addElement("mediaType", true);
            descriptorBuilder.addElement("mediaUrl", true);
            descriptorBuilder.addElement("stickerId", true);
            descriptorBuilder.addElement("stickerPackId", true);
            descriptorBuilder.addElement("posterUrl", true);
            descriptorBuilder.addElement("mediaRatio", true);
            descriptorBuilder.addElement("mediaExpired", true);
            descriptorBuilder.addElement("viewSeconds", true);
            descriptorBuilder.addElement("viewedAt", true);
            descriptorBuilder.addElement("viewCount", true);
            descriptorBuilder.addElement("poll", true);
            descriptorBuilder.addElement("article", true);
            descriptorBuilder.addElement("inlineStickers", true);
            descriptorBuilder.addElement("link", true);
            descriptorBuilder.addElement("reactions", true);
            descriptorBuilder.addElement("mentions", true);
            descriptorBuilder.addElement("replyTo", true);
            descriptorBuilder.addElement("forwardedFrom", true);
            descriptorBuilder.addElement("post", true);
            descriptorBuilder.addElement("commentCount", true);
            descriptorBuilder.addElement("discussion", true);
            descriptorBuilder.addElement("threadId", true);
            descriptorBuilder.addElement("pinnedAt", true);
            descriptorBuilder.addElement("createdAt", true);
            descriptorBuilder.addElement("read", true);
            descriptor = descriptorBuilder;
        }

        /**
         * Private so INSTANCE stays the only instance.
         */
        private $serializer() {
        }

        /**
         * Returns one serializer per element, indexed like the descriptor; nullable fields get
         * getNullable wrappers, the primitives and createdAt do not, and the three list slots
         * force their Lazy values.
         */
        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = Message.childSerializerLazies; // 20, 22, 23
            // Created as a KSerializer array behind an Object[] reference, so the cast on return
            // succeeds.
            Object[] result = new KSerializer[33];

            LongSerializer longSerializer = LongSerializer.INSTANCE;
            result[0] = longSerializer;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            result[1] = intSerializer;
            result[2] = intSerializer;
            result[3] = BuiltinSerializersKt.getNullable(Peer.$serializer.INSTANCE);
            result[4] = BuiltinSerializersKt.getNullable(intSerializer);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            result[5] = BuiltinSerializersKt.getNullable(stringSerializer);
            result[6] = BuiltinSerializersKt.getNullable(stringSerializer);
            result[7] = BuiltinSerializersKt.getNullable(intSerializer);
            result[8] = BuiltinSerializersKt.getNullable(stringSerializer);
            result[9] = BuiltinSerializersKt.getNullable(stringSerializer);
            result[10] = BuiltinSerializersKt.getNullable(longSerializer);
            result[11] = BuiltinSerializersKt.getNullable(longSerializer);
            result[12] = BuiltinSerializersKt.getNullable(stringSerializer);
            result[13] = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            result[14] = booleanSerializer;
            result[15] = BuiltinSerializersKt.getNullable(intSerializer);
            result[16] = BuiltinSerializersKt.getNullable(stringSerializer);
            result[17] = intSerializer;
            result[18] = BuiltinSerializersKt.getNullable(Poll.$serializer.INSTANCE);
            result[19] = BuiltinSerializersKt.getNullable(Article.Serializer.INSTANCE);
            // The list serializers are not wrapped in getNullable, matching the non-null list
            // fields.
            result[20] = lazySerializers[20].getValue();
            result[21] = BuiltinSerializersKt.getNullable(LinkCard.$serializer.INSTANCE);
            result[22] = lazySerializers[22].getValue();
            result[23] = lazySerializers[23].getValue();
            result[24] = BuiltinSerializersKt.getNullable(ReplyPreview.$serializer.INSTANCE);
            result[25] = BuiltinSerializersKt.getNullable(ForwardLabel.$serializer.INSTANCE);
            result[26] = BuiltinSerializersKt.getNullable(PostCard.$serializer.INSTANCE);
            result[27] = BuiltinSerializersKt.getNullable(intSerializer);
            result[28] = BuiltinSerializersKt.getNullable(DiscussionRef.$serializer.INSTANCE);
            result[29] = BuiltinSerializersKt.getNullable(longSerializer);
            result[30] = BuiltinSerializersKt.getNullable(stringSerializer);
            // createdAt is non-nullable here, unlike pinnedAt just above.
            result[31] = stringSerializer;
            result[32] = booleanSerializer;
            return (KSerializer[]) result;
        }

        /**
         * Reads elements in whatever order the decoder reports them, storing each in a local and
         * setting its presence bit, then builds the Message through the mask constructor, which
         * enforces id and supplies defaults. For example input holding only id and read ends with
         * mask = 1 and mask2 = 1, giving conversationId 0, empty lists, createdAt "" and read as
         * decoded.
         */
        @Override
        public final Message deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor2);
            Lazy[] lazySerializers = Message.childSerializerLazies; // 20, 22, 23
            List inlineStickers = null;
            // The starting values never reach the result when their bit stays unset, because the
            // mask constructor then ignores the argument and uses its own default.
            long id = 0L;
            String pinnedAt = null;
            Long threadId = null;
            DiscussionRef discussion = null;
            LinkCard link = null;
            List reactions = null;
            List mentions = null;
            ReplyPreview replyTo = null;
            ForwardLabel forwardedFrom = null;
            Poll poll = null;
            PostCard post = null;
            Integer commentCount = null;
            Article article = null;
            Peer sender = null;
            Integer toId = null;
            String body = null;
            String editedAt = null;
            Integer systemEvent = null;
            String mediaType = null;
            String mediaUrl = null;
            Long stickerId = null;
            Long stickerPackId = null;
            String posterUrl = null;
            Double mediaRatio = null;
            Integer viewSeconds = null;
            String viewedAt = null;
            String createdAt = null;
            // mask holds the presence bits for elements 0 to 31 and mask2 the single bit for
            // element 32.
            int mask = 0;
            boolean decoding = true;
            int mask2 = 0;
            int conversationId = 0;
            int fromId = 0;
            boolean mediaExpired = false;
            int viewCount = 0;
            boolean read = false;
            while (decoding) {
                // decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE) when no elements
                // remain; any other value outside 0 to 32 falls to default and raises
                // UnknownFieldException.
                int index = composite.decodeElementIndex(descriptor2);
                switch (index) {
                    case -1:
                        decoding = false;
                        continue;
                    case 0:
                        id = composite.decodeLongElement(descriptor2, 0);
                        mask |= 1;
                        continue;
                    case 1:
                        conversationId = composite.decodeIntElement(descriptor2, 1);
                        mask |= 2;
                        continue;
                    case 2:
                        fromId = composite.decodeIntElement(descriptor2, 2);
                        mask |= 4;
                        continue;
                    case 3:
                        // The current local is passed as the previous value, which the decoder may
                        // use when the same element appears more than once.
                        sender = (Peer) composite.decodeNullableSerializableElement(descriptor2, 3, Peer.$serializer.INSTANCE, sender);
                        mask |= 8;
                        continue;
                    case 4:
                        toId = (Integer) composite.decodeNullableSerializableElement(descriptor2, 4, IntSerializer.INSTANCE, toId);
                        mask |= 16;
                        continue;
                    case 5:
                        body = (String) composite.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, body);
                        mask |= 32;
                        continue;
                    case 6:
                        editedAt = (String) composite.decodeNullableSerializableElement(descriptor2, 6, StringSerializer.INSTANCE, editedAt);
                        mask |= 64;
                        continue;
                    case 7:
                        systemEvent = (Integer) composite.decodeNullableSerializableElement(descriptor2, 7, IntSerializer.INSTANCE, systemEvent);
                        mask |= 128;
                        continue;
                    case 8:
                        mediaType = (String) composite.decodeNullableSerializableElement(descriptor2, 8, StringSerializer.INSTANCE, mediaType);
                        mask |= 256;
                        continue;
                    case 9:
                        mediaUrl = (String) composite.decodeNullableSerializableElement(descriptor2, 9, StringSerializer.INSTANCE, mediaUrl);
                        mask |= 512;
                        continue;
                    case 10:
                        stickerId = (Long) composite.decodeNullableSerializableElement(descriptor2, 10, LongSerializer.INSTANCE, stickerId);
                        mask |= 1024;
                        continue;
                    case 11:
                        stickerPackId = (Long) composite.decodeNullableSerializableElement(descriptor2, 11, LongSerializer.INSTANCE, stickerPackId);
                        mask |= 2048;
                        continue;
                    case 12:
                        posterUrl = (String) composite.decodeNullableSerializableElement(descriptor2, 12, StringSerializer.INSTANCE, posterUrl);
                        mask |= 4096;
                        continue;
                    case 13:
                        mediaRatio = (Double) composite.decodeNullableSerializableElement(descriptor2, 13, DoubleSerializer.INSTANCE, mediaRatio);
                        mask |= 8192;
                        continue;
                    case 14:
                        mediaExpired = composite.decodeBooleanElement(descriptor2, 14);
                        mask |= 16384;
                        continue;
                    case 15:
                        viewSeconds = (Integer) composite.decodeNullableSerializableElement(descriptor2, 15, IntSerializer.INSTANCE, viewSeconds);
                        mask |= 32768;
                        continue;
                    case 16:
                        viewedAt = (String) composite.decodeNullableSerializableElement(descriptor2, 16, StringSerializer.INSTANCE, viewedAt);
                        mask |= 65536;
                        continue;
                    case 17:
                        viewCount = composite.decodeIntElement(descriptor2, 17);
                        mask |= 131072;
                        continue;
                    case 18:
                        poll = (Poll) composite.decodeNullableSerializableElement(descriptor2, 18, Poll.$serializer.INSTANCE, poll);
                        mask |= 262144;
                        continue;
                    case 19:
                        article = (Article) composite.decodeNullableSerializableElement(descriptor2, 19, Article.Serializer.INSTANCE, article);
                        mask |= 524288;
                        continue;
                    case 20:
                        // Lists use decodeSerializableElement rather than the nullable variant, so
                        // a present list element goes through the non-null list serializer.
                        inlineStickers = (List) composite.decodeSerializableElement(descriptor2, 20, (KSerializer) lazySerializers[20].getValue(), inlineStickers);
                        mask |= 1048576;
                        continue;
                    case 21:
                        link = (LinkCard) composite.decodeNullableSerializableElement(descriptor2, 21, LinkCard.$serializer.INSTANCE, link);
                        mask |= 2097152;
                        continue;
                    case 22:
                        reactions = (List) composite.decodeSerializableElement(descriptor2, 22, (KSerializer) lazySerializers[22].getValue(), reactions);
                        mask |= 4194304;
                        continue;
                    case 23:
                        mentions = (List) composite.decodeSerializableElement(descriptor2, 23, (KSerializer) lazySerializers[23].getValue(), mentions);
                        mask |= 8388608;
                        continue;
                    case 24:
                        replyTo = (ReplyPreview) composite.decodeNullableSerializableElement(descriptor2, 24, ReplyPreview.$serializer.INSTANCE, replyTo);
                        mask |= 16777216;
                        continue;
                    case 25:
                        forwardedFrom = (ForwardLabel) composite.decodeNullableSerializableElement(descriptor2, 25, ForwardLabel.$serializer.INSTANCE, forwardedFrom);
                        mask |= 33554432;
                        continue;
                    case 26:
                        post = (PostCard) composite.decodeNullableSerializableElement(descriptor2, 26, PostCard.$serializer.INSTANCE, post);
                        mask |= 67108864;
                        continue;
                    case 27:
                        commentCount = (Integer) composite.decodeNullableSerializableElement(descriptor2, 27, IntSerializer.INSTANCE, commentCount);
                        mask |= 134217728;
                        continue;
                    case 28:
                        discussion = (DiscussionRef) composite.decodeNullableSerializableElement(descriptor2, 28, DiscussionRef.$serializer.INSTANCE, discussion);
                        mask |= 268435456;
                        continue;
                    case 29:
                        threadId = (Long) composite.decodeNullableSerializableElement(descriptor2, 29, LongSerializer.INSTANCE, threadId);
                        mask |= 536870912;
                        continue;
                    case 30:
                        pinnedAt = (String) composite.decodeNullableSerializableElement(descriptor2, 30, StringSerializer.INSTANCE, pinnedAt);
                        mask |= 1073741824;
                        continue;
                    case 31:
                        createdAt = composite.decodeStringElement(descriptor2, 31);
                        // Integer.MIN_VALUE sets bit 31, the flag for element 31.
                        mask |= Integer.MIN_VALUE;
                        continue;
                    case 32:
                        read = composite.decodeBooleanElement(descriptor2, 32);
                        // Plain assignment is enough because element 32 is the only element
                        // tracked in mask2.
                        mask2 = 1;
                        continue;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // endStructure runs before construction, so a missing id is reported only after the
            // whole structure has been read.
            composite.endStructure(descriptor2);
            return new Message(mask, mask2, id, conversationId, fromId, sender, toId, body, editedAt, systemEvent, mediaType,
                    mediaUrl, stickerId, stickerPackId, posterUrl, mediaRatio, mediaExpired, viewSeconds, viewedAt, viewCount,
                    poll, article, inlineStickers, link, reactions, mentions, replyTo, forwardedFrom, post, commentCount,
                    discussion, threadId, pinnedAt, createdAt, read);
        }

        /**
         * Returns the shared descriptor built in the static block.
         */
        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Writes id unconditionally and every other element only when shouldEncodeElementDefault
         * reports that the format wants defaults or the value differs from the default the mask
         * constructor supplies, so an omitted element decodes back to that same default;
         * unsupported is never written.
         */
        public final void serialize(Encoder encoder, Message self) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            SerialDescriptor container = $serializer.descriptor;
            CompositeEncoder b = encoder.beginStructure(container);

            boolean read = self.read;
            String createdAt = self.createdAt;
            String pinnedAt = self.pinnedAt;
            Long threadId = self.threadId;
            DiscussionRef discussion = self.discussion;
            Integer commentCount = self.commentCount;
            PostCard post = self.post;
            ForwardLabel forwardedFrom = self.forwardedFrom;
            ReplyPreview replyTo = self.replyTo;
            List mentions = self.mentions;
            List reactions = self.reactions;
            LinkCard link = self.link;
            List inlineStickers = self.inlineStickers;
            Article article = self.article;
            Poll poll = self.poll;
            int viewCount = self.viewCount;
            String viewedAt = self.viewedAt;
            Integer viewSeconds = self.viewSeconds;
            boolean mediaExpired = self.mediaExpired;
            Double mediaRatio = self.mediaRatio;

            String posterUrl = self.posterUrl;
            Long stickerPackId = self.stickerPackId;
            Long stickerId = self.stickerId;
            // The same shared Lazy array used by childSerializers and deserialize supplies the
            // serializers for the three list elements.
            Lazy[] lazies = Message.childSerializerLazies;
            long messageId = self.messageId;
            String mediaUrl = self.mediaUrl;
            String mediaType = self.mediaType;
            Integer systemEvent = self.systemEvent;
            String editedAt = self.editedAt;
            String body = self.body;
            Integer toId = self.toId;
            Peer sender = self.sender;
            int fromId = self.fromId;
            int conversationId = self.conversationId;
            b.encodeLongElement(container, 0, messageId);
            // Example: conversationId = 0 is skipped when defaults are not forced and decodes back
            // to 0, while 7 is always written.
            if (b.shouldEncodeElementDefault(container, 1) || conversationId != 0) {
                b.encodeIntElement(container, 1, conversationId);
            }
            if (b.shouldEncodeElementDefault(container, 2) || fromId != 0) {
                b.encodeIntElement(container, 2, fromId);
            }
            if (b.shouldEncodeElementDefault(container, 3) || sender != null) {
                b.encodeNullableSerializableElement(container, 3, Peer.$serializer.INSTANCE, sender);
            }
            if (b.shouldEncodeElementDefault(container, 4) || toId != null) {
                b.encodeNullableSerializableElement(container, 4, IntSerializer.INSTANCE, toId);
            }
            if (b.shouldEncodeElementDefault(container, 5) || body != null) {
                b.encodeNullableSerializableElement(container, 5, StringSerializer.INSTANCE, body);
            }
            if (b.shouldEncodeElementDefault(container, 6) || editedAt != null) {
                b.encodeNullableSerializableElement(container, 6, StringSerializer.INSTANCE, editedAt);
            }
            if (b.shouldEncodeElementDefault(container, 7) || systemEvent != null) {
                b.encodeNullableSerializableElement(container, 7, IntSerializer.INSTANCE, systemEvent);
            }
            if (b.shouldEncodeElementDefault(container, 8) || mediaType != null) {
                b.encodeNullableSerializableElement(container, 8, StringSerializer.INSTANCE, mediaType);
            }
            if (b.shouldEncodeElementDefault(container, 9) || mediaUrl != null) {
                b.encodeNullableSerializableElement(container, 9, StringSerializer.INSTANCE, mediaUrl);
            }
            if (b.shouldEncodeElementDefault(container, 10) || stickerId != null) {
                b.encodeNullableSerializableElement(container, 10, LongSerializer.INSTANCE, stickerId);
            }
            if (b.shouldEncodeElementDefault(container, 11) || stickerPackId != null) {
                b.encodeNullableSerializableElement(container, 11, LongSerializer.INSTANCE, stickerPackId);
            }
            if (b.shouldEncodeElementDefault(container, 12) || posterUrl != null) {
                b.encodeNullableSerializableElement(container, 12, StringSerializer.INSTANCE, posterUrl);
            }
            if (b.shouldEncodeElementDefault(container, 13) || mediaRatio != null) {
                b.encodeNullableSerializableElement(container, 13, DoubleSerializer.INSTANCE, mediaRatio);
            }
            // For a boolean whose default is false, the value itself serves as the
            // differs-from-default test.
            if (b.shouldEncodeElementDefault(container, 14) || mediaExpired) {
                b.encodeBooleanElement(container, 14, mediaExpired);
            }
            if (b.shouldEncodeElementDefault(container, 15) || viewSeconds != null) {
                b.encodeNullableSerializableElement(container, 15, IntSerializer.INSTANCE, viewSeconds);
            }
            if (b.shouldEncodeElementDefault(container, 16) || viewedAt != null) {
                b.encodeNullableSerializableElement(container, 16, StringSerializer.INSTANCE, viewedAt);
            }
            if (b.shouldEncodeElementDefault(container, 17) || viewCount != 0) {
                b.encodeIntElement(container, 17, viewCount);
            }
            if (b.shouldEncodeElementDefault(container, 18) || poll != null) {
                b.encodeNullableSerializableElement(container, 18, Poll.$serializer.INSTANCE, poll);
            }
            if (b.shouldEncodeElementDefault(container, 19) || article != null) {
                b.encodeNullableSerializableElement(container, 19, Article.Serializer.INSTANCE, article);
            }
            boolean shouldEncode20 = b.shouldEncodeElementDefault(container, 20);
            EmptyList emptyList = EmptyList.INSTANCE;
            // Any empty list equals EmptyList under List equality, so an empty ArrayList is
            // omitted just like EmptyList and comes back as EmptyList.
            if (shouldEncode20 || !Intrinsics.areEqual(inlineStickers, emptyList)) {
                b.encodeSerializableElement(container, 20, (KSerializer) lazies[20].getValue(), inlineStickers);
            }
            if (b.shouldEncodeElementDefault(container, 21) || link != null) {
                b.encodeNullableSerializableElement(container, 21, LinkCard.$serializer.INSTANCE, link);
            }
            if (b.shouldEncodeElementDefault(container, 22) || !Intrinsics.areEqual(reactions, emptyList)) {
                b.encodeSerializableElement(container, 22, (KSerializer) lazies[22].getValue(), reactions);
            }
            if (b.shouldEncodeElementDefault(container, 23) || !Intrinsics.areEqual(mentions, emptyList)) {
                b.encodeSerializableElement(container, 23, (KSerializer) lazies[23].getValue(), mentions);
            }
            if (b.shouldEncodeElementDefault(container, 24) || replyTo != null) {
                b.encodeNullableSerializableElement(container, 24, ReplyPreview.$serializer.INSTANCE, replyTo);
            }
            if (b.shouldEncodeElementDefault(container, 25) || forwardedFrom != null) {
                b.encodeNullableSerializableElement(container, 25, ForwardLabel.$serializer.INSTANCE, forwardedFrom);
            }
            if (b.shouldEncodeElementDefault(container, 26) || post != null) {
                b.encodeNullableSerializableElement(container, 26, PostCard.$serializer.INSTANCE, post);
            }
            if (b.shouldEncodeElementDefault(container, 27) || commentCount != null) {
                b.encodeNullableSerializableElement(container, 27, IntSerializer.INSTANCE, commentCount);
            }
            if (b.shouldEncodeElementDefault(container, 28) || discussion != null) {
                b.encodeNullableSerializableElement(container, 28, DiscussionRef.$serializer.INSTANCE, discussion);
            }
            if (b.shouldEncodeElementDefault(container, 29) || threadId != null) {
                b.encodeNullableSerializableElement(container, 29, LongSerializer.INSTANCE, threadId);
            }
            if (b.shouldEncodeElementDefault(container, 30) || pinnedAt != null) {
                b.encodeNullableSerializableElement(container, 30, StringSerializer.INSTANCE, pinnedAt);
            }
            // Compared with "", the value the mask constructor uses when createdAt is absent.
            if (b.shouldEncodeElementDefault(container, 31) || !Intrinsics.areEqual(createdAt, "")) {
                b.encodeStringElement(container, 31, createdAt);
            }
            if (b.shouldEncodeElementDefault(container, 32) || read) {
                b.encodeBooleanElement(container, 32, read);
            }
            // Closes the structure opened by beginStructure, after the last element has been
            // written.
            b.endStructure(container);
        }

        /**
         * Message has no type parameters, so this returns the shared empty serializer array.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Bridge for the untyped interface method; a value that is not a Message fails the cast
         * with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (Message) value);
        }
    }
}
