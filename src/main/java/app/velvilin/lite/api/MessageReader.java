/*
 * Holds a record made of an integer id, two name strings, avatar details, premium-badge details
 * and a readAt string, and converts it to and from kotlinx.serialization formats through the
 * nested $serializer. Decoding accepts elements in any order. It records each element index it
 * reads as one bit in a mask and passes that mask to the constructor, which fills every unseen
 * property with its default: an empty string, null, 0 or false. Encoding always writes id and
 * skips every other property still at its default unless the encoder asks for defaults, so
 * decoding the output rebuilds an equal value. The descriptor's addElement order fixes the indexes
 * that childSerializers, deserialize, serialize and the mask bits all share.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import K4.M_2;

import W4.d_2;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;
import util.ApiPaths;

/**
 * Immutable value type. equals, hashCode and toString cover the same ten properties, so input that
 * omits username and input that sends it as "" decode to equal objects.
 */
public final class MessageReader {
    public static final Companion Companion = new Companion();
    public final Long avatarVersion;
    public final String avatarUrl;
    public final String frame;
    public final int id;
    public final String nickname;
    public final String premiumBadgeColor;
    public final boolean premiumBadgeHidden;
    public final int premiumLevel;
    public final String readAt;
    public final String username;

    /**
     * Stateless singleton. Its descriptor is built once in the static block and shared by every
     * call to getDescriptor, deserialize and serialize.
     */
    public static final class $serializer implements GeneratedSerializer<MessageReader> {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entries line up index by index with the addElement order below: position 0 is id, 1
            // and 2 are the two plain strings, 5 is the Long avatarVersion and 8 is the boolean.
            // Reordering elements in one place but not the other hands values to the wrong
            // serializer. d_2.v wraps exactly the five properties that are decoded with
            // decodeNullableSerializableElement.
            return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer, d_2.v(stringSerializer), d_2.v(stringSerializer), d_2.v(LongSerializer.INSTANCE), IntSerializer.INSTANCE, d_2.v(stringSerializer), BooleanSerializer.INSTANCE, d_2.v(stringSerializer)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The element count of 10 must match the addElement calls below and the width of the
            // seen-fields mask, whose bits run from 1 for index 0 to 512 for index 9.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.MessageReader", serializer, 10);
            // id is the only element registered with false; every other element is optional and
            // may be missing from the input.
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("username", true);
            pluginGeneratedSerialDescriptor.addElement("nickname", true);
            pluginGeneratedSerialDescriptor.addElement("frame", true);
            pluginGeneratedSerialDescriptor.addElement("avatarUrl", true);
            pluginGeneratedSerialDescriptor.addElement("avatarVersion", true);
            pluginGeneratedSerialDescriptor.addElement("premiumLevel", true);
            pluginGeneratedSerialDescriptor.addElement("premiumBadgeColor", true);
            pluginGeneratedSerialDescriptor.addElement("premiumBadgeHidden", true);
            pluginGeneratedSerialDescriptor.addElement("readAt", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public MessageReader deserialize(Decoder decoder) {
            // The loop takes elements in whatever order the decoder reports them. Only after the
            // end marker does it close the structure and build the object.
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            String username = null;
            Long avatarVersion = null;
            String readAt = null;
            String nickname = null;
            String frame = null;
            boolean premiumBadgeHidden = false;
            String avatarUrl = null;
            // Bit n is set once element n has been read. For example, input carrying only id and
            // readAt gives 1 | 512 = 513.
            int seenFields = 0;
            String premiumBadgeColor = null;
            int id = 0;
            int premiumLevel = 0;
            while (reading) {
                // -1 means no elements remain. Any index other than -1 through 9 means the
                // descriptor and this switch disagree, and decoding fails with
                // UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                        seenFields |= 1;
                        break;
                    case 1:
                        username = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seenFields |= 2;
                        break;
                    case 2:
                        nickname = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                        seenFields |= 4;
                        break;
                    case 3:
                        // The current local is passed back as the previous value, so a repeated
                        // key is decoded with the earlier result available; primitive elements are
                        // simply overwritten by a repeat.
                        frame = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, frame);
                        seenFields |= 8;
                        break;
                    case 4:
                        avatarUrl = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, avatarUrl);
                        seenFields |= 16;
                        break;
                    case 5:
                        avatarVersion = (Long) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, LongSerializer.INSTANCE, avatarVersion);
                        seenFields |= 32;
                        break;
                    case 6:
                        premiumLevel = compositeDecoder.decodeIntElement(serialDescriptor, 6);
                        seenFields |= 64;
                        break;
                    case 7:
                        premiumBadgeColor = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, premiumBadgeColor);
                        seenFields |= 128;
                        break;
                    case 8:
                        premiumBadgeHidden = compositeDecoder.decodeBooleanElement(serialDescriptor, 8);
                        seenFields |= 256;
                        break;
                    case 9:
                        readAt = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, readAt);
                        seenFields |= 512;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Passing the mask lets the constructor swap the null username and nickname locals of
            // absent elements for "", and refuse input that had no id.
            return new MessageReader(seenFields, id, username, nickname, frame, avatarUrl, avatarVersion, premiumLevel, premiumBadgeColor, premiumBadgeHidden, readAt);
        }

        @Override
        public void serialize(Encoder encoder, MessageReader messageReader) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // id has no default, so it is written unconditionally.
            compositeEncoder.encodeIntElement(serialDescriptor, 0, messageReader.id);
            // An element is skipped only when the encoder does not request defaults and the value
            // equals its default. For example, a username of "" is left out, and decoding then
            // restores "" through the constructor, so nothing is lost.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(messageReader.username, "")) {
                compositeEncoder.encodeStringElement(serialDescriptor, 1, messageReader.username);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(messageReader.nickname, "")) {
                compositeEncoder.encodeStringElement(serialDescriptor, 2, messageReader.nickname);
            }
            // null is the default for the nullable properties. A null that is written explicitly
            // and an element that is left out both decode to null.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || messageReader.frame != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, messageReader.frame);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || messageReader.avatarUrl != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, messageReader.avatarUrl);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || messageReader.avatarVersion != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, LongSerializer.INSTANCE, messageReader.avatarVersion);
            }
            // 0 is the default premiumLevel, so a level of 0 is written only when the encoder asks
            // for defaults.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || messageReader.premiumLevel != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 6, messageReader.premiumLevel);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || messageReader.premiumBadgeColor != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, messageReader.premiumBadgeColor);
            }
            // false is the default, so only true is written unless defaults are requested.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || messageReader.premiumBadgeHidden) {
                compositeEncoder.encodeBooleanElement(serialDescriptor, 8, messageReader.premiumBadgeHidden);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || messageReader.readAt != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, messageReader.readAt);
            }
            // endStructure closes the structure opened by beginStructure. Skipped elements need no
            // placeholder between the two calls.
            compositeEncoder.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<MessageReader> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Each bit of seenFields marks a property present in the input; absent ones take their defaults.
    public MessageReader(int seenFields, int id, String username, String nickname, String frame, String avatarUrl, Long avatarVersion, int premiumLevel, String premiumBadgeColor, boolean premiumBadgeHidden, String readAt) {
        // id has no default. When its bit is clear, the mask and descriptor go to M_2.f and throw
        // null follows, so no instance without an id is ever returned.
        if ((seenFields & 1) == 0) {
            M_2.f(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        if ((seenFields & 2) == 0) {
            // Missing name strings become "" rather than null. This matches the value serialize
            // compares against when it decides to leave username or nickname out.
            this.username = "";
        } else {
            this.username = username;
        }
        if ((seenFields & 4) == 0) {
            this.nickname = "";
        } else {
            this.nickname = nickname;
        }
        if ((seenFields & 8) == 0) {
            this.frame = null;
        } else {
            this.frame = frame;
        }
        if ((seenFields & 16) == 0) {
            this.avatarUrl = null;
        } else {
            this.avatarUrl = avatarUrl;
        }
        if ((seenFields & 32) == 0) {
            this.avatarVersion = null;
        } else {
            this.avatarVersion = avatarVersion;
        }
        if ((seenFields & 64) == 0) {
            this.premiumLevel = 0;
        } else {
            this.premiumLevel = premiumLevel;
        }
        if ((seenFields & 128) == 0) {
            this.premiumBadgeColor = null;
        } else {
            this.premiumBadgeColor = premiumBadgeColor;
        }
        if ((seenFields & 256) == 0) {
            this.premiumBadgeHidden = false;
        } else {
            this.premiumBadgeHidden = premiumBadgeHidden;
        }
        if ((seenFields & 512) == 0) {
            this.readAt = null;
        } else {
            this.readAt = readAt;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageReader)) {
            return false;
        }
        MessageReader messageReader = (MessageReader) obj;
        // The nullable strings and the Long are compared with Intrinsics.areEqual, which accepts
        // null on either side. id, premiumLevel and premiumBadgeHidden are compared as primitives.
        return this.id == messageReader.id && Intrinsics.areEqual(this.username, messageReader.username) && Intrinsics.areEqual(this.nickname, messageReader.nickname) && Intrinsics.areEqual(this.frame, messageReader.frame) && Intrinsics.areEqual(this.avatarUrl, messageReader.avatarUrl) && Intrinsics.areEqual(this.avatarVersion, messageReader.avatarVersion) && this.premiumLevel == messageReader.premiumLevel && Intrinsics.areEqual(this.premiumBadgeColor, messageReader.premiumBadgeColor) && this.premiumBadgeHidden == messageReader.premiumBadgeHidden && Intrinsics.areEqual(this.readAt, messageReader.readAt);
    }

    @Override
    public final int hashCode() {
        // Starts from id*31 and feeds username and nickname through ApiPaths.mixHash. The rest of
        // the method continues the chain of adding a field and multiplying by 31 over every field
        // that equals compares.
        int base = ApiPaths.mixHash(ApiPaths.mixHash(this.id * 31, 31, this.username), 31, this.nickname);
        String frame = this.frame;
        int readAtHash = 0;
        // A null frame adds 0, and the same pattern applies to avatarUrl, avatarVersion,
        // premiumBadgeColor and readAt.
        int withFrame = (base + (frame == null ? 0 : frame.hashCode())) * 31;
        String avatarUrl = this.avatarUrl;
        int withAvatarUrl = (withFrame + (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 31;
        Long avatarVersion = this.avatarVersion;
        int withPremiumLevel = (((withAvatarUrl + (avatarVersion == null ? 0 : avatarVersion.hashCode())) * 31) + this.premiumLevel) * 31;
        String badgeColor = this.premiumBadgeColor;
        // premiumBadgeHidden adds 1231 for true or 1237 for false, the values Boolean.hashCode
        // uses.
        int withBadge = (((withPremiumLevel + (badgeColor == null ? 0 : badgeColor.hashCode())) * 31) + (this.premiumBadgeHidden ? 1231 : 1237)) * 31;
        String readAt = this.readAt;
        if (readAt != null) {
            readAtHash = readAt.hashCode();
        }
        // readAt is added last with no further multiply. When readAt is null, the result is
        // exactly withBadge.
        return withBadge + readAtHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MessageReader(id=");
        sb.append(this.id);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", nickname=");
        // The nickname value, the frame label, the frame value and the avatarUrl label go to
        // ApiPaths.appendParts in one call; the avatarUrl value is appended right after them.
        ApiPaths.appendParts(sb, this.nickname, ", frame=", this.frame, ", avatarUrl=");
        sb.append(this.avatarUrl);
        sb.append(", avatarVersion=");
        sb.append(this.avatarVersion);
        sb.append(", premiumLevel=");
        sb.append(this.premiumLevel);
        sb.append(", premiumBadgeColor=");
        sb.append(this.premiumBadgeColor);
        sb.append(", premiumBadgeHidden=");
        sb.append(this.premiumBadgeHidden);
        sb.append(", readAt=");
        sb.append(this.readAt);
        sb.append(")");
        return sb.toString();
    }
}
