/*
 * Holds an integer id and an optional name for a label, and carries a kotlinx.serialization
 * serializer that reads and writes the two fields by element index. deserialize loops over
 * decodeElementIndex until it returns -1, records each field it sees as a bit in seen, and hands
 * the values to the constructor. The constructor puts 0 or null in any field whose bit is clear.
 * serialize writes a field only when it differs from that fallback or when the encoder asks for
 * defaults, so a round trip through the constructor restores skipped fields.
 * Companion.serializer() and $serializer.INSTANCE both return the one shared serializer.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeEncoder;

import K4.M_2;
import K4.O_2;

import W4.d_2;

import l4.h_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class ForwardLabel {

    public static final Companion Companion = new Companion();
    public final int id;

    public final String name;

    // seen: bit set of the fields that were present in the input
    public ForwardLabel(int seen, int id, String name) {
        // Bit 1 stands for id and bit 2 for name, the same bits deserialize sets for indices 0 and
        // 1. With seen 2, an id argument of 7 is dropped and the field becomes 0.
        if ((seen & 1) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }
        if ((seen & 2) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForwardLabel)) {
            return false;
        }
        ForwardLabel forwardLabel = (ForwardLabel) obj;
        if (this.id != forwardLabel.id) {
            return false;
        }
        return h_2.a(this.name, forwardLabel.name);
    }

    public final int hashCode() {
        // With id 5 and a null name the result is 5 * 31 + 0 = 155; the null check keeps a missing
        // name from throwing here.
        int hashCode = this.id * 31;
        String str = this.name;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "ForwardLabel(id=" + this.id + ", name=" + this.name + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // The element names are added in the order 0 = id, 1 = name. These are the indices
            // deserialize branches on and serialize writes, so reordering these calls means
            // changing both methods.
            O_2 serialDescriptor = new O_2("app.velvilin.lite.api.ForwardLabel", instance, 2);
            serialDescriptor.l("id", true);
            serialDescriptor.l("name", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        public final KSerializer[] childSerializers() {
            return new KSerializer[]{IntSerializer.INSTANCE, d_2.v(StringSerializer.INSTANCE)};
        }

        public final ForwardLabel deserialize(Decoder decoder) {
            h_2.e(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            String str = null;
            boolean reading = true;
            int seen = 0;
            int id = 0;
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Any index other than 0 or 1
            // throws UnknownFieldException, so an unexpected field is an error rather than being
            // skipped.
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        // str is passed back in as the previous value, so if name appears twice
                        // the decoder reads the second one with the first result in hand.
                        str = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, str);
                        seen |= 2;
                    } else {
                        id = input.decodeIntElement(desc, 0);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(desc);
            return new ForwardLabel(seen, id, str);
        }

        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ForwardLabel forwardLabel) {
            h_2.e(encoder, "encoder");
            h_2.e(forwardLabel, "value");
            String name = forwardLabel.name;
            int id = forwardLabel.id;
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // An id of 0 is left out unless the format asks for defaults. On read, the missing bit
            // makes the constructor store 0 again, so the value survives either way.
            if (output.shouldEncodeElementDefault(desc, 0) || id != 0) {
                output.encodeIntElement(desc, 0, id);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || name != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, name);
            }
            output.endStructure(desc);
        }

        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (ForwardLabel) obj);
        }
    }
}
