/*
 * Models one reaction as a user id and an emoji string, and serializes it with
 * kotlinx.serialization. The $serializer decodes the two elements in any order and tracks in a bit
 * mask which ones appeared. The mask constructor then fills in 0 or an empty string for whichever
 * was missing. serialize leaves out fields equal to those defaults unless the format requests
 * defaults.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import K4.M_2;
import K4.O_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

import l4.h_2;

public final class Reaction {
    public static final Companion Companion = new Companion();
    public final int userId;
    public final String emoji;

    /**
     * Direct constructor for code that builds a reaction: emoji comes first here, while userId
     * comes first in the mask constructor, and emoji is stored exactly as given.
     */
    public Reaction(String emoji, int userId) {
        this.userId = userId;
        this.emoji = emoji;
    }

    /**
     * Bit 1 marks userId and bit 2 marks emoji. Example: seen0 = 1 keeps userId and replaces the
     * emoji argument, which deserialize leaves null when absent, with an empty string.
     */
    public Reaction(int seen0, int userId, String emoji) {
        if ((seen0 & 1) == 0) this.userId = 0; else this.userId = userId;
        if ((seen0 & 2) == 0) this.emoji = ""; else this.emoji = emoji;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Reaction)) return false;
        Reaction reaction = (Reaction) other;
        if (userId != reaction.userId) return false;
        return h_2.a(emoji, reaction.emoji);
    }

    /**
     * userId * 31 plus the emoji hash; emoji must be non-null here, which the mask constructor
     * ensures for decoded values.
     */
    @Override public int hashCode() {
        int u = userId;
        int u31 = u * 31;
        return u31 + emoji.hashCode();
    }

    @Override public String toString() {
        return "Reaction(userId=" + userId + ", emoji=" + emoji + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() { return $serializer.INSTANCE; }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            O_2 $serialDesc = new O_2("app.velvilin.lite.api.Reaction", INSTANCE, 2);
            $serialDesc.l("userId", true);
            $serialDesc.l("emoji", true);
            descriptor = $serialDesc;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Index 0 is the int userId and index 1 the string emoji, matching the descriptor
            // order.
            return new KSerializer[] { IntSerializer.INSTANCE, StringSerializer.INSTANCE };
        }

        @Override
        public final Reaction deserialize(Decoder $decoder) {
            h_2.e($decoder, "decoder");
            SerialDescriptor $fd = descriptor;
            CompositeDecoder $d = $decoder.beginStructure($fd);
            int psum = 0;
            boolean go = true;
            int userId = 0;
            // emoji stays null if index 1 never arrives; the constructor then substitutes the
            // empty string because bit 2 is clear.
            String emoji = null;
            while (go) {
                int idx = $d.decodeElementIndex($fd);
                switch (idx) {
                    case -1: go = false; break;
                    case 0: {
                        userId = $d.decodeIntElement($fd, 0);
                        psum |= 1;
                        break;
                    }
                    case 1: {
                        emoji = $d.decodeStringElement($fd, 1);
                        psum |= 2;
                        break;
                    }
                    // Only indices 0 and 1 are accepted.
                    default: throw new UnknownFieldException(idx);
                }
            }
            $d.endStructure($fd);
            return new Reaction(psum, userId, emoji);
        }

        @Override
        public final SerialDescriptor getDescriptor() { return descriptor; }

        public final void serialize(Encoder $encoder, Reaction value) {
            h_2.e($encoder, "encoder");
            h_2.e(value, "value");
            SerialDescriptor $fd = descriptor;
            CompositeEncoder $e = $encoder.beginStructure($fd);
            // userId 0 and an empty emoji count as defaults and are left out unless the format
            // asks for defaults; decoding then restores the same values.
            if ($e.shouldEncodeElementDefault($fd, 0) || value.userId != 0) $e.encodeIntElement($fd, 0, value.userId);
            if ($e.shouldEncodeElementDefault($fd, 1) || !h_2.a(value.emoji, "")) $e.encodeStringElement($fd, 1, value.emoji);
            $e.endStructure($fd);
        }

        @Override public KSerializer[] typeParametersSerializers() { return M_2.b; }

        /**
         * Casts and delegates, so an argument that is not a Reaction throws ClassCastException.
         */
        @Override
        public void serialize(Encoder $encoder, Object value) {
            serialize($encoder, (Reaction) value);
        }
    }
}
