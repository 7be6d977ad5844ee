/*
 * Holds one catalogue sticker as an immutable value and converts it to and from
 * kotlinx.serialization formats through the nested $serializer. Decoding reads the elements in any
 * order into locals and records which ones arrived in a bit mask. The mask constructor then puts
 * the default in place of every field whose bit is clear. Encoding writes a field only when the
 * encoder asks for defaults or the value differs from that same default, so an omitted field
 * decodes back to the value it had. The descriptor built once in the static block fixes the
 * element indices shared by the mask bits, childSerializers and both loops.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeEncoder;

import K4.M_2;
import K4.O_2;

import W4.d_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

import l4.h_2;

// Sticker entry of a catalogue. `w`/`h` are its dimensions. Every field is
// optional: `ref` defaults to "", `w`/`h` to 0 and `preview` to null.
public final class CatalogueSticker {
    public static final Companion Companion = new Companion();
    public final String ref;
    public final int w;
    public final int h;
    public final String preview;
    
    // `stub` is the bit mask of the fields that were present when decoding.
    public CatalogueSticker(int stub, int w, int h, String ref, String preview) {
        // Bit k stands for descriptor index k: 1 ref, 2 w, 4 h, 8 preview. The argument for a
        // clear bit is ignored, so a mask of 2 with w=32 gives ref "", w 32, h 0 and preview null
        // whatever the other arguments hold.
        if ((stub & 1) == 0) this.ref = "";
        else this.ref = ref;
        if ((stub & 2) == 0) this.w = 0;
        else this.w = w;
        if ((stub & 4) == 0) this.h = 0;
        else this.h = h;
        if ((stub & 8) == 0) this.preview = null;
        else this.preview = preview;
    }
    
    @Override
    public boolean equals(Object stub) {
        if (this == stub) return true;
        if (!(stub instanceof CatalogueSticker)) return false;
        CatalogueSticker sticker = (CatalogueSticker) stub;
        if (!h_2.a(this.ref, sticker.ref)) return false;
        if (w != sticker.w) return false;
        if (h != sticker.h) return false;
        if (!h_2.a(preview, sticker.preview)) return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        // Folds the fields in equals order with multiplier 31, and a null preview counts as 0. For
        // example, ref "" (hash 0), w 2, h 3 and preview null give ((0*31+2)*31+3)*31+0 = 2015.
        return ((((ref.hashCode() * 31 + w) * 31 + h) * 31 + (preview == null ? 0 : preview.hashCode())));
    }
    
    @Override
    public String toString() {
        StringBuilder ref = new StringBuilder("CatalogueSticker(ref=");
        ref.append(this.ref);
        ref.append(", w=");
        ref.append(w);
        ref.append(", h=");
        ref.append(h);
        ref.append(", preview=");
        ref.append(preview);
        ref.append(")");
        return ref.toString();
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
            // INSTANCE is declared above this block, and Java runs static initializers in textual
            // order, so it is already set when it is passed here. The 4 must match the four names
            // added below, and their order fixes indices 0 to 3.
            O_2 serialDesc = new O_2("app.velvilin.lite.api.CatalogueSticker", INSTANCE, 4);
            serialDesc.l("ref", true);
            serialDesc.l("w", true);
            serialDesc.l("h", true);
            serialDesc.l("preview", true);
            descriptor = serialDesc;
        }
        
        private $serializer() {}
        
        @Override
        public KSerializer<?>[] childSerializers() {
            // Entries follow descriptor indices. Only preview, index 3, is wrapped in d_2.v, and
            // it is the only nullable field.
            return new KSerializer[] { StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, d_2.v(StringSerializer.INSTANCE) };
        }
        
        @Override
        public CatalogueSticker deserialize(Decoder decoder) {
            h_2.e(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            // i collects the mask bits of the elements seen. The starting values of the locals
            // only matter for elements that arrive, because the constructor ignores the rest.
            int i = 0;
            String oPreview = null;
            String oRef = null;
            int oW = 0;
            int oHt = 0;
            boolean reading = true;
            while (reading) {
                // Elements may come in any order. -1 ends the structure, and an index outside 0 to
                // 3 throws UnknownFieldException. A repeated element overwrites its local and sets
                // the same bit again, so the last value wins.
                int index = compositeDecoder.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        oRef = compositeDecoder.decodeStringElement(serialDesc, 0);
                        i |= 1;
                        break;
                    case 1:
                        oW = compositeDecoder.decodeIntElement(serialDesc, 1);
                        i |= 2;
                        break;
                    case 2:
                        oHt = compositeDecoder.decodeIntElement(serialDesc, 2);
                        i |= 4;
                        break;
                    case 3:
                        // The current oPreview is passed as the previous value. An explicit null
                        // still sets bit 8 and yields the same null that absence would.
                        oPreview = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, oPreview);
                        i |= 8;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // endStructure runs only after the loop has seen -1 and before the object is built
            // from the collected mask.
            compositeDecoder.endStructure(serialDesc);
            return new CatalogueSticker(i, oW, oHt, oRef, oPreview);
        }
        
        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        public void serialize(Encoder encoder, CatalogueSticker value) {
            h_2.e(encoder, "encoder");
            h_2.e(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            // Each element is skipped when it equals its constructor default and the encoder does
            // not ask for defaults. For example, ref "", w 32, h 0 and preview null write only w,
            // and decoding that gives mask 2 and an equal object.
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 0) || !h_2.a(value.ref, "")) {
                compositeEncoder.encodeStringElement(serialDesc, 0, value.ref);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 1) || value.w != 0) {
                compositeEncoder.encodeIntElement(serialDesc, 1, value.w);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 2) || value.h != 0) {
                compositeEncoder.encodeIntElement(serialDesc, 2, value.h);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 3) || value.preview != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, value.preview);
            }
            compositeEncoder.endStructure(serialDesc);
        }
        
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // CatalogueSticker takes no type parameters.
            return M_2.b;
        }
        
        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for the untyped interface method. A value of any other type fails the cast
            // with ClassCastException.
            serialize(encoder, (CatalogueSticker) o);
        }
    }
}
