/*
 * Holds a compact view of a replied-to message (an id, a sender number, optional text and a media
 * type) and carries its own kotlinx.serialization serializer. Decoding runs through
 * $serializer.deserialize. It reads elements by index, records each one it sees in a bitmask and
 * hands both to the bitmask constructor, which fills absent fields with 0 or null. Encoding goes
 * the other way and leaves out fields that still hold those same defaults, so a value written and
 * read back through the same format comes out equal. Companion.serializer() returns the single
 * $serializer instance that does both jobs.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import theme.ThemeColors;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class ReplyPreview {
    /**
     * Written and read under the wire name id, not replyId, as set in the descriptor; toString
     * also prints it as id=.
     */
    public final long replyId;
    public final int fromId;
    public final String body;
    public final String mediaType;

    public static final Companion Companion = new Companion();

    // Bits of seen mark the fields that were present in the decoded input; absent ones get their defaults.
    public ReplyPreview(int seen, int fromId, long replyId, String body, String mediaType) {
        // Bit positions follow the descriptor's element order: bit 0 is id, bit 1 fromId, bit 2
        // body and bit 3 mediaType. For input carrying only id=5 and body=hi, seen is 1|4 = 5, so
        // fromId becomes 0 and mediaType becomes null.
        if ((seen & 1) == 0) {
            this.replyId = 0L;
        } else {
            this.replyId = replyId;
        }
        if ((seen & 2) == 0) {
            this.fromId = 0;
        } else {
            this.fromId = fromId;
        }
        if ((seen & 4) == 0) {
            this.body = null;
        } else {
            this.body = body;
        }
        if ((seen & 8) == 0) {
            this.mediaType = null;
        } else {
            this.mediaType = mediaType;
        }
    }

    /**
     * Sets all four fields exactly as given, with no defaulting. It is told apart from the bitmask
     * constructor only by having four parameters instead of five.
     */
    public ReplyPreview(int fromId, long replyId, String body, String mediaType) {
        this.replyId = replyId;
        this.fromId = fromId;
        this.body = body;
        this.mediaType = mediaType;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReplyPreview)) {
            return false;
        }
        ReplyPreview replyPreview = (ReplyPreview) other;
        // Compares the same four fields that hashCode mixes, so equal objects get equal hashes;
        // Intrinsics.areEqual treats two nulls as equal.
        return this.replyId == replyPreview.replyId && this.fromId == replyPreview.fromId && Intrinsics.areEqual(this.body, replyPreview.body) && Intrinsics.areEqual(this.mediaType, replyPreview.mediaType);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and counts a null string as 0.
        int result = ((Long.hashCode(this.replyId) * 31) + Integer.hashCode(this.fromId)) * 31;
        String body = this.body;
        result = (result + (body == null ? 0 : body.hashCode())) * 31;
        String mediaType = this.mediaType;
        return result + (mediaType != null ? mediaType.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ReplyPreview(id=" + this.replyId + ", fromId=" + this.fromId + ", body=" + this.body + ", mediaType=" + this.mediaType + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The element order here fixes each field's index: deserialize, serialize,
            // childSerializers and the seen bits all rely on id=0, fromId=1, body=2 and
            // mediaType=3. The true flag marks every element as optional, so the input may omit
            // any of them.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.ReplyPreview", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("fromId", true);
            pluginGeneratedSerialDescriptor.addElement("body", true);
            pluginGeneratedSerialDescriptor.addElement("mediaType", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Entries line up with the descriptor indices; the two string entries go through
            // ThemeColors.nullable, matching fields that may hold null.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{LongSerializer.INSTANCE, IntSerializer.INSTANCE, ThemeColors.nullable(stringSerializer), ThemeColors.nullable(stringSerializer)};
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
        public final ReplyPreview deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String body = null;
            String mediaType = null;
            long replyId = 0;
            int fromId = 0;
            int seen = 0;
            boolean reading = true;
            // Reads elements in whatever order the decoder reports them until it returns -1, the
            // library's end-of-structure marker. An index outside 0..3 raises
            // UnknownFieldException.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    replyId = input.decodeLongElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    fromId = input.decodeIntElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    // The current value is passed in as the previous one, so if the element
                    // appears twice the decoder sees what was read before.
                    body = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, body);
                    seen |= 4;
                } else {
                    if (index != 3) {
                        throw new UnknownFieldException(index);
                    }
                    mediaType = (String) input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, mediaType);
                    seen |= 8;
                }
            }
            // Closes the structure only after the loop has consumed every element, and before the
            // value is built.
            input.endStructure(serialDescriptor);
            return new ReplyPreview(seen, fromId, replyId, body, mediaType);
        }

        // Optional fields are written only when they differ from their defaults, unless the format asks for defaults.
        public final void serialize(Encoder encoder, ReplyPreview value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            String mediaType = value.mediaType;
            String body = value.body;
            int fromId = value.fromId;
            long replyId = value.replyId;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // The skip test mirrors the defaults in the bitmask constructor: a replyId of 0 is
            // left out and reads back as 0. If one side changes without the other, values would no
            // longer survive a round trip unchanged.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || replyId != 0L) {
                output.encodeLongElement(serialDescriptor, 0, replyId);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || fromId != 0) {
                output.encodeIntElement(serialDescriptor, 1, fromId);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || body != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, body);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || mediaType != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, mediaType);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface; passing anything other than a ReplyPreview fails
            // with ClassCastException.
            serialize(encoder, (ReplyPreview) value);
        }
    }

    public static final class Companion {
        /**
         * Returns the single shared $serializer, used both for encoding and decoding.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
