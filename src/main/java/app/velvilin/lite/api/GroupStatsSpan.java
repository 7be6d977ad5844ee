/*
 * Carries two counters for a time window, messages and activeMembers, and maps them to and from
 * kotlinx.serialization formats through the nested $serializer singleton reached via the
 * Companion. The no-argument constructor gives the all-zero value. The mask constructor, called by
 * deserialize, keeps a decoded counter only when its bit is set and otherwise uses zero. serialize
 * omits a zero counter unless the format requests defaults, matching that zero fallback, so an
 * object written and read back equals the one written.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

/** Aggregate counts for a time window. */
public final class GroupStatsSpan {
    public final int messages;

    public final int activeMembers;

    /**
     * Both counters start at zero, the same values serialize treats as defaults and leaves out.
     */
    public GroupStatsSpan() {
        this.messages = 0;
        this.activeMembers = 0;
    }

    /** Deserialization constructor: the bits of {@code mask} mark the fields that were read. */
    public GroupStatsSpan(int mask, int messages, int activeMembers) {
        // Bit 1 stands for messages and bit 2 for activeMembers, matching element indices 0 and 1
        // in the descriptor.
        if ((mask & 1) == 0) {
            this.messages = 0;
        } else {
            this.messages = messages;
        }
        if ((mask & 2) == 0) {
            this.activeMembers = 0;
        } else {
            this.activeMembers = activeMembers;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupStatsSpan)) {
            return false;
        }
        GroupStatsSpan groupStatsSpan = (GroupStatsSpan) other;
        // Equality is decided by the two counters alone, the same fields hashCode uses.
        if (this.messages != groupStatsSpan.messages) {
            return false;
        }
        return this.activeMembers == groupStatsSpan.activeMembers;
    }

    @Override
    public final int hashCode() {
        // Folds the two counters with multiplier 31, so messages 2 and activeMembers 3 give 2*31+3
        // = 65. Overflow on large counts simply wraps, which still yields a valid hash.
        return (this.messages * 31) + this.activeMembers;
    }

    @Override
    public final String toString() {
        return "GroupStatsSpan(messages=" + this.messages + ", activeMembers=" + this.activeMembers + ")";
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Two optional elements, messages at index 0 and activeMembers at index 1. These
            // indices are the ones deserialize dispatches on and serialize writes with.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.GroupStatsSpan", serializer, 2);
            // The true flag lets input omit the element, in which case the constructor supplies
            // zero.
            generatedDescriptor.addElement("messages", true);
            generatedDescriptor.addElement("activeMembers", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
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
        public final GroupStatsSpan deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            int reading = 1;
            int mask = 0;
            int messages = 0;
            int activeMembers = 0;
            // Loops until decodeElementIndex returns -1 at the end of the structure. Elements may
            // arrive in any order, and a repeated one overwrites the earlier value.
            while (reading != 0) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = 0;
                } else if (index == 0) {
                    messages = input.decodeIntElement(serialDescriptor, 0);
                    mask |= 1;
                } else {
                    // Any index other than 0, 1 or -1 is rejected with UnknownFieldException.
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    activeMembers = input.decodeIntElement(serialDescriptor, 1);
                    mask |= 2;
                }
            }
            // The structure must be ended before returning so the format can finish the object it
            // opened.
            input.endStructure(serialDescriptor);
            // For input with only activeMembers 7, the mask is 2, so the result has messages 0 and
            // activeMembers 7.
            return new GroupStatsSpan(mask, messages, activeMembers);
        }

        public final void serialize(Encoder encoder, GroupStatsSpan value) {
            // Null encoder or value is rejected by checkNotNullParameter before anything is
            // written.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            int activeMembers = value.activeMembers;
            int messages = value.messages;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // A zero counter is skipped unless shouldEncodeElementDefault reports that the format
            // encodes defaults. Reading it back still yields zero.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || messages != 0) {
                output.encodeIntElement(serialDescriptor, 0, messages);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || activeMembers != 0) {
                output.encodeIntElement(serialDescriptor, 1, activeMembers);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value of another class fails the cast.
            serialize(encoder, (GroupStatsSpan) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[2];
            // Both elements are ints, so indices 0 and 1 share IntSerializer.
            serializers[1] = serializers[0] = IntSerializer.INSTANCE;
            return serializers;
        }
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Hands out the one shared serializer instance.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
