/*
 * Holds one boolean reply flag, ok, and carries a kotlinx.serialization serializer for it.
 * Deserialize walks the encoded elements, sets bit 0 of a mask when the flag appears, and passes
 * the mask to the constructor, which turns a missing flag into true. Serialize writes the flag
 * only when it is false or the encoder asks for defaults, so true sent through a format that drops
 * defaults becomes an empty structure that decodes back to true.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import K4.M_2;
import K4.O_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class Ok {
    public static final Companion Companion = new Companion();
    public final boolean ok;

    /** Bit 0 of {@code seen} tells whether {@code ok} was present; otherwise it defaults to true. */
    public Ok(int seen, boolean ok) {
        // Example: decoding an empty structure leaves seen at 0 and the local ok at false, yet the
        // result is true; only a read element sets bit 0 and keeps its value, false included.
        if ((seen & 1) == 0) {
            this.ok = true;
        }
        else {
            this.ok = ok;
        }
    }

    @Override
    public final String toString() {
        return "Ok(ok=" + this.ok + ")";
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.ok);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ok)) {
            return false;
        }
        Ok ok = (Ok)other;
        return this.ok == ok.ok;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        static {
            // The element count 1 must match the names registered here, the childSerializers array
            // and the single switch case in deserialize; a new field needs all four changed at the
            // same index.
            O_2 pluginGeneratedSerialDescriptor = new O_2("app.velvilin.lite.api.Ok", INSTANCE, 1);
            pluginGeneratedSerialDescriptor.l("ok", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[] { BooleanSerializer.INSTANCE };
        }

        @Override
        public final Ok deserialize(Decoder decoder) {
            CompositeDecoder decoder2 = decoder.beginStructure(Ok.$serializer.descriptor);
            boolean decodeMore = true;
            int seen = 0;
            boolean ok = false;
            while (decodeMore) {
                // Returns -1 once the structure has no more elements; any index other than 0 that
                // reaches this switch throws UnknownFieldException before an Ok is built.
                int i = decoder2.decodeElementIndex(Ok.$serializer.descriptor);
                switch (i) {
                    case -1:
                        decodeMore = false;
                        break;
                    case 0:
                        ok = decoder2.decodeBooleanElement(Ok.$serializer.descriptor, i);
                        seen |= 1;
                        break;
                    default:
                        throw new UnknownFieldException(i);
                }
            }
            decoder2.endStructure(Ok.$serializer.descriptor);
            return new Ok(seen, ok);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return Ok.$serializer.descriptor;
        }

        public final void serialize(Encoder encoder, Ok value) {
            boolean ok = value.ok;
            SerialDescriptor serialDesc = Ok.$serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // The default value is skipped unless the encoder asks for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !ok) output.encodeBooleanElement(serialDesc, 0, ok);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object object) {
            // Bridge for the untyped KSerializer method; a value that is not an Ok fails the cast
            // with ClassCastException.
            this.serialize(encoder, (Ok)object);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return Ok.$serializer.INSTANCE;
        }
    }
}
