/*
 * Carries five nullable values, three strings and two integers, and converts them to and from
 * kotlinx.serialization formats through the nested serializer. Every element is optional, with
 * null as its default. deserialize records the elements that arrived in a mask, and the mask
 * constructor nulls the rest. serialize skips null elements unless the encoder asks for defaults.
 * A second constructor takes the values directly for callers that build instances without
 * decoding, and equals, hashCode and toString cover all five fields by value.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

import util.DataClassUtils;

public final class Look {
    public static final Companion Companion = new Companion();
    public final String color;
    public final String bg;
    public final Integer alpha;
    public final Integer bgAlpha;
    public final String shape;

    // Bit n of mask is set when element n was read; missing elements stay null.
    public Look(int mask, String color, String bg, Integer alpha, Integer bgAlpha, String shape) {
        // Every default is null, and deserialize's locals also start null, so for decoded objects
        // the mask never changes a field. It matters only when a caller passes non-null arguments
        // with cleared bits, and those arguments are then dropped.
        if ((mask & 1) == 0) {
            this.color = null;
        } else {
            this.color = color;
        }
        if ((mask & 2) == 0) {
            this.bg = null;
        } else {
            this.bg = bg;
        }
        if ((mask & 4) == 0) {
            this.alpha = null;
        } else {
            this.alpha = alpha;
        }
        if ((mask & 8) == 0) {
            this.bgAlpha = null;
        } else {
            this.bgAlpha = bgAlpha;
        }
        if ((mask & 16) == 0) {
            this.shape = null;
        } else {
            this.shape = shape;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Look)) {
            return false;
        }
        Look look = (Look) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two all-null instances are equal.
        if (!Intrinsics.areEqual(this.color, look.color)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bg, look.bg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alpha, look.alpha)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bgAlpha, look.bgAlpha)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shape, look.shape)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard multiply-by-31 chain in field order, where a null field contributes 0. An
        // all-null instance hashes to 0, and one with only shape "a" hashes to 97, because every
        // earlier term is 0.
        String color = this.color;
        int shapeHash = 0;
        int hashCode = (color == null ? 0 : color.hashCode()) * 31;
        String bg = this.bg;
        int hashCode2 = (hashCode + (bg == null ? 0 : bg.hashCode())) * 31;
        Integer alpha = this.alpha;
        int hashCode3 = (hashCode2 + (alpha == null ? 0 : alpha.hashCode())) * 31;
        Integer bgAlpha = this.bgAlpha;
        int hashCode4 = (hashCode3 + (bgAlpha == null ? 0 : bgAlpha.hashCode())) * 31;
        String shape = this.shape;
        if (shape != null) {
            shapeHash = shape.hashCode();
        }
        return hashCode4 + shapeHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Look(color=");
        sb.append(this.color);
        sb.append(", bg=");
        sb.append(this.bg);
        sb.append(", alpha=");
        sb.append(this.alpha);
        sb.append(", bgAlpha=");
        sb.append(this.bgAlpha);
        sb.append(", shape=");
        // The shape value and the closing parenthesis are handed to DataClassUtils.appendAndBuild,
        // whose return value is the method's result.
        return DataClassUtils.appendAndBuild(sb, this.shape, ")");
    }

    /**
     * Stateless singleton serializer; its element indexes 0 to 4 are color, bg, alpha, bgAlpha and
     * shape.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Declares five elements, all optional. deserialize, serialize and childSerializers
            // must use this same index order.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.Look", $serializer.INSTANCE, 5);
            desc.addElement("color", true);
            desc.addElement("bg", true);
            desc.addElement("alpha", true);
            desc.addElement("bgAlpha", true);
            desc.addElement("shape", true);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // All five entries are nullable, matching the nullable decode and encode calls below;
            // the order must follow the descriptor.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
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
        public final Look deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            int mask = 0;
            String color = null;
            String bg = null;
            Integer alpha = null;
            Integer bgAlpha = null;
            String shape = null;
            boolean reading = true;
            while (reading) {
                // -1 ends the loop, and indexes 0 to 4 each decode one element and set its bit.
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The current value is passed as the old value, so a repeated element is
                    // decoded again with the prior result available.
                    color = (String) composite.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, color);
                    mask |= 1;
                } else if (index == 1) {
                    bg = (String) composite.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, bg);
                    mask |= 2;
                } else if (index == 2) {
                    alpha = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, alpha);
                    mask |= 4;
                } else if (index == 3) {
                    bgAlpha = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, bgAlpha);
                    mask |= 8;
                } else if (index == 4) {
                    shape = (String) composite.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, shape);
                    mask |= 16;
                } else {
                    // An index outside 0 to 4 aborts with UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDescriptor);
            // Empty input gives mask 0 and an all-null Look, the same as new Look(null, null,
            // null, null, null).
            return new Look(mask, color, bg, alpha, bgAlpha, shape);
        }

        public final void serialize(Encoder encoder, Look look) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(look, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // With defaults off, only non-null elements are written, so an all-null Look encodes
            // as an empty structure.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || look.color != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, look.color);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || look.bg != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, look.bg);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || look.alpha != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, look.alpha);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || look.bgAlpha != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, look.bgAlpha);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || look.shape != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, look.shape);
            }
            composite.endStructure(serialDescriptor);
        }

        /**
         * Untyped bridge; any non-Look argument fails the cast.
         */
        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (Look) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Direct constructor with no mask; every argument is stored as given, including null, which
     * equals what a decode of the same present values yields.
     */
    public Look(String color, String bg, Integer alpha, Integer bgAlpha, String shape) {
        this.color = color;
        this.bg = bg;
        this.alpha = alpha;
        this.bgAlpha = bgAlpha;
        this.shape = shape;
    }
}
