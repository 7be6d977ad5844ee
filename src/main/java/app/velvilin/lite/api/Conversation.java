/*
 * Holds one immutable conversation record and converts it to and from a kotlinx.serialization
 * structure of 39 named elements, of which only id must be present in input. The nested
 * $serializer reads elements in whatever order the decoder gives them, records each one seen as a
 * bit in two int masks, and passes values plus masks to the mask-taking constructor, which puts
 * defaults in place of absent elements. Writing goes the other way and skips any element whose
 * value equals that default, unless the encoder asks for defaults. A shared array of lazy holders
 * supplies the one serializer built on demand, the one for participants. The class also provides
 * value equality, hashing, a text form, a masked copy helper and a few checks on type and
 * permissions.
 */
package app.velvilin.lite.api;

import app.factory.FactoryDispatcher;

import outline.Outlines;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;

/**
 * Each element has one index, and that index is used in the descriptor, childSerializers, the
 * deserialize switch, the serialize calls, the constructor masks and the serializers array; adding
 * or moving a field means changing all of them together.
 */
public final class Conversation {

    /**
     * Indexed by element position, with 39 slots to match the descriptor; a slot is non-null only
     * when that element's serializer is created lazily. childSerializers, deserialize and
     * serialize all read slot 35 through getValue, so the first of those calls runs the factory.
     */
    public static final Lazy[] serializers;

    /**
     * The one element declared non-optional: the mask constructor throws when its bit is missing,
     * and serialize writes it without any condition.
     */
    public final int id;
    /**
     * Falls back to "direct" when absent from input, and serialize leaves it out when it equals
     * "direct"; unlike most String fields here it uses a string serializer that is not wrapped as
     * nullable.
     */
    public final String type;
    public final String alias;
    public final String lastText;
    public final String lastMediaType;
    public final Integer lastSystemEvent;
    public final String lastActivityAt;
    public final int unread;
    public final boolean isPinned;
    public final boolean isRequest;
    public final boolean knocked;
    public final boolean notificationsMuted;
    public final String notificationsMutedUntil;
    public final boolean isSelf;
    public final boolean isFeatured;
    public final Peer peer;
    public final String title;
    public final String avatarUrl;
    public final Long avatarVersion;
    public final int ownerId;
    public final int memberCount;
    public final boolean large;
    public final boolean isPublic;
    public final String username;
    public final String publicUrl;
    /**
     * May be null; getPermsOrDefault puts a newly built Perms in its place for callers that need a
     * value.
     */
    public final Perms myPerms;
    public final String mutedUntil;
    public final int slowModeSeconds;
    public final boolean hideMembers;
    public final boolean comments;
    public final Integer discussionId;
    public final Integer channelId;
    public final LinkedChat discussion;
    public final LinkedChat channel;
    public final String joinedAt;
    /**
     * Raw List handled by the lazily created serializer at index 35; a decoded object holds
     * Kotlin's EmptyList here when the input had no participants, and serialize compares against
     * that empty default.
     */
    public final List participants;
    public final Integer pinnedCount;
    /**
     * Kept as a JsonObject rather than a typed class, so its contents travel through reading and
     * writing in JSON element form.
     */
    public final JsonObject pinnedLatest;
    public final Integer scheduledCount;

    static {
        // Only the participants list (index 35) needs a lazily created serializer.
        FactoryDispatcher participantsSerializerFactory = new FactoryDispatcher(7);
        // The array length must stay 39: thirty-five nulls, the lazy holder at index 35, then
        // three nulls. PUBLICATION mode lets threads that race on the first getValue each run the
        // factory, but all of them then see the one value that was stored first.
        serializers = new Lazy[]{null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, participantsSerializerFactory),
                null, null, null};
    }

    /**
     * Singleton through which kotlinx.serialization formats encode and decode Conversation; its
     * descriptor, element order and bit layout must agree with the mask constructor and the
     * fields.
     */
    public static final class $serializer implements GeneratedSerializer {

        /**
         * Declared before the static block, so it is already set when that block passes it to the
         * descriptor; placing it after the block would hand the descriptor null.
         */
        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor descriptor;

        static {
            // The count 39 must equal the number of addElement calls that follow; the second
            // argument of each says whether the element may be missing from input, and only id
            // passes false.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.Conversation", INSTANCE, 39);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("type", true);
            serialDescriptor.addElement("alias", true);
            serialDescriptor.addElement("lastText", true);
            serialDescriptor.addElement("lastMediaType", true);
            serialDescriptor.addElement("lastSystemEvent", true);
            serialDescriptor.addElement("lastActivityAt", true);
            serialDescriptor.addElement("unread", true);
            serialDescriptor.addElement("isPinned", true);
            serialDescriptor.addElement("isRequest", true);
            serialDescriptor.addElement("knocked", true);
            serialDescriptor.addElement("notificationsMuted", true);
            serialDescriptor.addElement("notificationsMutedUntil", true);
            serialDescriptor.addElement("isSelf", true);
            serialDescriptor.addElement("isFeatured", true);
            serialDescriptor.addElement("peer", true);
            serialDescriptor.addElement("title", true);
            serialDescriptor.addElement("avatarUrl", true);
            serialDescriptor.addElement("avatarVersion", true);
            serialDescriptor.addElement("ownerId", true);
            serialDescriptor.addElement("memberCount", true);
            serialDescriptor.addElement("large", true);
            serialDescriptor.addElement("isPublic", true);
            serialDescriptor.addElement("username", true);
            serialDescriptor.addElement("publicUrl", true);
            serialDescriptor.addElement("myPerms", true);
            serialDescriptor.addElement("mutedUntil", true);
            serialDescriptor.addElement("slowModeSeconds", true);
            serialDescriptor.addElement("hideMembers", true);
            serialDescriptor.addElement("comments", true);
            serialDescriptor.addElement("discussionId", true);
            serialDescriptor.addElement("channelId", true);
            serialDescriptor.addElement("discussion", true);
            serialDescriptor.addElement("channel", true);
            serialDescriptor.addElement("joinedAt", true);
            serialDescriptor.addElement("participants", true);
            serialDescriptor.addElement("pinnedCount", true);
            serialDescriptor.addElement("pinnedLatest", true);
            serialDescriptor.addElement("scheduledCount", true);
            descriptor = serialDescriptor;
        }

        /**
         * Private so INSTANCE stays the one instance.
         */
        private $serializer() {
        }

        /**
         * Returns one serializer per element in index order, which formats use to learn each
         * element's shape, so positions must line up with the descriptor. Nullable wrappers mark
         * the elements that accept null; type, the plain ints and the booleans are unwrapped, and
         * participants uses the lazy serializer directly without a nullable wrapper.
         */
        @Override
        public KSerializer[] childSerializers() {
            // Reading slot 35 below forces the participants factory the first time anyone asks for
            // child serializers.
            Lazy[] lazySerializers = serializers;
            KSerializer intSerializer = IntSerializer.INSTANCE;
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nullableAlias = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer booleanSerializer = BooleanSerializer.INSTANCE;

            return new KSerializer[] {
                    intSerializer,                                                      // id
                    stringSerializer,                                                   // type
                    nullableAlias,                                                      // alias
                    BuiltinSerializersKt.getNullable(stringSerializer),                 // lastText
                    BuiltinSerializersKt.getNullable(stringSerializer),                 // lastMediaType
                    BuiltinSerializersKt.getNullable(intSerializer),                    // lastSystemEvent
                    BuiltinSerializersKt.getNullable(stringSerializer),                 // lastActivityAt
                    intSerializer,                                                      // unread
                    booleanSerializer,                                                  // isPinned
                    booleanSerializer,                                                  // isRequest
                    booleanSerializer,                                                  // knocked
                    booleanSerializer,                                                  // notificationsMuted
                    BuiltinSerializersKt.getNullable(stringSerializer),                 // notificationsMutedUntil
                    booleanSerializer,                                                  // isSelf
                    booleanSerializer,                                                  // isFeatured
                    BuiltinSerializersKt.getNullable(Peer.$serializer.INSTANCE),        // peer
                    BuiltinSerializersKt.getNullable(stringSerializer),                 // title
                    BuiltinSerializersKt.getNullable(stringSerializer),                 // avatarUrl
                    BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),          // avatarVersion
                    intSerializer,                                                      // ownerId
                    intSerializer,                                                      // memberCount
                    booleanSerializer,                                                  // large
                    booleanSerializer,                                                  // isPublic
                    BuiltinSerializersKt.getNullable(stringSerializer),                 // username
                    BuiltinSerializersKt.getNullable(stringSerializer),                 // publicUrl
                    BuiltinSerializersKt.getNullable(Perms.$serializer.INSTANCE),       // myPerms
                    BuiltinSerializersKt.getNullable(stringSerializer),                 // mutedUntil
                    intSerializer,                                                      // slowModeSeconds
                    booleanSerializer,                                                  // hideMembers
                    booleanSerializer,                                                  // comments
                    BuiltinSerializersKt.getNullable(intSerializer),                    // discussionId
                    BuiltinSerializersKt.getNullable(intSerializer),                    // channelId
                    BuiltinSerializersKt.getNullable(LinkedChat.$serializer.INSTANCE),  // discussion
                    BuiltinSerializersKt.getNullable(LinkedChat.$serializer.INSTANCE),  // channel
                    BuiltinSerializersKt.getNullable(stringSerializer),                 // joinedAt
                    (KSerializer) lazySerializers[35].getValue(),                       // participants
                    BuiltinSerializersKt.getNullable(intSerializer),                    // pinnedCount
                    BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE),    // pinnedLatest
                    BuiltinSerializersKt.getNullable(intSerializer)                     // scheduledCount
            };
        }

        /**
         * Reads elements until decodeElementIndex returns -1, storing each in a local and setting
         * its bit, then builds the object through the mask constructor, which swaps in defaults
         * for unset bits and rejects input lacking id. Example: input holding only id 5 and an
         * empty participants array ends with seen1 = 0x1 and seen2 = 0x8, so the result has type
         * "direct", unread 0, null for the nullable fields and the decoded empty list for
         * participants.
         */
        @Override
        public Conversation deserialize(Decoder decoder) {
            Lazy[] lazySerializers = serializers;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            boolean reading = true;
            // seen1 covers element indices 0 to 31 at bit i, and seen2 covers 32 to 38 at bit i -
            // 32; for example participants, index 35, sets 0x8 in seen2.
            int seen1 = 0;
            int seen2 = 0;
            int id = 0;
            // These starting values matter only for elements that are actually read; for any
            // unread element the constructor ignores the local and uses its own default, which is
            // how type becomes "direct" and participants EmptyList even though both start null
            // here.
            String type = null;
            String alias = null;
            String lastText = null;
            String lastMediaType = null;
            Integer lastSystemEvent = null;
            String lastActivityAt = null;
            int unread = 0;
            boolean isPinned = false;
            boolean isRequest = false;
            boolean knocked = false;
            boolean notificationsMuted = false;
            String notificationsMutedUntil = null;
            boolean isSelf = false;
            boolean isFeatured = false;
            Peer peer = null;
            String title = null;
            String avatarUrl = null;
            Long avatarVersion = null;
            int ownerId = 0;
            int memberCount = 0;
            boolean large = false;
            boolean isPublic = false;
            String username = null;
            String publicUrl = null;
            Perms myPerms = null;
            String mutedUntil = null;
            int slowModeSeconds = 0;
            boolean hideMembers = false;
            boolean comments = false;
            Integer discussionId = null;
            Integer channelId = null;
            LinkedChat discussion = null;
            LinkedChat channel = null;
            String joinedAt = null;
            List participants = null;
            Integer pinnedCount = null;
            JsonObject pinnedLatest = null;
            Integer scheduledCount = null;

            while (reading) {
                // The decoder chooses the order, so elements may arrive in any sequence and the
                // switch does not depend on it.
                int index = compositeDecoder.decodeElementIndex(descriptor);
                switch (index) {

                    // -1 is the decoder's signal that no elements remain, and it is the one way
                    // out of the loop.
                    case -1 -> reading = false;
                    case 0 -> { id = compositeDecoder.decodeIntElement(descriptor, 0); seen1 |= 0x1; }
                    case 1 -> { type = compositeDecoder.decodeStringElement(descriptor, 1); seen1 |= 0x2; }
                    // The current local is passed as the previous value, so a key that appears
                    // twice gives the decoder the earlier result; OR-ing the same bit again leaves
                    // the mask unchanged.
                    case 2 -> { alias = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, alias); seen1 |= 0x4; }
                    case 3 -> { lastText = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, lastText); seen1 |= 0x8; }
                    case 4 -> { lastMediaType = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, lastMediaType); seen1 |= 0x10; }
                    case 5 -> { lastSystemEvent = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, lastSystemEvent); seen1 |= 0x20; }
                    case 6 -> { lastActivityAt = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, lastActivityAt); seen1 |= 0x40; }
                    case 7 -> { unread = compositeDecoder.decodeIntElement(descriptor, 7); seen1 |= 0x80; }
                    case 8 -> { isPinned = compositeDecoder.decodeBooleanElement(descriptor, 8); seen1 |= 0x100; }
                    case 9 -> { isRequest = compositeDecoder.decodeBooleanElement(descriptor, 9); seen1 |= 0x200; }
                    case 10 -> { knocked = compositeDecoder.decodeBooleanElement(descriptor, 10); seen1 |= 0x400; }
                    case 11 -> { notificationsMuted = compositeDecoder.decodeBooleanElement(descriptor, 11); seen1 |= 0x800; }
                    case 12 -> { notificationsMutedUntil = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, notificationsMutedUntil); seen1 |= 0x1000; }
                    case 13 -> { isSelf = compositeDecoder.decodeBooleanElement(descriptor, 13); seen1 |= 0x2000; }
                    case 14 -> { isFeatured = compositeDecoder.decodeBooleanElement(descriptor, 14); seen1 |= 0x4000; }
                    case 15 -> { peer = (Peer) compositeDecoder.decodeNullableSerializableElement(descriptor, 15, Peer.$serializer.INSTANCE, peer); seen1 |= 0x8000; }
                    case 16 -> { title = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, title); seen1 |= 0x10000; }
                    case 17 -> { avatarUrl = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, avatarUrl); seen1 |= 0x20000; }
                    case 18 -> { avatarVersion = (Long) compositeDecoder.decodeNullableSerializableElement(descriptor, 18, LongSerializer.INSTANCE, avatarVersion); seen1 |= 0x40000; }
                    case 19 -> { ownerId = compositeDecoder.decodeIntElement(descriptor, 19); seen1 |= 0x80000; }
                    case 20 -> { memberCount = compositeDecoder.decodeIntElement(descriptor, 20); seen1 |= 0x100000; }
                    case 21 -> { large = compositeDecoder.decodeBooleanElement(descriptor, 21); seen1 |= 0x200000; }
                    case 22 -> { isPublic = compositeDecoder.decodeBooleanElement(descriptor, 22); seen1 |= 0x400000; }
                    case 23 -> { username = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 23, StringSerializer.INSTANCE, username); seen1 |= 0x800000; }
                    case 24 -> { publicUrl = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 24, StringSerializer.INSTANCE, publicUrl); seen1 |= 0x1000000; }
                    case 25 -> { myPerms = (Perms) compositeDecoder.decodeNullableSerializableElement(descriptor, 25, Perms.$serializer.INSTANCE, myPerms); seen1 |= 0x2000000; }
                    case 26 -> { mutedUntil = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 26, StringSerializer.INSTANCE, mutedUntil); seen1 |= 0x4000000; }
                    case 27 -> { slowModeSeconds = compositeDecoder.decodeIntElement(descriptor, 27); seen1 |= 0x8000000; }
                    case 28 -> { hideMembers = compositeDecoder.decodeBooleanElement(descriptor, 28); seen1 |= 0x10000000; }
                    case 29 -> { comments = compositeDecoder.decodeBooleanElement(descriptor, 29); seen1 |= 0x20000000; }
                    case 30 -> { discussionId = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 30, IntSerializer.INSTANCE, discussionId); seen1 |= 0x40000000; }
                    // This bit is the int sign bit, so seen1 turns negative once channelId is
                    // read; that is harmless because every later test only checks the masked
                    // result against zero.
                    case 31 -> { channelId = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 31, IntSerializer.INSTANCE, channelId); seen1 |= 0x80000000; }
                    // From index 32 onward bits go into seen2, restarting at 0x1.
                    case 32 -> { discussion = (LinkedChat) compositeDecoder.decodeNullableSerializableElement(descriptor, 32, LinkedChat.$serializer.INSTANCE, discussion); seen2 |= 0x1; }
                    case 33 -> { channel = (LinkedChat) compositeDecoder.decodeNullableSerializableElement(descriptor, 33, LinkedChat.$serializer.INSTANCE, channel); seen2 |= 0x2; }
                    case 34 -> { joinedAt = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 34, StringSerializer.INSTANCE, joinedAt); seen2 |= 0x4; }
                    // Uses the non-nullable decode call with the lazily built serializer, unlike
                    // the nullable calls around it.
                    case 35 -> { participants = (List) compositeDecoder.decodeSerializableElement(descriptor, 35, (KSerializer) lazySerializers[35].getValue(), participants); seen2 |= 0x8; }
                    case 36 -> { pinnedCount = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 36, IntSerializer.INSTANCE, pinnedCount); seen2 |= 0x10; }
                    case 37 -> { pinnedLatest = (JsonObject) compositeDecoder.decodeNullableSerializableElement(descriptor, 37, JsonObjectSerializer.INSTANCE, pinnedLatest); seen2 |= 0x20; }
                    case 38 -> { scheduledCount = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 38, IntSerializer.INSTANCE, scheduledCount); seen2 |= 0x40; }
                    // Any index the descriptor does not list ends decoding with
                    // UnknownFieldException.
                    default -> throw new UnknownFieldException(index);

                }

            }

            // The structure is closed before the object is built, and the constructor can still
            // throw after this if id never arrived.
            compositeDecoder.endStructure(descriptor);
            // The masks go first; the constructor uses them to decide, element by element, between
            // the decoded local and its default.
            return new Conversation(
                    seen1,
                    seen2,
                    id,
                    type,
                    alias,
                    lastText,
                    lastMediaType,
                    lastSystemEvent,
                    lastActivityAt,
                    unread,
                    isPinned,
                    isRequest,
                    knocked,
                    notificationsMuted,
                    notificationsMutedUntil,
                    isSelf,
                    isFeatured,
                    peer,
                    title,
                    avatarUrl,
                    avatarVersion,
                    ownerId,
                    memberCount,
                    large,
                    isPublic,
                    username,
                    publicUrl,
                    myPerms,
                    mutedUntil,
                    slowModeSeconds,
                    hideMembers,
                    comments,
                    discussionId,
                    channelId,
                    discussion,
                    channel,
                    joinedAt,
                    participants,
                    pinnedCount,
                    pinnedLatest,
                    scheduledCount
            );
        }

        /**
         * Hands back the descriptor built once in the static block, shared by every read and
         * write.
         */
        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Writes id, then each other element only if the encoder asks for defaults at that index
         * or the value differs from the default the mask constructor would supply, so an element
         * that is left out reads back with the value it had. The defaults tested are "direct" for
         * type, null for nullable fields, 0 for ints, false for booleans and an empty list for
         * participants. Example: with encoder settings that skip defaults, a conversation of type
         * "group" with unread 3 and nothing else set writes id, type and unread.
         */
        public void serialize(Encoder encoder, Conversation value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Fetching the array costs nothing; the participants serializer inside it is forced
            // only if that element is written.
            Lazy[] lazySerializers = Conversation.serializers;

            // id has no default, so it is never skipped.
            output.encodeIntElement(descriptor, 0, value.id);
            // The comparison uses equals, so only the exact string "direct" counts as the default
            // and is left out.
            if (output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.type, "direct")) {
                output.encodeStringElement(descriptor, 1, value.type);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.alias != null) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, value.alias);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.lastText != null) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, value.lastText);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.lastMediaType != null) {
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.lastMediaType);
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.lastSystemEvent != null) {
                KSerializer intSerializer = IntSerializer.INSTANCE;
                output.encodeNullableSerializableElement(descriptor, 5, intSerializer, value.lastSystemEvent);
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.lastActivityAt != null) {
                output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, value.lastActivityAt);
            }
            // Ints are compared to 0, so a stored 0 is left out and read back as 0 through the
            // constructor default.
            if (output.shouldEncodeElementDefault(descriptor, 7) || value.unread != 0) {
                output.encodeIntElement(descriptor, 7, value.unread);
            }
            // For a boolean this test comes down to writing only true values, unless defaults are
            // requested.
            if (output.shouldEncodeElementDefault(descriptor, 8) || value.isPinned) {
                output.encodeBooleanElement(descriptor, 8, value.isPinned);
            }
            if (output.shouldEncodeElementDefault(descriptor, 9) || value.isRequest) {
                output.encodeBooleanElement(descriptor, 9, value.isRequest);
            }
            if (output.shouldEncodeElementDefault(descriptor, 10) || value.knocked) {
                output.encodeBooleanElement(descriptor, 10, value.knocked);
            }
            if (output.shouldEncodeElementDefault(descriptor, 11) || value.notificationsMuted) {
                output.encodeBooleanElement(descriptor, 11, value.notificationsMuted);
            }
            if (output.shouldEncodeElementDefault(descriptor, 12) || value.notificationsMutedUntil != null) {
                output.encodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, value.notificationsMutedUntil);
            }
            if (output.shouldEncodeElementDefault(descriptor, 13) || value.isSelf) {
                output.encodeBooleanElement(descriptor, 13, value.isSelf);
            }
            if (output.shouldEncodeElementDefault(descriptor, 14) || value.isFeatured) {
                output.encodeBooleanElement(descriptor, 14, value.isFeatured);
            }
            if (output.shouldEncodeElementDefault(descriptor, 15) || value.peer != null) {
                output.encodeNullableSerializableElement(descriptor, 15, Peer.$serializer.INSTANCE, value.peer);
            }
            if (output.shouldEncodeElementDefault(descriptor, 16) || value.title != null) {
                output.encodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, value.title);
            }
            if (output.shouldEncodeElementDefault(descriptor, 17) || value.avatarUrl != null) {
                output.encodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, value.avatarUrl);
            }
            // The Long is written through the nullable wrapper path, matching the nullable
            // serializer childSerializers lists for avatarVersion.
            if (output.shouldEncodeElementDefault(descriptor, 18) || value.avatarVersion != null) {
                KSerializer longSerializer = LongSerializer.INSTANCE;
                output.encodeNullableSerializableElement(descriptor, 18, longSerializer, value.avatarVersion);
            }
            if (output.shouldEncodeElementDefault(descriptor, 19) || value.ownerId != 0) {
                output.encodeIntElement(descriptor, 19, value.ownerId);
            }
            if (output.shouldEncodeElementDefault(descriptor, 20) || value.memberCount != 0) {
                output.encodeIntElement(descriptor, 20, value.memberCount);
            }
            if (output.shouldEncodeElementDefault(descriptor, 21) || value.large) {
                output.encodeBooleanElement(descriptor, 21, value.large);
            }
            if (output.shouldEncodeElementDefault(descriptor, 22) || value.isPublic) {
                output.encodeBooleanElement(descriptor, 22, value.isPublic);
            }
            if (output.shouldEncodeElementDefault(descriptor, 23) || value.username != null) {
                output.encodeNullableSerializableElement(descriptor, 23, StringSerializer.INSTANCE, value.username);
            }
            if (output.shouldEncodeElementDefault(descriptor, 24) || value.publicUrl != null) {
                output.encodeNullableSerializableElement(descriptor, 24, StringSerializer.INSTANCE, value.publicUrl);
            }
            if (output.shouldEncodeElementDefault(descriptor, 25) || value.myPerms != null) {
                output.encodeNullableSerializableElement(descriptor, 25, Perms.$serializer.INSTANCE, value.myPerms);
            }
            if (output.shouldEncodeElementDefault(descriptor, 26) || value.mutedUntil != null) {
                output.encodeNullableSerializableElement(descriptor, 26, StringSerializer.INSTANCE, value.mutedUntil);
            }
            if (output.shouldEncodeElementDefault(descriptor, 27) || value.slowModeSeconds != 0) {
                output.encodeIntElement(descriptor, 27, value.slowModeSeconds);
            }
            if (output.shouldEncodeElementDefault(descriptor, 28) || value.hideMembers) {
                output.encodeBooleanElement(descriptor, 28, value.hideMembers);
            }
            if (output.shouldEncodeElementDefault(descriptor, 29) || value.comments) {
                output.encodeBooleanElement(descriptor, 29, value.comments);
            }
            if (output.shouldEncodeElementDefault(descriptor, 30) || value.discussionId != null) {
                KSerializer discussionIdSerializer = IntSerializer.INSTANCE;
                output.encodeNullableSerializableElement(descriptor, 30, discussionIdSerializer, value.discussionId);
            }
            if (output.shouldEncodeElementDefault(descriptor, 31) || value.channelId != null) {
                KSerializer channelIdSerializer = IntSerializer.INSTANCE;
                output.encodeNullableSerializableElement(descriptor, 31, channelIdSerializer, value.channelId);
            }
            if (output.shouldEncodeElementDefault(descriptor, 32) || value.discussion != null) {
                output.encodeNullableSerializableElement(descriptor, 32, LinkedChat.$serializer.INSTANCE, value.discussion);
            }
            if (output.shouldEncodeElementDefault(descriptor, 33) || value.channel != null) {
                output.encodeNullableSerializableElement(descriptor, 33, LinkedChat.$serializer.INSTANCE, value.channel);
            }
            if (output.shouldEncodeElementDefault(descriptor, 34) || value.joinedAt != null) {
                output.encodeNullableSerializableElement(descriptor, 34, StringSerializer.INSTANCE, value.joinedAt);
            }
            // Under java.util List equality an empty ArrayList equals EmptyList, so any empty list
            // of that kind is skipped as well; a non-empty list is written with the lazily built
            // serializer.
            if (output.shouldEncodeElementDefault(descriptor, 35) || !Intrinsics.areEqual(value.participants, EmptyList.INSTANCE)) {
                Object participantsSerializer = lazySerializers[35].getValue();
                output.encodeSerializableElement(descriptor, 35, (KSerializer) participantsSerializer, value.participants);
            }
            if (output.shouldEncodeElementDefault(descriptor, 36) || value.pinnedCount != null) {
                KSerializer pinnedCountSerializer = IntSerializer.INSTANCE;
                output.encodeNullableSerializableElement(descriptor, 36, pinnedCountSerializer, value.pinnedCount);
            }
            if (output.shouldEncodeElementDefault(descriptor, 37) || value.pinnedLatest != null) {
                KSerializer pinnedLatestSerializer = JsonObjectSerializer.INSTANCE;
                output.encodeNullableSerializableElement(descriptor, 37, pinnedLatestSerializer, value.pinnedLatest);
            }
            if (output.shouldEncodeElementDefault(descriptor, 38) || value.scheduledCount != null) {
                KSerializer scheduledCountSerializer = IntSerializer.INSTANCE;
                output.encodeNullableSerializableElement(descriptor, 38, scheduledCountSerializer, value.scheduledCount);
            }
            // Closes the object after the last optional element; every element write has to happen
            // before this call.
            output.endStructure(descriptor);
        }

        /**
         * Conversation takes no type parameters, so the shared empty array is returned.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            KSerializer[] emptyArray = PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            return emptyArray;
        }

        /**
         * Bridge for callers that hold the serializer without its type; a value that is not a
         * Conversation fails the cast with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (Conversation) value);
        }

    }

    /**
     * Static holder that stands in for a Kotlin companion object, so Kotlin and Java callers reach
     * the same serializer.
     */
    public static final Companion Companion = new Companion();


    /** Kotlin callers write Conversation.serializer(). */

    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<Conversation> serializer() {

        // Delegates to Companion, which returns $serializer.INSTANCE, so every call gives back the
        // same singleton.
        return Companion.serializer();

    }

    /**
     * True only when the effective permissions allow both send and media; with myPerms null each
     * getPermsOrDefault call builds its own Perms, so the answer then rests on the field values a
     * new Perms holds.
     */
    public final boolean hasFullPerms() {
        return getPermsOrDefault().send && getPermsOrDefault().media;
    }

    /**
     * Never returns null: when myPerms is null it builds a new Perms on each call and does not
     * store it, so what callers get in that case is a separate object each time.
     */
    public final Perms getPermsOrDefault() {
        Perms permsOrNull = this.myPerms;
        return permsOrNull == null ? new Perms() : permsOrNull;
    }

    /**
     * Exact, case-sensitive match on "group" or "channel"; the fallback type "direct" and a null
     * type both give false.
     */
    public final boolean isGroupOrChannel() {
        return Intrinsics.areEqual(this.type, "group") || Intrinsics.areEqual(this.type, "channel");
    }

    /**
     * Exact, case-sensitive match on "channel", so groups and the "direct" default give false.
     */
    public final boolean isChannel() {
        return Intrinsics.areEqual(this.type, "channel");
    }

    /**
     * Compares all 39 fields in declaration order and returns at the first difference; object and
     * nullable fields go through Intrinsics.areEqual, so two nulls match. The class is final, so
     * the instanceof check keeps equality symmetric.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Conversation)) return false;
        Conversation conversation = (Conversation) other;
        if (id != conversation.id) return false;
        if (!Intrinsics.areEqual(type, conversation.type)) return false;
        if (!Intrinsics.areEqual(alias, conversation.alias)) return false;
        if (!Intrinsics.areEqual(lastText, conversation.lastText)) return false;
        if (!Intrinsics.areEqual(lastMediaType, conversation.lastMediaType)) return false;
        if (!Intrinsics.areEqual(lastSystemEvent, conversation.lastSystemEvent)) return false;
        if (!Intrinsics.areEqual(lastActivityAt, conversation.lastActivityAt)) return false;
        if (unread != conversation.unread) return false;
        if (isPinned != conversation.isPinned) return false;
        if (isRequest != conversation.isRequest) return false;
        if (knocked != conversation.knocked) return false;
        if (notificationsMuted != conversation.notificationsMuted) return false;
        if (!Intrinsics.areEqual(notificationsMutedUntil, conversation.notificationsMutedUntil)) return false;
        if (isSelf != conversation.isSelf) return false;
        if (isFeatured != conversation.isFeatured) return false;
        if (!Intrinsics.areEqual(peer, conversation.peer)) return false;
        if (!Intrinsics.areEqual(title, conversation.title)) return false;
        if (!Intrinsics.areEqual(avatarUrl, conversation.avatarUrl)) return false;
        if (!Intrinsics.areEqual(avatarVersion, conversation.avatarVersion)) return false;
        if (ownerId != conversation.ownerId) return false;
        if (memberCount != conversation.memberCount) return false;
        if (large != conversation.large) return false;
        if (isPublic != conversation.isPublic) return false;
        if (!Intrinsics.areEqual(username, conversation.username)) return false;
        if (!Intrinsics.areEqual(publicUrl, conversation.publicUrl)) return false;
        if (!Intrinsics.areEqual(myPerms, conversation.myPerms)) return false;
        if (!Intrinsics.areEqual(mutedUntil, conversation.mutedUntil)) return false;
        if (slowModeSeconds != conversation.slowModeSeconds) return false;
        if (hideMembers != conversation.hideMembers) return false;
        if (comments != conversation.comments) return false;
        if (!Intrinsics.areEqual(discussionId, conversation.discussionId)) return false;
        if (!Intrinsics.areEqual(channelId, conversation.channelId)) return false;
        if (!Intrinsics.areEqual(discussion, conversation.discussion)) return false;
        if (!Intrinsics.areEqual(channel, conversation.channel)) return false;
        if (!Intrinsics.areEqual(joinedAt, conversation.joinedAt)) return false;
        // List equality, so two lists match when their elements match in order, whichever list
        // class holds them.
        if (!Intrinsics.areEqual(participants, conversation.participants)) return false;
        if (!Intrinsics.areEqual(pinnedCount, conversation.pinnedCount)) return false;
        if (!Intrinsics.areEqual(pinnedLatest, conversation.pinnedLatest)) return false;
        if (!Intrinsics.areEqual(scheduledCount, conversation.scheduledCount)) return false;
        return true;
    }

    /**
     * Folds every field into one int with multiplier 31, in the same order equals checks them, so
     * equal objects give equal hashes; nulls count as 0 and booleans as 1231 or 1237, the values
     * Boolean.hashCode uses. Int overflow wraps around, which Java arithmetic allows and which
     * changes nothing here.
     */
    @Override
    public final int hashCode() {
        // The seed is id times 31, for example 62 when id is 2, and Outlines.hashString brings
        // type in with the multiplier 31.
        int result = Outlines.hashString(id * 31, 31, type);
        result = (result + (alias == null ? 0 : alias.hashCode())) * 31;
        result = (result + (lastText == null ? 0 : lastText.hashCode())) * 31;
        result = (result + (lastMediaType == null ? 0 : lastMediaType.hashCode())) * 31;
        result = (result + (lastSystemEvent == null ? 0 : lastSystemEvent.hashCode())) * 31;
        // Two fields share this step: lastActivityAt's hash is added and the total multiplied by
        // 31, then unread is added and the total multiplied again. Example: a running value of 0,
        // a null lastActivityAt and unread 3 give 0, then (0 + 3) * 31 = 93.
        result = ((result + (lastActivityAt == null ? 0 : lastActivityAt.hashCode())) * 31 + unread) * 31;
        result = (result + (isPinned ? 1231 : 1237)) * 31;
        result = (result + (isRequest ? 1231 : 1237)) * 31;
        result = (result + (knocked ? 1231 : 1237)) * 31;
        result = (result + (notificationsMuted ? 1231 : 1237)) * 31;
        result = (result + (notificationsMutedUntil == null ? 0 : notificationsMutedUntil.hashCode())) * 31;
        result = (result + (isSelf ? 1231 : 1237)) * 31;
        result = (result + (isFeatured ? 1231 : 1237)) * 31;
        result = (result + (peer == null ? 0 : peer.hashCode())) * 31;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        result = (result + (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 31;
        result = (result + (avatarVersion == null ? 0 : avatarVersion.hashCode())) * 31;
        result = (result + ownerId) * 31;
        result = (result + memberCount) * 31;
        result = (result + (large ? 1231 : 1237)) * 31;
        result = (result + (isPublic ? 1231 : 1237)) * 31;
        result = (result + (username == null ? 0 : username.hashCode())) * 31;
        result = (result + (publicUrl == null ? 0 : publicUrl.hashCode())) * 31;
        result = (result + (myPerms == null ? 0 : myPerms.hashCode())) * 31;
        result = (result + (mutedUntil == null ? 0 : mutedUntil.hashCode())) * 31;
        result = (result + slowModeSeconds) * 31;
        result = (result + (hideMembers ? 1231 : 1237)) * 31;
        result = (result + (comments ? 1231 : 1237)) * 31;
        result = (result + (discussionId == null ? 0 : discussionId.hashCode())) * 31;
        result = (result + (channelId == null ? 0 : channelId.hashCode())) * 31;
        result = (result + (discussion == null ? 0 : discussion.hashCode())) * 31;
        result = (result + (channel == null ? 0 : channel.hashCode())) * 31;
        result = (result + (joinedAt == null ? 0 : joinedAt.hashCode())) * 31;
        // Participants are folded in by Outlines.hashList with the running value and 31, and the
        // following steps continue from what it returns.
        result = Outlines.hashList(participants, result, 31);
        result = (result + (pinnedCount == null ? 0 : pinnedCount.hashCode())) * 31;
        result = (result + (pinnedLatest == null ? 0 : pinnedLatest.hashCode())) * 31;
        // The last field is added without a final multiply.
        return result + (scheduledCount == null ? 0 : scheduledCount.hashCode());
    }

    /**
     * Builds a data-class style text such as "Conversation(id=5, type=direct, alias=null, ...)"
     * that names every field in declaration order; nested objects and the list print through their
     * own toString.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Conversation(id=");
        builder.append(id);
        builder.append(", type=");
        builder.append(type);
        builder.append(", alias=");
        // The next line appends lastMediaType's value right away, so this call is relied on to
        // write alias, the lastText label and value, and the lastMediaType label, in that order.
        Outlines.appendFields(builder, alias, ", lastText=", lastText, ", lastMediaType=");
        builder.append(lastMediaType);
        builder.append(", lastSystemEvent=");
        builder.append(lastSystemEvent);
        builder.append(", lastActivityAt=");
        builder.append(lastActivityAt);
        builder.append(", unread=");
        builder.append(unread);
        builder.append(", isPinned=");
        builder.append(isPinned);
        builder.append(", isRequest=");
        builder.append(isRequest);
        builder.append(", knocked=");
        builder.append(knocked);
        builder.append(", notificationsMuted=");
        builder.append(notificationsMuted);
        builder.append(", notificationsMutedUntil=");
        builder.append(notificationsMutedUntil);
        builder.append(", isSelf=");
        builder.append(isSelf);
        builder.append(", isFeatured=");
        builder.append(isFeatured);
        builder.append(", peer=");
        builder.append(peer);
        builder.append(", title=");
        // As with the earlier call, the chain below starts with avatarVersion's value, so this
        // call has to leave the builder ending in the avatarVersion label after writing title, the
        // avatarUrl label and avatarUrl.
        Outlines.appendFields(builder, title, ", avatarUrl=", avatarUrl, ", avatarVersion=");
        return builder.append(avatarVersion).append(", ownerId=").append(ownerId).append(", memberCount=")
                .append(memberCount).append(", large=").append(large).append(", isPublic=").append(isPublic)
                .append(", username=").append(username).append(", publicUrl=").append(publicUrl)
                .append(", myPerms=").append(myPerms).append(", mutedUntil=").append(mutedUntil)
                .append(", slowModeSeconds=").append(slowModeSeconds).append(", hideMembers=").append(hideMembers)
                .append(", comments=").append(comments).append(", discussionId=").append(discussionId)
                .append(", channelId=").append(channelId).append(", discussion=").append(discussion)
                .append(", channel=").append(channel).append(", joinedAt=").append(joinedAt)
                .append(", participants=").append(participants).append(", pinnedCount=").append(pinnedCount)
                .append(", pinnedLatest=").append(pinnedLatest).append(", scheduledCount=").append(scheduledCount)
                .append(")").toString();
    }

    /**
     * Stateless, so the one Companion instance can be shared freely.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Bits of seen1 and seen2 mark which properties were present in the input; missing ones take their defaults.
    public Conversation(int seen1, int seen2, int id, String type, String alias, String lastText, String lastMediaType,
            Integer lastSystemEvent, String lastActivityAt, int unread, boolean isPinned, boolean isRequest,
            boolean knocked, boolean notificationsMuted, String notificationsMutedUntil, boolean isSelf,
            boolean isFeatured, Peer peer, String title, String avatarUrl, Long avatarVersion, int ownerId,
            int memberCount, boolean large, boolean isPublic, String username, String publicUrl, Perms myPerms,
            String mutedUntil, int slowModeSeconds, boolean hideMembers, boolean comments, Integer discussionId,
            Integer channelId, LinkedChat discussion, LinkedChat channel, String joinedAt, List participants,
            Integer pinnedCount, JsonObject pinnedLatest, Integer scheduledCount) {
        // Bit 0 is id; when it is clear the library helper compares the actual masks with the
        // required ones, {1, 0}, to report which fields are missing. If the helper ever returned,
        // throw null would raise NullPointerException, so construction cannot go past this point
        // either way.
        if (1 != (seen1 & 1)) {
            PluginExceptionsKt.throwArrayMissingFieldException(new int[]{seen1, seen2}, new int[]{1, 0},
                    $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        // Absent type becomes "direct", the only non-null default among the String fields, and
        // serialize uses the same string to decide when to leave type out.
        this.type = (seen1 & 0x2) == 0 ? "direct" : type;
        this.alias = (seen1 & 0x4) == 0 ? null : alias;
        this.lastText = (seen1 & 0x8) == 0 ? null : lastText;
        this.lastMediaType = (seen1 & 0x10) == 0 ? null : lastMediaType;
        this.lastSystemEvent = (seen1 & 0x20) == 0 ? null : lastSystemEvent;
        this.lastActivityAt = (seen1 & 0x40) == 0 ? null : lastActivityAt;
        // Absent ints become 0 and absent flags false, which are exactly the values serialize
        // skips.
        this.unread = (seen1 & 0x80) == 0 ? 0 : unread;
        this.isPinned = (seen1 & 0x100) == 0 ? false : isPinned;
        this.isRequest = (seen1 & 0x200) == 0 ? false : isRequest;
        this.knocked = (seen1 & 0x400) == 0 ? false : knocked;
        this.notificationsMuted = (seen1 & 0x800) == 0 ? false : notificationsMuted;
        this.notificationsMutedUntil = (seen1 & 0x1000) == 0 ? null : notificationsMutedUntil;
        this.isSelf = (seen1 & 0x2000) == 0 ? false : isSelf;
        this.isFeatured = (seen1 & 0x4000) == 0 ? false : isFeatured;
        this.peer = (seen1 & 0x8000) == 0 ? null : peer;
        this.title = (seen1 & 0x10000) == 0 ? null : title;
        this.avatarUrl = (seen1 & 0x20000) == 0 ? null : avatarUrl;
        this.avatarVersion = (seen1 & 0x40000) == 0 ? null : avatarVersion;
        this.ownerId = (seen1 & 0x80000) == 0 ? 0 : ownerId;
        this.memberCount = (seen1 & 0x100000) == 0 ? 0 : memberCount;
        this.large = (seen1 & 0x200000) == 0 ? false : large;
        this.isPublic = (seen1 & 0x400000) == 0 ? false : isPublic;
        this.username = (seen1 & 0x800000) == 0 ? null : username;
        this.publicUrl = (seen1 & 0x1000000) == 0 ? null : publicUrl;
        this.myPerms = (seen1 & 0x2000000) == 0 ? null : myPerms;
        this.mutedUntil = (seen1 & 0x4000000) == 0 ? null : mutedUntil;
        this.slowModeSeconds = (seen1 & 0x8000000) == 0 ? 0 : slowModeSeconds;
        this.hideMembers = (seen1 & 0x10000000) == 0 ? false : hideMembers;
        this.comments = (seen1 & 0x20000000) == 0 ? false : comments;
        this.discussionId = (seen1 & 0x40000000) == 0 ? null : discussionId;
        this.channelId = (seen1 & 0x80000000) == 0 ? null : channelId;
        // Elements 32 to 38 are tested in seen2, with bits starting again at 0x1.
        this.discussion = (seen2 & 0x1) == 0 ? null : discussion;
        this.channel = (seen2 & 0x2) == 0 ? null : channel;
        this.joinedAt = (seen2 & 0x4) == 0 ? null : joinedAt;
        // Absent participants become Kotlin's shared EmptyList, so a decoded object holds a list
        // here even when the input had none.
        this.participants = (seen2 & 0x8) == 0 ? EmptyList.INSTANCE : participants;
        this.pinnedCount = (seen2 & 0x10) == 0 ? null : pinnedCount;
        this.pinnedLatest = (seen2 & 0x20) == 0 ? null : pinnedLatest;
        this.scheduledCount = (seen2 & 0x40) == 0 ? null : scheduledCount;
    }

    /**
     * Stores each argument as given, with no defaults and no checks, unlike the mask constructor;
     * callers who want what a decoded object would hold must pass "direct", an empty list and the
     * other defaults themselves.
     */
    public Conversation(int id, String type, String alias, String lastText, String lastMediaType, Integer lastSystemEvent, String lastActivityAt, int unread, boolean isPinned, boolean isRequest, boolean knocked, boolean notificationsMuted, String notificationsMutedUntil, boolean isSelf, boolean isFeatured, Peer peer, String title, String avatarUrl, Long avatarVersion, int ownerId, int memberCount, boolean large, boolean isPublic, String username, String publicUrl, Perms myPerms, String mutedUntil, int slowModeSeconds, boolean hideMembers, boolean comments, Integer discussionId, Integer channelId, LinkedChat discussion, LinkedChat channel, String joinedAt, List participants, Integer pinnedCount, JsonObject pinnedLatest, Integer scheduledCount) {
        this.id = id;
        this.type = type;
        this.alias = alias;
        this.lastText = lastText;
        this.lastMediaType = lastMediaType;
        this.lastSystemEvent = lastSystemEvent;
        this.lastActivityAt = lastActivityAt;
        this.unread = unread;
        this.isPinned = isPinned;
        this.isRequest = isRequest;
        this.knocked = knocked;
        this.notificationsMuted = notificationsMuted;
        this.notificationsMutedUntil = notificationsMutedUntil;
        this.isSelf = isSelf;
        this.isFeatured = isFeatured;
        this.peer = peer;
        this.title = title;
        this.avatarUrl = avatarUrl;
        this.avatarVersion = avatarVersion;
        this.ownerId = ownerId;
        this.memberCount = memberCount;
        this.large = large;
        this.isPublic = isPublic;
        this.username = username;
        this.publicUrl = publicUrl;
        this.myPerms = myPerms;
        this.mutedUntil = mutedUntil;
        this.slowModeSeconds = slowModeSeconds;
        this.hideMembers = hideMembers;
        this.comments = comments;
        this.discussionId = discussionId;
        this.channelId = channelId;
        this.discussion = discussion;
        this.channel = channel;
        this.joinedAt = joinedAt;
        this.participants = participants;
        this.pinnedCount = pinnedCount;
        this.pinnedLatest = pinnedLatest;
        this.scheduledCount = scheduledCount;
    }

    // A set bit in mask1/mask2 keeps the conversation's own value instead of the argument.
    public static Conversation copy$default(Conversation conversation, String type, String alias, String lastText, String lastMediaType, Integer lastSystemEvent, String lastActivityAt, int unread, boolean isPinned, boolean notificationsMuted, Peer peer, LinkedChat discussion, LinkedChat channel, ArrayList participants, Integer scheduledCount, int mask1, int mask2) {
        // The copy always keeps the source's id. Fourteen fields can take a passed value, each
        // behind the mask bit at its element index, for example type at 0x2 in mask1 and
        // participants at 0x8 in mask2; notificationsMutedUntil is either kept or set to null, and
        // every other field is copied from the source. Example: mask1 = 0xFFFFFF7F and mask2 =
        // 0x7F keep everything except unread, giving a copy with only the new unread count.
        int newId = conversation.id;
        String newType = (mask1 & 0x2) != 0 ? conversation.type : type;
        String newAlias = (mask1 & 0x4) != 0 ? conversation.alias : alias;
        String newLastText = (mask1 & 0x8) != 0 ? conversation.lastText : lastText;
        String newLastMediaType = (mask1 & 0x10) != 0 ? conversation.lastMediaType : lastMediaType;
        Integer newLastSystemEvent = (mask1 & 0x20) != 0 ? conversation.lastSystemEvent : lastSystemEvent;
        String newLastActivityAt = (mask1 & 0x40) != 0 ? conversation.lastActivityAt : lastActivityAt;
        int newUnread = (mask1 & 0x80) != 0 ? conversation.unread : unread;
        boolean newIsPinned = (mask1 & 0x100) != 0 ? conversation.isPinned : isPinned;
        boolean newNotificationsMuted = (mask1 & 0x800) != 0 ? conversation.notificationsMuted : notificationsMuted;
        // There is no argument for this field, so a clear 0x1000 bit sets it to null instead of
        // replacing it with a value.
        String newNotificationsMutedUntil = (mask1 & 0x1000) != 0 ? conversation.notificationsMutedUntil : null;
        Peer newPeer = (mask1 & 0x8000) != 0 ? conversation.peer : peer;
        LinkedChat newDiscussion = (mask2 & 0x1) != 0 ? conversation.discussion : discussion;
        LinkedChat newChannel = (mask2 & 0x2) != 0 ? conversation.channel : channel;
        // A clear 0x8 bit in mask2 takes the supplied ArrayList; the parameter is an ArrayList
        // while the field accepts any List.
        List newParticipants = (mask2 & 0x8) != 0 ? conversation.participants : participants;
        Integer newScheduledCount = (mask2 & 0x40) != 0 ? conversation.scheduledCount : scheduledCount;
        // Goes through the plain constructor, so no defaults are applied here: an argument whose
        // bit is clear is stored as passed, null included, even for type or participants.
        return new Conversation(
                newId,
                newType,
                newAlias,
                newLastText,
                newLastMediaType,
                newLastSystemEvent,
                newLastActivityAt,
                newUnread,
                newIsPinned,
                conversation.isRequest,
                conversation.knocked,
                newNotificationsMuted,
                newNotificationsMutedUntil,
                conversation.isSelf,
                conversation.isFeatured,
                newPeer,
                conversation.title,
                conversation.avatarUrl,
                conversation.avatarVersion,
                conversation.ownerId,
                conversation.memberCount,
                conversation.large,
                conversation.isPublic,
                conversation.username,
                conversation.publicUrl,
                conversation.myPerms,
                conversation.mutedUntil,
                conversation.slowModeSeconds,
                conversation.hideMembers,
                conversation.comments,
                conversation.discussionId,
                conversation.channelId,
                newDiscussion,
                newChannel,
                conversation.joinedAt,
                newParticipants,
                conversation.pinnedCount,
                conversation.pinnedLatest,
                newScheduledCount
        );
    }

}
