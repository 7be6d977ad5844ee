/*
 * Represents a message queued for later sending: a required numeric id plus optional conversation,
 * send time, text, sticker, media, reply target and silent flag, with its own
 * kotlinx.serialization serializer. $serializer.deserialize collects elements by index into locals
 * and a seen bitmask, then passes them to the bitmask constructor. That constructor throws a
 * missing-field error when id was absent and fills every other absent field with its default.
 * serialize always writes id and writes the other fields only when they differ from those defaults
 * or the format asks for defaults. ScheduledEnvelope uses this serializer for its single field.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import theme.ThemeColors;

import util.ApiPaths;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class Scheduled {
    public final long id;
    public final int conversationId;
    /**
     * An absent value becomes the empty string, and a present one comes from decodeStringElement.
     * hashCode relies on this when it calls sendAt.hashCode() with no null check.
     */
    public final String sendAt;
    public final String body;
    /**
     * Boxed so that null can mean no sticker; mediaRatio and replyToId are boxed for the same
     * reason.
     */
    public final Long stickerId;
    public final String mediaType;
    public final Double mediaRatio;
    public final Long replyToId;
    public final boolean silent;

    public static final Companion Companion = new Companion();


    /** Kotlin callers write Scheduled.serializer(). */

    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<Scheduled> serializer() {

        // Returns the same instance as Companion.serializer(), cast to the typed interface.
        return Companion.serializer();

    }

    // Bits of seen mark the fields that were present in the decoded input; id (bit 0) is required.
    public Scheduled(int seen, long id, int conversationId, String sendAt, String body, Long stickerId, String mediaType, Double mediaRatio, Long replyToId, boolean silent) {
        // Bit 0 set means id was decoded. With seen = 2 (only conversationId read), 2 & 1 is 0, so
        // the helper throws a missing-field exception built from the descriptor. The throw null
        // after it is not reached, because the helper does not return.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        // Each remaining bit gives one field either its decoded value or its default. For input
        // with only id and silent, seen is 1|256 = 257, so conversationId is 0, sendAt is empty
        // and the nullable fields are null.
        if ((seen & 2) == 0) {
            this.conversationId = 0;
        } else {
            this.conversationId = conversationId;
        }
        if ((seen & 4) == 0) {
            this.sendAt = "";
        } else {
            this.sendAt = sendAt;
        }
        if ((seen & 8) == 0) {
            this.body = null;
        } else {
            this.body = body;
        }
        if ((seen & 16) == 0) {
            this.stickerId = null;
        } else {
            this.stickerId = stickerId;
        }
        if ((seen & 32) == 0) {
            this.mediaType = null;
        } else {
            this.mediaType = mediaType;
        }
        if ((seen & 64) == 0) {
            this.mediaRatio = null;
        } else {
            this.mediaRatio = mediaRatio;
        }
        if ((seen & 128) == 0) {
            this.replyToId = null;
        } else {
            this.replyToId = replyToId;
        }
        if ((seen & 256) == 0) {
            this.silent = false;
        } else {
            this.silent = silent;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Scheduled)) {
            return false;
        }
        Scheduled scheduled = (Scheduled) other;
        // Compares all nine fields. mediaRatio goes through Double.equals via areEqual, so NaN
        // equals NaN while 0.0 and -0.0 differ.
        return this.id == scheduled.id && this.conversationId == scheduled.conversationId && Intrinsics.areEqual(this.sendAt, scheduled.sendAt) && Intrinsics.areEqual(this.body, scheduled.body) && Intrinsics.areEqual(this.stickerId, scheduled.stickerId) && Intrinsics.areEqual(this.mediaType, scheduled.mediaType) && Intrinsics.areEqual(this.mediaRatio, scheduled.mediaRatio) && Intrinsics.areEqual(this.replyToId, scheduled.replyToId) && this.silent == scheduled.silent;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31. Nulls count as 0, and
        // silent adds 1231 or 1237, the values Boolean.hashCode uses.
        int result = (this.sendAt.hashCode() + ((Integer.hashCode(this.conversationId) + (Long.hashCode(this.id) * 31)) * 31)) * 31;
        String body = this.body;
        result = (result + (body == null ? 0 : body.hashCode())) * 31;
        Long stickerId = this.stickerId;
        result = (result + (stickerId == null ? 0 : stickerId.hashCode())) * 31;
        String mediaType = this.mediaType;
        result = (result + (mediaType == null ? 0 : mediaType.hashCode())) * 31;
        Double mediaRatio = this.mediaRatio;
        result = (result + (mediaRatio == null ? 0 : mediaRatio.hashCode())) * 31;
        Long replyToId = this.replyToId;
        return ((result + (replyToId != null ? replyToId.hashCode() : 0)) * 31) + (this.silent ? 1231 : 1237);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("Scheduled(id=");
        sb.append(this.id);
        sb.append(", conversationId=");
        sb.append(this.conversationId);
        ApiPaths.appendLabeled(sb, ", sendAt=", this.sendAt, ", body=", this.body);
        sb.append(", stickerId=");
        sb.append(this.stickerId);
        sb.append(", mediaType=");
        sb.append(this.mediaType);
        sb.append(", mediaRatio=");
        sb.append(this.mediaRatio);
        sb.append(", replyToId=");
        sb.append(this.replyToId);
        sb.append(", silent=");
        sb.append(this.silent);
        sb.append(")");
        return sb.toString();
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Nine elements, whose order fixes the index used in deserialize, serialize and
            // childSerializers, and the bit 1<<index in seen. id is the one element marked false
            // (required), so it is the only one whose absence makes decoding fail.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.Scheduled", INSTANCE, 9);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("conversationId", true);
            pluginGeneratedSerialDescriptor.addElement("sendAt", true);
            pluginGeneratedSerialDescriptor.addElement("body", true);
            pluginGeneratedSerialDescriptor.addElement("stickerId", true);
            pluginGeneratedSerialDescriptor.addElement("mediaType", true);
            pluginGeneratedSerialDescriptor.addElement("mediaRatio", true);
            pluginGeneratedSerialDescriptor.addElement("replyToId", true);
            pluginGeneratedSerialDescriptor.addElement("silent", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            // Positions match the descriptor; the entries for body, stickerId, mediaType,
            // mediaRatio and replyToId are wrapped with ThemeColors.nullable.
            return new KSerializer[]{longSerializer, IntSerializer.INSTANCE, StringSerializer.INSTANCE, ThemeColors.nullable(StringSerializer.INSTANCE), ThemeColors.nullable(longSerializer), ThemeColors.nullable(StringSerializer.INSTANCE), ThemeColors.nullable(DoubleSerializer.INSTANCE), ThemeColors.nullable(longSerializer), BooleanSerializer.INSTANCE};
        }

        @Override // serializers.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Scheduled deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // Locals start at placeholder values. The constructor ignores those for absent
            // elements and substitutes defaults according to seen.
            Double mediaRatio = null;
            long id = 0;
            Long replyToId = null;
            String sendAt = null;
            String body = null;
            Long stickerId = null;
            String mediaType = null;
            int seen = 0;
            int conversationId = 0;
            boolean silent = false;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                // -1 is the library's end-of-structure marker and stops the loop; each continue
                // goes back for the next index, and an unknown index throws UnknownFieldException.
                switch (index) {
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        id = input.decodeLongElement(serialDescriptor, 0);
                        seen |= 1;
                        continue;
                    case 1:
                        conversationId = input.decodeIntElement(serialDescriptor, 1);
                        seen |= 2;
                        continue;
                    case 2:
                        // Read with decodeStringElement, unlike the nullable elements that follow.
                        sendAt = input.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                        continue;
                    case 3:
                        body = (String) input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, body);
                        seen |= 8;
                        continue;
                    case 4:
                        // As with body, each nullable element passes the earlier value as the
                        // previous one, so a repeated element gives the decoder what was read
                        // before.
                        stickerId = (Long) input.decodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, stickerId);
                        seen |= 16;
                        continue;
                    case 5:
                        mediaType = (String) input.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, mediaType);
                        seen |= 32;
                        continue;
                    case 6:
                        mediaRatio = (Double) input.decodeNullableSerializableElement(serialDescriptor, 6, DoubleSerializer.INSTANCE, mediaRatio);
                        seen |= 64;
                        continue;
                    case 7:
                        replyToId = (Long) input.decodeNullableSerializableElement(serialDescriptor, 7, LongSerializer.INSTANCE, replyToId);
                        seen |= 128;
                        continue;
                    case 8:
                        silent = input.decodeBooleanElement(serialDescriptor, 8);
                        seen |= 256;
                        continue;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            return new Scheduled(seen, id, conversationId, sendAt, body, stickerId, mediaType, mediaRatio, replyToId, silent);
        }

        // Optional fields are written only when they differ from their defaults, unless the format asks for defaults.
        public final void serialize(Encoder encoder, Scheduled value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            long id = value.id;
            boolean silent = value.silent;
            Long replyToId = value.replyToId;
            Double mediaRatio = value.mediaRatio;
            String mediaType = value.mediaType;
            Long stickerId = value.stickerId;
            String body = value.body;
            String sendAt = value.sendAt;
            int conversationId = value.conversationId;
            // id is required, so it is written every time with no default check.
            output.encodeLongElement(serialDescriptor, 0, id);
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || conversationId != 0) {
                output.encodeIntElement(serialDescriptor, 1, conversationId);
            }
            // sendAt is compared with the empty string, its decoded default. For example, with
            // sendAt "" and conversationId 0 and no defaults requested, neither element appears in
            // the output.
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(sendAt, "")) {
                output.encodeStringElement(serialDescriptor, 2, sendAt);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || body != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, body);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || stickerId != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, stickerId);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || mediaType != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, mediaType);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 6) || mediaRatio != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 6, DoubleSerializer.INSTANCE, mediaRatio);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 7) || replyToId != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 7, LongSerializer.INSTANCE, replyToId);
            }
            // silent is omitted when false, which is also what the constructor assigns when bit 8
            // is missing.
            if (output.shouldEncodeElementDefault(serialDescriptor, 8) || silent) {
                output.encodeBooleanElement(serialDescriptor, 8, silent);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface; a value that is not a Scheduled fails with
            // ClassCastException.
            serialize(encoder, (Scheduled) value);
        }
    }

    public static final class Companion {
        /**
         * Shared entry point that returns the single $serializer.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
