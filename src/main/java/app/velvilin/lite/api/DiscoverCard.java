/*
 * Holds one Discover card as an immutable value and converts it to and from kotlinx.serialization
 * formats through the nested $serializer. The deserializer gathers up to eleven elements in any
 * order, recording each one seen as a bit in a mask. The mask constructor uses that mask to reject
 * input without id and to fill every other absent field with its default. The serializer always
 * writes id. It writes every other field only when the encoder asks for defaults or the value
 * differs from the default the constructor would supply. Descriptor indices, mask bits,
 * childSerializers entries and both loops all use the same order 0 to 10.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

import l4.h_2;

// One card of the Discover list. Only `id` is required; `type` defaults to
// "group", the other fields to null, 0 or false.
public final class DiscoverCard {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write DiscoverCard.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<DiscoverCard> serializer() {
        // Companion hands back the single $serializer instance as a raw KSerializer, which is why
        // the generic return needs the unchecked suppression.
        return Companion.serializer();
    }
    public final int id;
    
    public final String type;
    public final String title;
    public final String avatarUrl;
    /**
     * Boxed Long so that an absent or explicit null version can be held; it is read and written
     * through LongSerializer.
     */
    public final Long avatarVersion;
    public final int memberCount;
    public final boolean isFeatured;
    public final String lastText;
    public final String lastMediaType;
    public final String lastActivityAt;
    public final boolean isMember;

    // `stub` is the bit mask of the fields that were present when decoding.
    public DiscoverCard(int stub, int id, String type, String title, String avatarUrl, Long avatarVersion, int memberCount, boolean isFeatured, String lastText, String lastMediaType, String lastActivityAt, boolean isMember) {
        // `id` is required
        if (1 != (stub & 1)) {
            // A clear bit 1 means id never arrived. The mask, the required bit 1 and the
            // descriptor go to M_2.f. The throw null line is reached only if that call returns,
            // and it then raises NullPointerException, so no card without id is built.
            M_2.f(stub, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        // Bits 2 to 1024 map to indices 1 to 10 in declaration order. Only type has a non-null
        // string default, and serialize compares against the same "group", so the two must change
        // together.
        if ((stub & 2) == 0) this.type = "group";
        else this.type = type;
        if ((stub & 4) == 0) this.title = null;
        else this.title = title;
        if ((stub & 8) == 0) this.avatarUrl = null;
        else this.avatarUrl = avatarUrl;
        if ((stub & 16) == 0) this.avatarVersion = null;
        else this.avatarVersion = avatarVersion;
        if ((stub & 32) == 0) this.memberCount = 0;
        else this.memberCount = memberCount;
        if ((stub & 64) == 0) this.isFeatured = false;
        else this.isFeatured = isFeatured;
        if ((stub & 128) == 0) this.lastText = null;
        else this.lastText = lastText;
        if ((stub & 256) == 0) this.lastMediaType = null;
        else this.lastMediaType = lastMediaType;
        if ((stub & 512) == 0) this.lastActivityAt = null;
        else this.lastActivityAt = lastActivityAt;
        if ((stub & 1024) == 0) this.isMember = false;
        else this.isMember = isMember;
    }
    
    @Override
    public boolean equals(Object stub) {
        if (this == stub) return true;
        if (!(stub instanceof DiscoverCard)) return false;
        DiscoverCard card = (DiscoverCard) stub;
        if (id != card.id) return false;
        if (!h_2.a(type, card.type)) return false;
        if (!h_2.a(title, card.title)) return false;
        if (!h_2.a(avatarUrl, card.avatarUrl)) return false;
        if (!h_2.a(avatarVersion, card.avatarVersion)) return false;
        if (memberCount != card.memberCount) return false;
        if (isFeatured != card.isFeatured) return false;
        if (!h_2.a(lastText, card.lastText)) return false;
        if (!h_2.a(lastMediaType, card.lastMediaType)) return false;
        if (!h_2.a(lastActivityAt, card.lastActivityAt)) return false;
        if (isMember != card.isMember) return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        // Each field is folded with multiplier 31 in equals order. Null references count as 0, and
        // booleans count as 1231 for true and 1237 for false, the same values Boolean.hashCode
        // returns. For example, id 1 and type "" start the result at (1*31+0)*31 = 961.
        int result = (id * 31 + type.hashCode()) * 31;
        result = ((result + (title == null ? 0 : title.hashCode())) * 31);
        result = ((result + (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 31);
        result = (((result + (avatarVersion == null ? 0 : avatarVersion.hashCode())) * 31 + memberCount) * 31 + (isFeatured ? 1231 : 1237)) * 31;
        result = ((result + (lastText == null ? 0 : lastText.hashCode())) * 31);
        result = ((result + (lastMediaType == null ? 0 : lastMediaType.hashCode())) * 31);
        result = ((result + (lastActivityAt == null ? 0 : lastActivityAt.hashCode())) * 31);
        return result + (isMember ? 1231 : 1237);
    }
    
    @Override
    public String toString() {
        StringBuilder id = new StringBuilder("DiscoverCard(id=");
        id.append(this.id);
        id.append(", type=");
        id.append(this.type);
        id.append(", title=");
        id.append(this.title);
        id.append(", avatarUrl=");
        id.append(this.avatarUrl);
        id.append(", avatarVersion=");
        id.append(this.avatarVersion);
        id.append(", memberCount=");
        id.append(this.memberCount);
        id.append(", isFeatured=");
        id.append(this.isFeatured);
        id.append(", lastText=");
        id.append(this.lastText);
        id.append(", lastMediaType=");
        id.append(this.lastMediaType);
        id.append(", lastActivityAt=");
        id.append(this.lastActivityAt);
        id.append(", isMember=");
        return id.append(this.isMember).append(")").toString();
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
            // The 11 must match the number of names added. id is the only one added with false,
            // and it is the one field the constructor requires.
            O_2 serialDesc = new O_2("app.velvilin.lite.api.DiscoverCard", INSTANCE, 11);
            serialDesc.l("id", false);
            serialDesc.l("type", true);
            serialDesc.l("title", true);
            serialDesc.l("avatarUrl", true);
            serialDesc.l("avatarVersion", true);
            serialDesc.l("memberCount", true);
            serialDesc.l("isFeatured", true);
            serialDesc.l("lastText", true);
            serialDesc.l("lastMediaType", true);
            serialDesc.l("lastActivityAt", true);
            serialDesc.l("isMember", true);
            descriptor = serialDesc;
        }
        
        private $serializer() {}
        
        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entries line up with indices 0 to 10. The six wrapped in d_2.v are exactly the
            // nullable fields: title, avatarUrl, avatarVersion, lastText, lastMediaType and
            // lastActivityAt.
            return new KSerializer[] { IntSerializer.INSTANCE, stringSerializer, d_2.v(stringSerializer), d_2.v(stringSerializer), d_2.v(LongSerializer.INSTANCE), IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, d_2.v(stringSerializer), d_2.v(stringSerializer), d_2.v(stringSerializer), BooleanSerializer.INSTANCE };
        }
        
        @Override
        public DiscoverCard deserialize(Decoder decoder) {
            h_2.e(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            // i gathers one bit per element seen. The constructor reads it to decide which locals
            // to keep and whether id is missing.
            int i = 0;
            boolean isFeatured = false;
            int memberCount = 0;
            String lastText = null;
            String lastMediaType = null;
            String lastActivityAt = null;
            boolean isMember = false;
            String title = null;
            String type = null;
            int id = 0;
            String avatarUrl = null;
            Long avatarVersion = null;
            boolean reading = true;
            while (reading) {
                // Any order is accepted. -1 ends the loop and an index above 10 throws
                // UnknownFieldException. A repeated element keeps its last value.
                int index = compositeDecoder.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeIntElement(serialDesc, 0);
                        i |= 1;
                        break;
                    case 1:
                        type = compositeDecoder.decodeStringElement(serialDesc, 1);
                        i |= 2;
                        break;
                    case 2:
                        // Each nullable read passes the value held so far as the previous value,
                        // and an explicit null still sets the bit.
                        title = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, title);
                        i |= 4;
                        break;
                    case 3:
                        avatarUrl = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, avatarUrl);
                        i |= 8;
                        break;
                    case 4:
                        avatarVersion = (Long) compositeDecoder.decodeNullableSerializableElement(serialDesc, 4, LongSerializer.INSTANCE, avatarVersion);
                        i |= 16;
                        break;
                    case 5:
                        memberCount = compositeDecoder.decodeIntElement(serialDesc, 5);
                        i |= 32;
                        break;
                    case 6:
                        isFeatured = compositeDecoder.decodeBooleanElement(serialDesc, 6);
                        i |= 64;
                        break;
                    case 7:
                        lastText = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 7, StringSerializer.INSTANCE, lastText);
                        i |= 128;
                        break;
                    case 8:
                        lastMediaType = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, lastMediaType);
                        i |= 256;
                        break;
                    case 9:
                        lastActivityAt = (String) compositeDecoder.decodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, lastActivityAt);
                        i |= 512;
                        break;
                    case 10:
                        // Booleans default to false, so an absent isMember and an explicit false
                        // give the same card.
                        isMember = compositeDecoder.decodeBooleanElement(serialDesc, 10);
                        i |= 1024;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDesc);
            // The required-id check happens inside this constructor call, after endStructure, so a
            // structure lacking id is read to its end before it is rejected.
            return new DiscoverCard(i, id, type, title, avatarUrl, avatarVersion, memberCount, isFeatured, lastText, lastMediaType, lastActivityAt, isMember);
        }
        
        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        public void serialize(Encoder encoder, DiscoverCard value) {
            h_2.e(encoder, "encoder");
            h_2.e(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            // id has no default, so it is written unconditionally, and every decode of this output
            // sets bit 1.
            compositeEncoder.encodeIntElement(serialDesc, 0, value.id);
            // A card whose type is "group" omits type unless defaults are requested, and decoding
            // then restores "group" from the constructor.
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 1) || !h_2.a(value.type, "group")) {
                compositeEncoder.encodeStringElement(serialDesc, 1, value.type);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 2) || value.title != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, value.title);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 3) || value.avatarUrl != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, value.avatarUrl);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 4) || value.avatarVersion != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDesc, 4, LongSerializer.INSTANCE, value.avatarVersion);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 5) || value.memberCount != 0) {
                compositeEncoder.encodeIntElement(serialDesc, 5, value.memberCount);
            }
            // Booleans are written only when true unless defaults are requested. The same holds
            // for isMember, and memberCount is written only when it is non-zero.
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 6) || value.isFeatured) {
                compositeEncoder.encodeBooleanElement(serialDesc, 6, value.isFeatured);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 7) || value.lastText != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDesc, 7, StringSerializer.INSTANCE, value.lastText);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 8) || value.lastMediaType != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, value.lastMediaType);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 9) || value.lastActivityAt != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, value.lastActivityAt);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 10) || value.isMember) {
                compositeEncoder.encodeBooleanElement(serialDesc, 10, value.isMember);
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
            serialize(encoder, (DiscoverCard) o);
        }
    }
}
