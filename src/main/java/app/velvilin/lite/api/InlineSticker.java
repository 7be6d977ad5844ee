/*
 * Describes a sticker placed inside message text by offset and length, with its id, an optional
 * pack id and an optional url, and converts it through kotlinx.serialization. The nested
 * $serializer decodes the five elements in any order and sets one mask bit per element read: 1, 2,
 * 4, 8 and 16 for indices 0 to 4. It passes that mask to the six-argument constructor, which
 * defaults absent elements to 0, 0L or null. serialize leaves out any element equal to that
 * default unless the format asks for defaults. withOffset builds a copy at a new position, and the
 * Companion exposes the serializer singleton.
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

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import text.PathConcat;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

/** An inline sticker in a message, located by [offset] and [length]. */
public final class InlineSticker {
    public final int offset;

    public final int length;

    public final long id;

    public final Long packId;

    public final String url;

    /**
     * Plain constructor taking every field directly with no mask. withOffset builds its copies
     * through it.
     */
    public InlineSticker(int offset, int length, long id, Long packId, String url) {
        this.offset = offset;
        this.length = length;
        this.id = id;
        this.packId = packId;
        this.url = url;
    }

    /** Deserialization constructor: the bits of {@code mask} mark the fields that were read. */
    public InlineSticker(int mask, int offset, int length, long id, Long packId, String url) {
        // Absent elements fall back to 0 for the ints, 0L for id and null for packId and url. For
        // example, mask 5 keeps offset and id, sets length to 0, and leaves packId and url null.
        if ((mask & 1) == 0) {
            this.offset = 0;
        } else {
            this.offset = offset;
        }
        if ((mask & 2) == 0) {
            this.length = 0;
        } else {
            this.length = length;
        }
        if ((mask & 4) == 0) {
            this.id = 0L;
        } else {
            this.id = id;
        }
        if ((mask & 8) == 0) {
            this.packId = null;
        } else {
            this.packId = packId;
        }
        if ((mask & 16) == 0) {
            this.url = null;
        } else {
            this.url = url;
        }
    }

    /**
     * Returns a new sticker at the given offset that reuses length, id, packId and url from the
     * given one. The given sticker is unchanged because all its fields are final.
     */
    public static InlineSticker withOffset(InlineSticker sticker, int offset) {
        return new InlineSticker(offset, sticker.length, sticker.id, sticker.packId, sticker.url);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InlineSticker)) {
            return false;
        }
        InlineSticker inlineSticker = (InlineSticker) other;
        // Primitive fields are compared directly, before the nullable ones.
        if (this.offset != inlineSticker.offset) {
            return false;
        }
        if (this.length != inlineSticker.length) {
            return false;
        }
        if (this.id != inlineSticker.id) {
            return false;
        }
        // packId and url may be null, so they are compared with the null-safe Intrinsics.areEqual
        // rather than equals.
        if (!Intrinsics.areEqual(this.packId, inlineSticker.packId)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, inlineSticker.url);
    }

    @Override
    public final int hashCode() {
        // Folds offset, length and id with multiplier 31. The long id is reduced to an int by XOR
        // of its high and low halves, so id 5 contributes 5 and id 2^32+1 contributes 0.
        int result = ((((this.offset * 31) + this.length) * 31) + (int) (this.id ^ (this.id >>> 32))) * 31;
        Long packId = this.packId;
        // A null packId or url adds 0 instead of calling hashCode, so stickers without them still
        // hash.
        int withPack = (result + (packId == null ? 0 : packId.hashCode())) * 31;
        String url = this.url;
        return withPack + (url != null ? url.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return PathConcat.builder("InlineSticker(offset=", this.offset, ", length=", this.length, ", id=").append(this.id).append(", packId=").append(this.packId)
                .append(", url=").append(this.url).append(")").toString();
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Five optional elements in index order offset, length, id, packId, url. That order
            // must match the switch in deserialize, the writes in serialize and the array in
            // childSerializers.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.InlineSticker", serializer, 5);
            // Each true flag marks the element optional, so input may omit it and the constructor
            // default applies.
            generatedDescriptor.addElement("offset", true);
            generatedDescriptor.addElement("length", true);
            generatedDescriptor.addElement("id", true);
            generatedDescriptor.addElement("packId", true);
            generatedDescriptor.addElement("url", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final InlineSticker deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            int mask = 0;
            int offset = 0;
            int length = 0;
            long id = 0L;
            Long packId = null;
            String url = null;
            int reading = 1;
            // Reads until decodeElementIndex returns -1. Each case stores its value and sets that
            // element's bit.
            while (reading != 0) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = 0;
                        break;
                    case 0:
                        offset = input.decodeIntElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        length = input.decodeIntElement(serialDescriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        // id is read as a long element, matching LongSerializer at index 2 in
                        // childSerializers.
                        id = input.decodeLongElement(serialDescriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        // Nullable elements go through decodeNullableSerializableElement, so an
                        // explicit null in the input is accepted. The current local is passed as
                        // the previous value.
                        packId = (Long) input.decodeNullableSerializableElement(serialDescriptor, 3, LongSerializer.INSTANCE, packId);
                        mask |= 8;
                        break;
                    case 4:
                        url = (String) input.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, url);
                        mask |= 16;
                        break;
                    default:
                        // Indices beyond 4 mean the input has an element this type does not
                        // define, and decoding stops with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            // Ends the structure opened by beginStructure before the object is built.
            input.endStructure(serialDescriptor);
            // A decoded explicit null still sets bit 8 or 16. This gives the same result as
            // absence, since both yield null.
            return new InlineSticker(mask, offset, length, id, packId, url);
        }

        public final void serialize(Encoder encoder, InlineSticker value) {
            // Null encoder or value is rejected here before any output begins.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            String url = value.url;
            Long packId = value.packId;
            long id = value.id;
            int length = value.length;
            int offset = value.offset;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Each element equal to its constructor default (0, 0L or null) is written only when
            // shouldEncodeElementDefault reports that the format wants defaults.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || offset != 0) {
                output.encodeIntElement(serialDescriptor, 0, offset);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || length != 0) {
                output.encodeIntElement(serialDescriptor, 1, length);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || id != 0L) {
                output.encodeLongElement(serialDescriptor, 2, id);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || packId != null) {
                // packId and url are written as nullable elements, so when defaults are encoded a
                // null is emitted as an explicit null.
                output.encodeNullableSerializableElement(serialDescriptor, 3, LongSerializer.INSTANCE, packId);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || url != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, url);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value of another class fails the cast.
            serialize(encoder, (InlineSticker) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Indices 3 and 4 use nullable wrappers from BuiltinSerializersKt.getNullable because
            // packId and url accept null. Indices 0 and 1 share IntSerializer, and index 2 uses
            // the plain LongSerializer.
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            KSerializer nullableLong = BuiltinSerializersKt.getNullable(longSerializer);
            KSerializer nullableString = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            KSerializer[] serializers = new KSerializer[5];
            serializers[1] = serializers[0] = IntSerializer.INSTANCE;
            serializers[2] = longSerializer;
            serializers[3] = nullableLong;
            serializers[4] = nullableString;
            return serializers;
        }
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared singleton rather than creating a serializer per call.
            return $serializer.INSTANCE;
        }
    }
}
