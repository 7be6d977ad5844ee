/*
 * Holds a chat record as eight immutable fields and converts it to and from any
 * kotlinx.serialization format through the nested serializer. The serializer's deserialize loop
 * reads elements in whatever order the decoder reports them and records each one in a bit mask. It
 * hands that mask to the constructor, which replaces every unread element with its default.
 * serialize writes an element only when it differs from that same default or when the encoder asks
 * for defaults, so a value written with defaults skipped reads back equal. equals, hashCode and
 * toString all work over all eight fields by value.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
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

public final class LinkedChat {
    /**
     * Static entry point for the serializer; serializer() always returns the single stateless
     * $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();
    public final int id;
    public final String type;
    public final String title;
    public final String avatarUrl;
    public final Long avatarVersion;
    public final int memberCount;
    public final boolean isMember;
    public final String username;

    // Bit n of mask is set when element n was read; missing elements take their defaults.
    public LinkedChat(int mask, int id, String type, String title, String avatarUrl, Long avatarVersion, int memberCount, boolean isMember, String username) {
        // Each field picks its argument or its default from one mask bit. For example, mask 6
        // (bits 1 and 2) keeps type and title, while id becomes 0 whatever value was passed for
        // it.
        if ((mask & 1) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }
        if ((mask & 2) == 0) {
            // type is the only String field whose default is not null; serialize treats "group" as
            // the default and omits it.
            this.type = "group";
        } else {
            this.type = type;
        }
        if ((mask & 4) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((mask & 8) == 0) {
            this.avatarUrl = null;
        } else {
            this.avatarUrl = avatarUrl;
        }
        if ((mask & 16) == 0) {
            this.avatarVersion = null;
        } else {
            this.avatarVersion = avatarVersion;
        }
        if ((mask & 32) == 0) {
            this.memberCount = 0;
        } else {
            this.memberCount = memberCount;
        }
        if ((mask & 64) == 0) {
            this.isMember = false;
        } else {
            this.isMember = isMember;
        }
        if ((mask & 128) == 0) {
            this.username = null;
        } else {
            this.username = username;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // id is compared first as a primitive, and the type check is skipped once the ids differ.
        boolean sameId;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkedChat)) {
            return false;
        }
        LinkedChat linkedChat = (LinkedChat) obj;
        if (this.id != linkedChat.id) {
            sameId = false;
        } else {
            sameId = true;
        }
        // Intrinsics.areEqual is null-safe, so two null fields count as equal here and in the
        // checks below.
        if (!sameId || !Intrinsics.areEqual(this.type, linkedChat.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, linkedChat.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarUrl, linkedChat.avatarUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarVersion, linkedChat.avatarVersion)) {
            return false;
        }
        if (this.memberCount != linkedChat.memberCount) {
            return false;
        }
        if (this.isMember != linkedChat.isMember) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, linkedChat.username)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The chain starts from DataClassUtils.mixHash over id * 31 and type, and then follows the
        // usual multiply-by-31 pattern. A null field adds 0, and the boolean adds 1231 or 1237 as
        // Boolean.hashCode does. Every term comes from a field that equals compares, so equal
        // objects hash alike.
        int hash = DataClassUtils.mixHash(this.id * 31, 31, this.type);
        String title = this.title;
        int hashCode = (hash + (title == null ? 0 : title.hashCode())) * 31;
        String avatarUrl = this.avatarUrl;
        int hashCode2 = (hashCode + (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 31;
        Long avatarVersion = this.avatarVersion;
        int hashCode3 = (((((hashCode2 + (avatarVersion == null ? 0 : avatarVersion.hashCode())) * 31) + this.memberCount) * 31) + (this.isMember ? 1231 : 1237)) * 31;
        String username = this.username;
        return hashCode3 + (username == null ? 0 : username.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LinkedChat(id=");
        sb.append(this.id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", title=");
        // The title value, the avatarUrl label and value, and the avatarVersion label go to
        // DataClassUtils.appendFields in print order; the next append supplies the avatarVersion
        // value.
        DataClassUtils.appendFields(sb, this.title, ", avatarUrl=", this.avatarUrl, ", avatarVersion=");
        sb.append(this.avatarVersion);
        sb.append(", memberCount=");
        sb.append(this.memberCount);
        sb.append(", isMember=");
        sb.append(this.isMember);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Stateless singleton that maps LinkedChat to and from encoder and decoder elements by fixed
     * index.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element indexes follow the order of addElement, 0 through 7. childSerializers,
            // deserialize and serialize all use the same numbering, so a reorder here must be
            // mirrored in each. The true flag marks every element optional, so input may leave out
            // any of them.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.LinkedChat", $serializer.INSTANCE, 8);
            desc.addElement("id", true);
            desc.addElement("type", true);
            desc.addElement("title", true);
            desc.addElement("avatarUrl", true);
            desc.addElement("avatarVersion", true);
            desc.addElement("memberCount", true);
            desc.addElement("isMember", true);
            desc.addElement("username", true);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entries line up with descriptor indexes. title, avatarUrl, avatarVersion and
            // username are wrapped as nullable, while type uses the plain string serializer.
            return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer)};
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
        public final LinkedChat deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            // Every read goes through this composite decoder, and endStructure must close it after
            // the loop.
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            // These locals only carry decoded values to the constructor. Their initial values are
            // never used for a field, because a cleared mask bit makes the constructor substitute
            // the default; a null type, for example, becomes "group".
            Long avatarVersion = null;
            int id = 0;
            int mask = 0;
            int memberCount = 0;
            String type = null;
            String title = null;
            String avatarUrl = null;
            String username = null;
            boolean isMember = false;
            boolean reading = true;
            while (reading) {
                // The decoder returns -1 once no elements remain, which ends the loop; element
                // order in the input does not matter.
                int index = composite.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = composite.decodeIntElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        type = composite.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        // The earlier title is passed in as the old value, so a duplicate title
                        // element is simply decoded again, and setting bit 4 twice is harmless.
                        title = (String) composite.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, title);
                        mask |= 4;
                        break;
                    case 3:
                        avatarUrl = (String) composite.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, avatarUrl);
                        mask |= 8;
                        break;
                    case 4:
                        avatarVersion = (Long) composite.decodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, avatarVersion);
                        mask |= 16;
                        break;
                    case 5:
                        // Here the bit is set before decoding; if decodeIntElement throws,
                        // deserialize fails as a whole, so the order has no effect.
                        mask |= 32;
                        memberCount = composite.decodeIntElement(serialDescriptor, 5);
                        break;
                    case 6:
                        isMember = composite.decodeBooleanElement(serialDescriptor, 6);
                        mask |= 64;
                        break;
                    case 7:
                        username = (String) composite.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, username);
                        mask |= 128;
                        break;
                    default:
                        // Any index outside 0 to 7 aborts deserialization instead of being
                        // skipped.
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDescriptor);
            // For input holding only id 5 and a null title, mask is 1 | 4 = 5. The result has id 5
            // and a null title, type "group", memberCount 0, isMember false and the other strings
            // null.
            return new LinkedChat(mask, id, type, title, avatarUrl, avatarVersion, memberCount, isMember, username);
        }

        /**
         * Writes elements in descriptor order. Each is written only if the encoder wants defaults
         * or the value differs from the default the constructor would restore.
         */
        public final void serialize(Encoder encoder, LinkedChat linkedChat) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(linkedChat, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // For example, id 0 is omitted unless shouldEncodeElementDefault returns true, and
            // reading it back yields 0 again through the mask.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || linkedChat.id != 0) {
                composite.encodeIntElement(serialDescriptor, 0, linkedChat.id);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(linkedChat.type, "group")) {
                composite.encodeStringElement(serialDescriptor, 1, linkedChat.type);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || linkedChat.title != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, linkedChat.title);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || linkedChat.avatarUrl != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, linkedChat.avatarUrl);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || linkedChat.avatarVersion != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, linkedChat.avatarVersion);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 5) || linkedChat.memberCount != 0) {
                composite.encodeIntElement(serialDescriptor, 5, linkedChat.memberCount);
            }
            // Only a true isMember is written by default; false is the constructor's default.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 6) || linkedChat.isMember) {
                composite.encodeBooleanElement(serialDescriptor, 6, linkedChat.isMember);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 7) || linkedChat.username != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, linkedChat.username);
            }
            composite.endStructure(serialDescriptor);
        }

        /**
         * Bridge for the untyped KSerializer interface; an argument that is not a LinkedChat fails
         * the cast with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (LinkedChat) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
