/*
 * Holds nine optional values (four ints, four booleans and a nullable string) and converts them to
 * and from kotlinx.serialization formats through the nested $serializer. Decoding sets one mask
 * bit per element index read. The ten-argument constructor then gives every unseen property 0,
 * false or null, and the no-argument constructor builds that same all-default value directly.
 * Encoding writes only properties that differ from those defaults unless the encoder asks for
 * defaults, so an all-default instance encodes as an empty structure and decodes back equal.
 * Element indexes come from the addElement order, which differs from the field declaration order
 * and must be kept in step across childSerializers, deserialize, serialize and the mask.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import K4.M_2;

import W4.d_2;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class MirrorExposure {
    public static final Companion Companion = new Companion();
    /**
     * Declaration order is not serial order: discovery is declared first but is element 3, while
     * lastSeen is element 0.
     */
    public final int discovery;
    public final int lastSeen;
    public final String ghostUntil;
    public final int tag;
    public final int invite;
    public final boolean airlock;
    public final boolean hasAvatar;
    public final boolean hasBio;
    public final boolean presenceHidden;

    /**
     * Stateless singleton. Its descriptor is created once in the static block and returned by
     * every getDescriptor call.
     */
    public static final class $serializer implements GeneratedSerializer<MirrorExposure> {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            // Positions follow the descriptor: 0 is lastSeen (int), 1 is presenceHidden (boolean),
            // 2 is ghostUntil through d_2.v, 3 to 5 are discovery, tag and invite (ints), and 6 to
            // 8 are airlock, hasAvatar and hasBio (booleans).
            return new KSerializer[]{intSerializer, booleanSerializer, d_2.v(StringSerializer.INSTANCE), intSerializer, intSerializer, intSerializer, booleanSerializer, booleanSerializer, booleanSerializer};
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
            // Nine elements, all optional, with mask bits running from 1 for lastSeen to 256 for
            // hasBio.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.MirrorExposure", serializer, 9);
            pluginGeneratedSerialDescriptor.addElement("lastSeen", true);
            pluginGeneratedSerialDescriptor.addElement("presenceHidden", true);
            pluginGeneratedSerialDescriptor.addElement("ghostUntil", true);
            pluginGeneratedSerialDescriptor.addElement("discovery", true);
            pluginGeneratedSerialDescriptor.addElement("tag", true);
            pluginGeneratedSerialDescriptor.addElement("invite", true);
            pluginGeneratedSerialDescriptor.addElement("airlock", true);
            pluginGeneratedSerialDescriptor.addElement("hasAvatar", true);
            pluginGeneratedSerialDescriptor.addElement("hasBio", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public MirrorExposure deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            // For example, input holding only tag and hasBio gives 16 | 256 = 272, and every other
            // property keeps its default.
            int seenFields = 0;
            int lastSeen = 0;
            boolean presenceHidden = false;
            String ghostUntil = null;
            int discovery = 0;
            int tag = 0;
            int invite = 0;
            boolean airlock = false;
            boolean hasAvatar = false;
            boolean hasBio = false;
            while (reading) {
                // -1 ends the loop. Any index above 8 means the descriptor and switch disagree,
                // and decoding throws UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        lastSeen = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                        seenFields |= 1;
                        break;
                    case 1:
                        presenceHidden = compositeDecoder.decodeBooleanElement(serialDescriptor, 1);
                        seenFields |= 2;
                        break;
                    case 2:
                        // ghostUntil is the only nullable element. Its earlier value is passed
                        // back as the previous value when the key repeats.
                        ghostUntil = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, ghostUntil);
                        seenFields |= 4;
                        break;
                    case 3:
                        discovery = compositeDecoder.decodeIntElement(serialDescriptor, 3);
                        seenFields |= 8;
                        break;
                    case 4:
                        tag = compositeDecoder.decodeIntElement(serialDescriptor, 4);
                        seenFields |= 16;
                        break;
                    case 5:
                        invite = compositeDecoder.decodeIntElement(serialDescriptor, 5);
                        seenFields |= 32;
                        break;
                    case 6:
                        airlock = compositeDecoder.decodeBooleanElement(serialDescriptor, 6);
                        seenFields |= 64;
                        break;
                    case 7:
                        hasAvatar = compositeDecoder.decodeBooleanElement(serialDescriptor, 7);
                        seenFields |= 128;
                        break;
                    case 8:
                        hasBio = compositeDecoder.decodeBooleanElement(serialDescriptor, 8);
                        seenFields |= 256;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Arguments follow element index order, which is also the constructor's parameter
            // order, not the field declaration order.
            return new MirrorExposure(seenFields, lastSeen, presenceHidden, ghostUntil, discovery, tag, invite, airlock, hasAvatar, hasBio);
        }

        @Override
        public void serialize(Encoder encoder, MirrorExposure mirrorExposure) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Unlike an element with no default, even the first element is conditional: a lastSeen
            // of 0 is skipped unless the encoder requests defaults.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || mirrorExposure.lastSeen != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 0, mirrorExposure.lastSeen);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || mirrorExposure.presenceHidden) {
                compositeEncoder.encodeBooleanElement(serialDescriptor, 1, mirrorExposure.presenceHidden);
            }
            // null is the default for ghostUntil, so a null value and a missing element decode the
            // same way.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || mirrorExposure.ghostUntil != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, mirrorExposure.ghostUntil);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || mirrorExposure.discovery != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 3, mirrorExposure.discovery);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || mirrorExposure.tag != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 4, mirrorExposure.tag);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || mirrorExposure.invite != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 5, mirrorExposure.invite);
            }
            // Each boolean is written only when true, or when the encoder asks for defaults.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || mirrorExposure.airlock) {
                compositeEncoder.encodeBooleanElement(serialDescriptor, 6, mirrorExposure.airlock);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || mirrorExposure.hasAvatar) {
                compositeEncoder.encodeBooleanElement(serialDescriptor, 7, mirrorExposure.hasAvatar);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || mirrorExposure.hasBio) {
                compositeEncoder.encodeBooleanElement(serialDescriptor, 8, mirrorExposure.hasBio);
            }
            // For example, new MirrorExposure() encoded without defaults produces no elements
            // between beginStructure and endStructure.
            compositeEncoder.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<MirrorExposure> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Each bit of seenFields marks a property present in the input; absent ones take their defaults.
    public MirrorExposure(int seenFields, int lastSeen, boolean presenceHidden, String ghostUntil, int discovery, int tag, int invite, boolean airlock, boolean hasAvatar, boolean hasBio) {
        // Every branch reproduces the no-argument constructor's defaults, so a mask of 0 yields an
        // object equal to new MirrorExposure() whatever the other arguments hold.
        if ((seenFields & 1) == 0) {
            this.lastSeen = 0;
        } else {
            this.lastSeen = lastSeen;
        }
        if ((seenFields & 2) == 0) {
            this.presenceHidden = false;
        } else {
            this.presenceHidden = presenceHidden;
        }
        if ((seenFields & 4) == 0) {
            this.ghostUntil = null;
        } else {
            this.ghostUntil = ghostUntil;
        }
        if ((seenFields & 8) == 0) {
            this.discovery = 0;
        } else {
            this.discovery = discovery;
        }
        if ((seenFields & 16) == 0) {
            this.tag = 0;
        } else {
            this.tag = tag;
        }
        if ((seenFields & 32) == 0) {
            this.invite = 0;
        } else {
            this.invite = invite;
        }
        if ((seenFields & 64) == 0) {
            this.airlock = false;
        } else {
            this.airlock = airlock;
        }
        if ((seenFields & 128) == 0) {
            this.hasAvatar = false;
        } else {
            this.hasAvatar = hasAvatar;
        }
        if ((seenFields & 256) == 0) {
            this.hasBio = false;
        } else {
            this.hasBio = hasBio;
        }
    }

    /**
     * Builds the all-default value, equal to one decoded from a structure with no elements.
     */
    public MirrorExposure() {
        this.lastSeen = 0;
        this.presenceHidden = false;
        this.ghostUntil = null;
        this.discovery = 0;
        this.tag = 0;
        this.invite = 0;
        this.airlock = false;
        this.hasAvatar = false;
        this.hasBio = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MirrorExposure)) {
            return false;
        }
        MirrorExposure mirrorExposure = (MirrorExposure) obj;
        // All nine properties take part. ghostUntil goes through Intrinsics.areEqual so that a
        // null on either side is handled.
        return this.lastSeen == mirrorExposure.lastSeen && this.presenceHidden == mirrorExposure.presenceHidden && Intrinsics.areEqual(this.ghostUntil, mirrorExposure.ghostUntil) && this.discovery == mirrorExposure.discovery && this.tag == mirrorExposure.tag && this.invite == mirrorExposure.invite && this.airlock == mirrorExposure.airlock && this.hasAvatar == mirrorExposure.hasAvatar && this.hasBio == mirrorExposure.hasBio;
    }

    @Override
    public final int hashCode() {
        // Booleans contribute 1231 or 1237, as Boolean.hashCode does. For example, lastSeen 2 with
        // presenceHidden true gives (2*31 + 1231)*31 = 40083 before ghostUntil is added.
        int result = ((this.lastSeen * 31) + (this.presenceHidden ? 1231 : 1237)) * 31;
        String ghostUntil = this.ghostUntil;
        // Each later property is added after the running total is multiplied by 31, and a null
        // ghostUntil adds 0. int overflow wraps around and only changes the hash value.
        return ((((((((((result + (ghostUntil == null ? 0 : ghostUntil.hashCode())) * 31) + this.discovery) * 31) + this.tag) * 31) + this.invite) * 31) + (this.airlock ? 1231 : 1237)) * 31 + (this.hasAvatar ? 1231 : 1237)) * 31 + (this.hasBio ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Properties are listed in serial element order, starting with lastSeen, not in
        // declaration order.
        return "MirrorExposure(lastSeen=" + this.lastSeen + ", presenceHidden=" + this.presenceHidden + ", ghostUntil=" + this.ghostUntil + ", discovery=" + this.discovery + ", tag=" + this.tag + ", invite=" + this.invite + ", airlock=" + this.airlock + ", hasAvatar=" + this.hasAvatar + ", hasBio=" + this.hasBio + ")";
    }
}
