/*
 * Holds one day's label and message count and converts it to and from any kotlinx.serialization
 * format through the nested $serializer singleton, which the Companion hands out. Deserialization
 * records which of the two elements appeared in a bit mask and passes that mask to the mask
 * constructor, which uses an empty label or a zero count for anything absent. Serialization skips
 * an element equal to that same default unless the format asks for defaults. The defaults in
 * serialize and in the constructor must therefore stay identical for a round trip to give back an
 * equal object.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

/** One day's bucket of messages. */
public final class GroupStatsDay {
    public final String day;

    public final int count;

    /** Deserialization constructor: the bits of {@code mask} mark the fields that were read. */
    public GroupStatsDay(int mask, int count, String day) {
        // Bit 1 marks the day element. When it is clear, the passed day is ignored, so a null left
        // by the decoder never reaches the field.
        this.day = (mask & 1) == 0 ? "" : day;
        if ((mask & 2) == 0) {
            this.count = 0;
        } else {
            this.count = count;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupStatsDay)) {
            return false;
        }
        GroupStatsDay groupStatsDay = (GroupStatsDay) other;
        // Compares labels by value with the null-safe Intrinsics.areEqual, then compares counts.
        if (!Intrinsics.areEqual(this.day, groupStatsDay.day)) {
            return false;
        }
        return this.count == groupStatsDay.count;
    }

    @Override
    public final int hashCode() {
        // Combines the label hash with the count using multiplier 31. For day "a" (hash 97) and
        // count 5 this gives 97*31+5 = 3012. The same two fields decide equals, so equal objects
        // hash equally.
        return (this.day.hashCode() * 31) + this.count;
    }

    @Override
    public final String toString() {
        return "GroupStatsDay(day=" + this.day + ", count=" + this.count + ")";
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The descriptor names the serial type and holds two elements. Their index order, day
            // then count, is what deserialize, serialize and childSerializers rely on. INSTANCE is
            // assigned first because the descriptor keeps a reference to this serializer.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.GroupStatsDay", serializer, 2);
            // The true flag marks the element optional, so input lacking it still decodes and
            // takes the constructor default.
            generatedDescriptor.addElement("day", true);
            generatedDescriptor.addElement("count", true);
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
        public final GroupStatsDay deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            int reading = 1;
            int mask = 0;
            int count = 0;
            String day = null;
            // Reads elements in whatever order the format yields them until decodeElementIndex
            // returns -1, the end-of-structure marker. A repeated element overwrites the earlier
            // value, and an index outside 0..1 raises UnknownFieldException.
            while (reading != 0) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = 0;
                } else if (index == 0) {
                    day = input.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                } else if (index == 1) {
                    count = input.decodeIntElement(serialDescriptor, 1);
                    mask |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            // Closes the structure opened by beginStructure, so the format can finish reading it
            // before the object is built.
            input.endStructure(serialDescriptor);
            // The mask tells the constructor which locals hold decoded values. For example, input
            // with only count 4 gives mask 2, so day becomes "" and count becomes 4.
            return new GroupStatsDay(mask, count, day);
        }

        public final void serialize(Encoder encoder, GroupStatsDay value) {
            // Both parameters must be non-null; checkNotNullParameter throws before any output is
            // started.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            int count = value.count;
            String day = value.day;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // An empty day is left out unless shouldEncodeElementDefault says the format wants
            // defaults. Decoding then restores "" through the mask constructor.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(day, "")) {
                output.encodeStringElement(serialDescriptor, 0, day);
            }
            // The same rule applies to a zero count, which reads back as zero.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || count != 0) {
                output.encodeIntElement(serialDescriptor, 1, count);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method. A value of another class fails the cast
            // with ClassCastException.
            serialize(encoder, (GroupStatsDay) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Element serializers in descriptor index order: string for day at 0, int for count at
            // 1.
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
        }
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Returns the shared serializer singleton rather than a new instance per call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
