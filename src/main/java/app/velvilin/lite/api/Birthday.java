/*
 * Birthday value with integer day and month and an optional year, paired with a hand-written
 * kotlinx.serialization serializer in the plugin's shape. The Serializer collects whichever
 * elements appear into locals and sets one mask bit per element. The mask constructor applies
 * defaults for the rest. Encoding leaves out any field still at its default unless the format
 * requests defaults. No range check is applied to day or month, so any int is stored as read.
 */
package app.velvilin.lite.api;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

// Day and month default to 0 and year to null when absent on the wire.
public final class Birthday {

    public static final Companion Companion = new Companion();

    public final int day;
    public final int month;
    /**
     * Boxed so that a missing year, or an explicit null one, can be held.
     */
    public final Integer year;

    /** Bits of {@code seen} mark the fields read from the wire; the others take their defaults. */
    public Birthday(int seen, int day, int month, Integer year) {
        // Bits 0, 1 and 2 stand for day, month and year; seen = 6 keeps month and year and sets
        // day to 0.
        if ((seen & 1) == 0) {
            this.day = 0;
        } else {
            this.day = day;
        }
        if ((seen & 2) == 0) {
            this.month = 0;
        } else {
            this.month = month;
        }
        if ((seen & 4) == 0) {
            this.year = null;
            return;
        }
        this.year = year;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.velvilin.lite.api.Birthday)) {
            return false;
        }
        app.velvilin.lite.api.Birthday that = (app.velvilin.lite.api.Birthday) other;
        // day and month compare as ints; year uses null-safe areEqual, so two null years are
        // equal.
        return this.day == that.day
                && this.month == that.month
                && Intrinsics.areEqual(this.year, that.year);
    }

    @Override
    public int hashCode() {
        // Example: day 3, month 4 and a null year give 31 * 3 + 4 = 97, then 31 * 97 + 0 = 3007.
        int result = this.day;
        result = 31 * result + this.month;
        return 31 * result + (this.year == null ? 0 : this.year.hashCode());
    }

    @Override
    public String toString() {
        return "Birthday(day=" + this.day + ", month=" + this.month + ", year=" + this.year + ")";
    }

    public static final class Companion {

        public kotlinx.serialization.KSerializer serializer() {
            return Birthday.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements kotlinx.serialization.internal.GeneratedSerializer<Birthday> {

        public static final Birthday.Serializer INSTANCE = new Birthday.Serializer();
        private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

        private Serializer() {
            // hidden
        }

        static {
            // INSTANCE is declared before this block, so it exists when the descriptor is created
            // with three elements, all optional.
            final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor pluginClassDesc =
                    new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                            "app.velvilin.lite.api.Birthday", Birthday.Serializer.INSTANCE, 3);
            pluginClassDesc.addElement("day", true);
            pluginClassDesc.addElement("month", true);
            pluginClassDesc.addElement("year", true);
            descriptor = pluginClassDesc;
        }

        @Override
        public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public kotlinx.serialization.KSerializer[] childSerializers() {
            // The year slot is wrapped with getNullable so the element's serializer accepts null,
            // matching the Integer field.
            return new kotlinx.serialization.KSerializer[]{
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)
            };
        }

        @Override
        public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return Birthday.Serializer.descriptor;
        }

        @Override
        public app.velvilin.lite.api.Birthday deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            final kotlinx.serialization.descriptors.SerialDescriptor desc =
                    Birthday.Serializer.descriptor;
            final kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
            int day = 0;
            int month = 0;
            Integer year = null;
            int bitMask = 0;
            boolean inField = true;
            while (inField) {
                final int index = input.decodeElementIndex(desc);
                switch (index) {
                    case 0:
                        day = input.decodeIntElement(desc, 0);
                        bitMask |= 0b001;
                        break;
                    case 1:
                        month = input.decodeIntElement(desc, 1);
                        bitMask |= 0b010;
                        break;
                    case 2:
                        // Decoded through the nullable path so an explicit null in the input is
                        // kept; the bit is still set, so the constructor stores the null year.
                        year = (Integer) input.decodeNullableSerializableElement(desc, 2,
                                IntSerializer.INSTANCE, year);
                        bitMask |= 0b100;
                        break;
                    case -1:
                        inField = false;
                        break;
                    default:
                        // Any index besides 0 to 2 or the -1 end marker stops decoding with this
                        // exception.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // Example: input with only month 7 gives bitMask 0b010, producing day 0, month 7 and
            // year null.
            return new app.velvilin.lite.api.Birthday(bitMask, day, month, year);
        }

        @Override
        public void serialize(kotlinx.serialization.encoding.Encoder encoder,
                              app.velvilin.lite.api.Birthday value) {
            final kotlinx.serialization.descriptors.SerialDescriptor desc =
                    Birthday.Serializer.descriptor;
            final kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
            // A day or month of 0 counts as the default and is skipped unless defaults are
            // requested.
            if (output.shouldEncodeElementDefault(desc, 0) || value.day != 0) {
                output.encodeIntElement(desc, 0, value.day);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || value.month != 0) {
                output.encodeIntElement(desc, 1, value.month);
            }
            // A null year is the default and is omitted unless defaults are requested, in which
            // case an explicit null is written.
            if (output.shouldEncodeElementDefault(desc, 2) || value.year != null) {
                output.encodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, value.year);
            }
            output.endStructure(desc);
        }
    }
}
