package app.velvilin.lite.api;

import G4.d_2;

import J4.b_2;

import K4.M_2;
import K4.O_2;
import K4.f_2;
import K4.w_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import l4.h_2;

// Feature flags. A flag that is missing defaults to false.
public final class Features {
    public static final Companion Companion = new Companion();
    public final boolean gifs;
    
    // `stub` is the bit mask of the fields that were present when decoding.
    public Features(int stub, boolean gifs) {
        if ((stub & 1) == 0) this.gifs = false;
        else this.gifs = gifs;
    }
    
    /**
     * This gives the same state as decoding with mask 0, where gifs is false.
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
        // 1231 stands for true and 1237 for false, one fixed value for each state.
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
    
    public static final class $serializer implements w_2 {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        
        static {
            // The 1 must equal the single l call below.
            O_2 serialDesc = new O_2("app.velvilin.lite.api.Features", INSTANCE, 1);
            serialDesc.l("gifs", true);
            descriptor = serialDesc;
        }
        
        private $serializer() {}
        
        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[] { f_2.a };
        }
        
        @Override
        public Features deserialize(Decoder decoder) {
            h_2.e(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            J4.a_2 compositeDecoder = decoder.a(serialDesc);
            int i = 0;
            boolean oGifs = false;
            boolean reading = true;
            while (reading) {
                int index = compositeDecoder.m(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        oGifs = compositeDecoder.e(serialDesc, 0);
                        // Assigning 1 gives the same mask as i |= 1 only because there is one
                        // field. With a second field, the assignment would drop bits that were set
                        // earlier.
                        i = 1;
                        break;
                    default:
                        throw new d_2(index);
                }
            }
            compositeDecoder.b(serialDesc);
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
            b_2 compositeEncoder = encoder.a(serialDesc);
            // gifs is written only when it is true or when m asks. false is both the default and
            // what a missing field decodes to, so leaving it out still round-trips.
            if (compositeEncoder.m(serialDesc, 0) || value.gifs) {
                compositeEncoder.y(serialDesc, 0, value.gifs);
            }
            compositeEncoder.b(serialDesc);
        }
        
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return M_2.b;
        }
        
        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (Features) o);
        }
    }
}
