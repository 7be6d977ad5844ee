/*
 * Holds a pair of numeric identifiers as an immutable value and converts it to and from
 * kotlinx.serialization formats through the nested $serializer. Decoding reads the two elements in
 * any order, marks each one seen in a two-bit mask, and passes the mask to the constructor, which
 * zeroes any field that was absent. Encoding leaves out a field that is zero unless the encoder
 * asks for defaults, so the omitted field decodes back to the same zero.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;

import l4.h_2;

// Reference to a discussion: the conversation id and the root id.
// Both fields are optional and default to 0.
public final class DiscussionRef {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write DiscussionRef.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<DiscussionRef> serializer() {
        return Companion.serializer();
    }
    public final int conversationId;
    public final long rootId;
    
    // `stub` is the bit mask of the fields that were present when decoding.
    public DiscussionRef(int stub, int conversationId, long rootId) {
        // Bit 1 keeps conversationId and bit 2 keeps rootId. A clear bit stores 0 whatever was
        // passed.
        if ((stub & 1) == 0) this.conversationId = 0;
        else this.conversationId = conversationId;
        if ((stub & 2) == 0) this.rootId = 0L;
        else this.rootId = rootId;
    }
    
    @Override
    public boolean equals(Object stub) {
        if (this == stub) return true;
        if (!(stub instanceof DiscussionRef)) return false;
        DiscussionRef ref = (DiscussionRef) stub;
        if (conversationId != ref.conversationId) return false;
        if (rootId != ref.rootId) return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        long stub = rootId;
        // The long is folded to an int by XORing its high and low halves, as Long.hashCode does.
        // For example, conversationId 0 and rootId 4294967296 (1L<<32) give (int)(4294967296 ^ 1)
        // = 1, and conversationId 1 with rootId 2 gives 31+2 = 33.
        return ((conversationId * 31 + (int) (stub ^ (stub >>> 32))));
    }
    
    @Override
    public String toString() {
        StringBuilder conversationId = new StringBuilder("DiscussionRef(conversationId=");
        conversationId.append(this.conversationId);
        conversationId.append(", rootId=");
        conversationId.append(rootId);
        conversationId.append(")");
        return conversationId.toString();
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
            // INSTANCE is initialized first because static initializers run in textual order. The
            // count 2 must match the two names, which fix indices 0 and 1.
            O_2 serialDesc = new O_2("app.velvilin.lite.api.DiscussionRef", INSTANCE, 2);
            serialDesc.l("conversationId", true);
            serialDesc.l("rootId", true);
            descriptor = serialDesc;
        }
        
        private $serializer() {}
        
        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[] { IntSerializer.INSTANCE, LongSerializer.INSTANCE };
        }
        
        @Override
        public DiscussionRef deserialize(Decoder decoder) {
            h_2.e(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            // The mask starts at 0, so an empty structure produces a ref with both fields 0.
            int i = 0;
            int oConversationId = 0;
            long oRootId = 0L;
            boolean reading = true;
            while (reading) {
                // -1 ends the loop, and any index other than 0 or 1 throws UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        oConversationId = compositeDecoder.decodeIntElement(serialDesc, 0);
                        i |= 1;
                        break;
                    case 1:
                        // Index 1 is a long and is read with n, where the int at index 0 uses v.
                        // childSerializers lists LongSerializer.INSTANCE for it.
                        oRootId = compositeDecoder.decodeLongElement(serialDesc, 1);
                        i |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDesc);
            // Built only after endStructure. The mask decides whether each local is kept or
            // replaced by 0.
            return new DiscussionRef(i, oConversationId, oRootId);
        }
        
        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        public void serialize(Encoder encoder, DiscussionRef value) {
            h_2.e(encoder, "encoder");
            h_2.e(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            // conversationId 0 and rootId 7 write only rootId when defaults are not requested, and
            // decoding that gives mask 2 and an equal value.
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 0) || value.conversationId != 0) {
                compositeEncoder.encodeIntElement(serialDesc, 0, value.conversationId);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 1) || value.rootId != 0L) {
                compositeEncoder.encodeLongElement(serialDesc, 1, value.rootId);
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
            serialize(encoder, (DiscussionRef) o);
        }
    }
}
