/*
 * Holds integer x and y values, an alignment string, an optional size string and an optional
 * hidden flag, and converts them through kotlinx.serialization. $serializer decodes elements in
 * any order into locals, sets one mask bit per element seen and builds the object through the mask
 * constructor. In that constructor, absent coordinates become -1, an absent align becomes "", and
 * an absent size or hidden stays null. serialize mirrors those defaults and leaves out any element
 * that still equals its default unless the encoder asks for defaults.
 */
package app.velvilin.lite.api;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import text.PathConcat;

import util.ApiPaths;

public final class LayoutItem {
    public static final Companion Companion = new Companion();
    public final String align;
    /**
     * Boxed Boolean so an absent flag is null, which stays distinct from an explicit true or
     * false.
     */
    public final Boolean hidden;
    public final String size;
    public final int x;
    public final int y;

    // Each bit of mask marks a field that was present; missing fields take their defaults.
    public LayoutItem(int mask, int x, int y, String align, String size, Boolean hidden) {
        // Bit 1 is x, 2 is y, 4 align, 8 size and 16 hidden.
        if ((mask & 1) == 0) {
            // -1 rather than 0 marks an unset coordinate, so 0 remains an ordinary value, and
            // serialize skips x only when it is -1. For example, mask 4 with align "left" gives x
            // -1, y -1, align "left", and null size and hidden.
            this.x = -1;
        } else {
            this.x = x;
        }
        if ((mask & 2) == 0) {
            this.y = -1;
        } else {
            this.y = y;
        }
        if ((mask & 4) == 0) {
            this.align = "";
        } else {
            this.align = align;
        }
        if ((mask & 8) == 0) {
            this.size = null;
        } else {
            this.size = size;
        }
        if ((mask & 16) == 0) {
            this.hidden = null;
        } else {
            this.hidden = hidden;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutItem)) {
            return false;
        }
        LayoutItem layoutItem = (LayoutItem) obj;
        // The int coordinates are compared with !=; the remaining fields use Intrinsics.areEqual,
        // so two nulls count as equal.
        if (this.x != layoutItem.x || this.y != layoutItem.y) {
            return false;
        }
        if (!Intrinsics.areEqual(this.align, layoutItem.align)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, layoutItem.size)) {
            return false;
        }
        return Intrinsics.areEqual(this.hidden, layoutItem.hidden);
    }

    @Override
    public final int hashCode() {
        // Folds x and then y with the multiply-by-31 pattern before passing the running value and
        // align to ApiPaths.hashField; size and hidden each add 0 when null.
        int hash = ApiPaths.hashField(((this.x * 31) + this.y) * 31, 31, this.align);
        String str = this.size;
        int hashCode = (hash + (str == null ? 0 : str.hashCode())) * 31;
        Boolean bool = this.hidden;
        return hashCode + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The opening text and both coordinates go through PathConcat.startBuilder, and the align
        // and size part through ApiPaths.appendFields; hidden is appended last and prints "null"
        // when absent.
        StringBuilder builder = PathConcat.startBuilder("LayoutItem(x=", this.x, ", y=", this.y, ", align=");
        ApiPaths.appendFields(builder, this.align, ", size=", this.size, ", hidden=");
        builder.append(this.hidden);
        builder.append(")");
        return builder.toString();
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Five optional elements; their order sets the indices 0 to 4 shared by
            // childSerializers, deserialize and serialize.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.LayoutItem", INSTANCE, 5);
            serialDescriptor.addElement("x", true);
            serialDescriptor.addElement("y", true);
            serialDescriptor.addElement("align", true);
            serialDescriptor.addElement("size", true);
            serialDescriptor.addElement("hidden", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nullableSize = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullableHidden = BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE);
            // Positions must follow the descriptor: two ints, a non-null string for align, then
            // the nullable size and hidden.
            return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, stringSerializer, nullableSize, nullableHidden};
        }

        @Override
        public final LayoutItem deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            int mask = 0;
            // These locals start at 0 and null only as placeholders. The mask constructor ignores
            // them for any element whose bit stays clear, so an absent x ends up as -1, not 0.
            int x = 0;
            int y = 0;
            String align = null;
            String size = null;
            Boolean hidden = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        x = input.decodeIntElement(desc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        y = input.decodeIntElement(desc, 1);
                        mask |= 2;
                        break;
                    case 2:
                        align = input.decodeStringElement(desc, 2);
                        mask |= 4;
                        break;
                    case 3:
                        // Passing the current size lets a repeated key replace the earlier value.
                        size = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, size);
                        mask |= 8;
                        break;
                    case 4:
                        hidden = (Boolean) input.decodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, hidden);
                        mask |= 16;
                        break;
                    default:
                        // An index the descriptor does not define stops decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            return new LayoutItem(mask, x, y, align, size, hidden);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (LayoutItem) obj);
        }

        public final void serialize(Encoder encoder, LayoutItem value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // -1 is compared here because it is the constructor's default; changing one without
            // the other would make an omitted x decode to a different value from the one written.
            if (output.shouldEncodeElementDefault(desc, 0) || value.x != -1) {
                output.encodeIntElement(desc, 0, value.x);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || value.y != -1) {
                output.encodeIntElement(desc, 1, value.y);
            }
            // An empty align is omitted in the same way, since it reads back as "".
            if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(value.align, "")) {
                output.encodeStringElement(desc, 2, value.align);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || value.size != null) {
                output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, value.size);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || value.hidden != null) {
                // Only a null hidden is omitted; an explicit false is still written because only
                // null matches the default.
                output.encodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, value.hidden);
            }
            output.endStructure(desc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so there is nothing to return.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
