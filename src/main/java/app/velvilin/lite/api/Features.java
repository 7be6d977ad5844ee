/*
 * Holds a set of feature flags, currently the single gifs flag, as an immutable value and converts
 * it to and from kotlinx.serialization formats through the nested $serializer. Decoding sets a
 * one-bit mask when gifs arrives, and the constructor falls back to false when it did not.
 * Encoding writes gifs only when it is true or the encoder asks for defaults, so absence and false
 * always mean the same.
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

import l4.h_2;

// Feature flags. A flag that is missing defaults to false.
public final class Features {
    public static final Companion Companion = new Companion();
    public final boolean gifs;
    
    // `stub` is the bit mask of the fields that were present when decoding.
    public Features(int stub, boolean gifs) {
        // Bit 1 is the only mask bit, so any mask with bit 1 clear yields gifs false.
        if ((stub & 1) == 0) this.gifs = false;
        else this.gifs = gifs;
    }
    
    /**
     * Gives the same value that decoding an empty structure produces.
     */
    public Features() {
        gifs = false;
    }
    
    @Override
    public boolean equals(Object stub) {
        if (this == stub) return true;
        if (!(stub instanceof Features)) return false;
        Features features = (Features) stub;
        if (gifs != features.gifs) return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        // Matches Boolean.hashCode: 1231 for true and 1237 for false.
        return (gifs ? 1231 : 1237);
    }
    
    @Override
    public String toString() {
        StringBuilder stub = new StringBuilder("Features(gifs=");
        stub.append(gifs);
        stub.append(")");
        return stub.toString();
    }
    
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
    
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        
        static {
            // INSTANCE is already set here because it is declared above this block. The count 1
            // matches the single name.
            O_2 serialDesc = new O_2("app.velvilin.lite.api.Features", INSTANCE, 1);
            serialDesc.l("gifs", true);
            descriptor = serialDesc;
        }
        
        private $serializer() {}
        
        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[] { BooleanSerializer.INSTANCE };
        }
        
        @Override
        public Features deserialize(Decoder decoder) {
            h_2.e(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            int i = 0;
            boolean oGifs = false;
            boolean reading = true;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        oGifs = compositeDecoder.decodeBooleanElement(serialDesc, 0);
                        // With only one element, plain assignment gives the same mask that OR-ing
                        // bit 1 would.
                        i = 1;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDesc);
            // An index other than 0 has already thrown UnknownFieldException, so i here is 0 or 1.
            return new Features(i, oGifs);
        }
        
        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        public void serialize(Encoder encoder, Features value) {
            h_2.e(encoder, "encoder");
            h_2.e(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            // A false flag is left out unless defaults are requested, and decoding the empty
            // result gives false again.
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 0) || value.gifs) {
                compositeEncoder.encodeBooleanElement(serialDesc, 0, value.gifs);
            }
            compositeEncoder.endStructure(serialDesc);
        }
        
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return M_2.b;
        }
        
        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for the untyped interface method. A value of any other type fails the cast
            // with ClassCastException.
            serialize(encoder, (Features) o);
        }
    }
}
