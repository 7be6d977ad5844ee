/*
 * Holds the outcome of a join, an id and a pending flag, and reads and writes it with
 * kotlinx.serialization. Decoding goes through $serializer, which records each element it sees in
 * a bit mask and hands the mask to the mask constructor, so absent elements fall back to 0 and
 * false. The two-argument constructor sets both fields directly. Writing skips an id of 0 and a
 * pending of false unless the encoder asks for defaults.
 */
package app.velvilin.lite.api;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class JoinResult {
    public static final Companion Companion = new Companion();
    public final int id;
    public final boolean pending;

    // Each bit of mask marks a field that was present; missing fields take their defaults.
    public JoinResult(int mask, int id, boolean pending) {
        // Bit 1 stands for id and bit 2 for pending; mask 2 with pending true yields id 0 and
        // pending true.
        if ((mask & 1) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }
        if ((mask & 2) == 0) {
            this.pending = false;
        } else {
            this.pending = pending;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JoinResult)) {
            return false;
        }
        JoinResult joinResult = (JoinResult) obj;
        // Two results are equal exactly when both id and pending match.
        return this.id == joinResult.id && this.pending == joinResult.pending;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; for id 5 and
        // pending true the result is 5*31+1231 = 1386.
        return this.id * 31 + (this.pending ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("JoinResult(id=");
        sb.append(this.id);
        sb.append(", pending=");
        sb.append(this.pending);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Sets both fields without any defaulting, for callers that already have both values.
     */
    public JoinResult(int id, boolean pending) {
        this.id = id;
        this.pending = pending;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.JoinResult", INSTANCE, 2);
            // Both elements are optional, so input missing either key still decodes.
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("pending", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Order must match the descriptor: an int for id at index 0, a boolean for pending at
            // index 1.
            return new KSerializer[]{IntSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public final JoinResult deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            int mask = 0;
            int id = 0;
            boolean pending = false;
            boolean reading = true;
            while (reading) {
                // Loops until the decoder returns -1; a key given twice overwrites the earlier
                // value.
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = input.decodeIntElement(desc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        pending = input.decodeBooleanElement(desc, 1);
                        mask |= 2;
                        break;
                    default:
                        // Indices other than -1, 0 and 1 do not belong to this descriptor and
                        // abort decoding.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            return new JoinResult(mask, id, pending);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            // Bridge for the untyped interface method; an argument that is not a JoinResult fails
            // with ClassCastException.
            serialize(encoder, (JoinResult) obj);
        }

        public final void serialize(Encoder encoder, JoinResult value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            if (output.shouldEncodeElementDefault(desc, 0) || value.id != 0) {
                output.encodeIntElement(desc, 0, value.id);
            }
            // false is the default, so a result that is not pending is normally left out of the
            // output and decodes back as false.
            if (output.shouldEncodeElementDefault(desc, 1) || value.pending) {
                output.encodeBooleanElement(desc, 1, value.pending);
            }
            output.endStructure(desc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
