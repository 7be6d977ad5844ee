/*
 * Describes a sticker by a required id, a pack number, an optional emoji and a url string, and
 * provides its kotlinx.serialization serializer. Decoding gathers elements by index into a seen
 * bitmask and passes them to the bitmask constructor. That constructor throws when id is missing
 * and otherwise defaults packId to 0, emoji to null and url to the empty string. Encoding always
 * writes id and skips the other fields while they hold those defaults, unless the format asks for
 * defaults. A second constructor builds a value directly with no emoji.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import theme.ThemeColors;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class Sticker {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write Sticker.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<Sticker> serializer() {
        // Returns the same instance as Companion.serializer(), typed for callers.
        return Companion.serializer();
    }
    public final long id;
    public final long packId;
    public final String emoji;
    public final String url;

    // Bits of seen mark the fields that were present in the decoded input; id (bit 0) is required.
    public Sticker(int seen, long id, long packId, String emoji, String url) {
        // Bit 0 marks id as decoded. Without it, the helper throws a missing-field exception and
        // the throw null is not reached.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        // For input with only id 7 and url, seen is 1|8 = 9, so packId becomes 0 and emoji null
        // while url keeps the decoded text.
        if ((seen & 2) == 0) {
            this.packId = 0L;
        } else {
            this.packId = packId;
        }
        if ((seen & 4) == 0) {
            this.emoji = null;
        } else {
            this.emoji = emoji;
        }
        // url defaults to the empty string rather than null, which lets hashCode call
        // url.hashCode() without a null check.
        if ((seen & 8) == 0) {
            this.url = "";
        } else {
            this.url = url;
        }
    }

    /**
     * Builds a sticker without going through decoding; emoji is always null here.
     */
    public Sticker(long id, long packId, String url) {
        this.id = id;
        this.packId = packId;
        this.emoji = null;
        this.url = url;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Sticker)) {
            return false;
        }
        Sticker sticker = (Sticker) other;
        return this.id == sticker.id && this.packId == sticker.packId && Intrinsics.areEqual(this.emoji, sticker.emoji) && Intrinsics.areEqual(this.url, sticker.url);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes id and packId with multiplier 31, then the emoji hash (0 for null), then adds the
        // url hash last, covering the same fields that equals compares.
        int result = ((Long.hashCode(this.id) * 31) + Long.hashCode(this.packId)) * 31;
        String emoji = this.emoji;
        return this.url.hashCode() + ((result + (emoji == null ? 0 : emoji.hashCode())) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Sticker(id=" + this.id + ", packId=" + this.packId + ", emoji=" + this.emoji + ", url=" + this.url + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element order sets the indices 0 to 3 used by the decoder loop, the encoder and the
            // seen bits. Only id is marked required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.Sticker", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("packId", true);
            pluginGeneratedSerialDescriptor.addElement("emoji", true);
            pluginGeneratedSerialDescriptor.addElement("url", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            // Positions match the descriptor: two long serializers for id and packId, emoji
            // wrapped with ThemeColors.nullable, and a plain string serializer for url.
            return new KSerializer[]{longSerializer, longSerializer, ThemeColors.nullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE};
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
        public final Sticker deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String url = null;
            long id = 0;
            long packId = 0;
            String emoji = null;
            boolean reading = true;
            int seen = 0;
            // Loops until the decoder returns -1, the library's end-of-structure marker; indices
            // other than 0..3 throw UnknownFieldException.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = input.decodeLongElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    packId = input.decodeLongElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    emoji = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, emoji);
                    seen |= 4;
                } else {
                    if (index != 3) {
                        throw new UnknownFieldException(index);
                    }
                    // url is read as a plain string, unlike the nullable emoji.
                    url = input.decodeStringElement(serialDescriptor, 3);
                    seen |= 8;
                }
            }
            input.endStructure(serialDescriptor);
            return new Sticker(seen, id, packId, emoji, url);
        }

        // Optional fields are written only when they differ from their defaults, unless the format asks for defaults.
        public final void serialize(Encoder encoder, Sticker value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            long id = value.id;
            String url = value.url;
            String emoji = value.emoji;
            long packId = value.packId;
            // id is required, so it is always written.
            output.encodeLongElement(serialDescriptor, 0, id);
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || packId != 0L) {
                output.encodeLongElement(serialDescriptor, 1, packId);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || emoji != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, emoji);
            }
            // url is left out only when it equals the empty string, the same value the constructor
            // supplies when bit 3 is absent, so a round trip keeps the value equal.
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || !Intrinsics.areEqual(url, "")) {
                output.encodeStringElement(serialDescriptor, 3, url);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface; a value that is not a Sticker fails with
            // ClassCastException.
            serialize(encoder, (Sticker) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the single shared $serializer.
            return $serializer.INSTANCE;
        }
    }
}
