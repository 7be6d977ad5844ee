/*
 * One page of a catalogue: a list of items plus an optional next value, with a hand-written
 * kotlinx.serialization serializer in the plugin's shape. The Serializer reads items and next in
 * any order into locals and records each one in a bit mask. It passes the mask to the constructor,
 * which supplies an empty list or null for any field not seen. Encoding omits fields equal to
 * those defaults unless the format asks for them, and the items serializer comes lazily from
 * $childSerializers.
 */
package app.velvilin.lite.api;

import app.factory.FactoryDispatcher;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class CataloguePage {

    public static final Companion Companion = new Companion();


    /** Kotlin callers write CataloguePage.serializer(). */

    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<CataloguePage> serializer() {

        // Static entry point for Java callers; it returns the companion's single Serializer
        // instance.
        return Companion.serializer();

    }

    public final List items;
    public final String next;

    /** Bits of {@code seen} mark the fields read from the wire; the others take their defaults. */
    public CataloguePage(int seen, String next, List items) {
        // Arguments arrive as next before items, but bit 0 is items and bit 1 is next, following
        // descriptor order; seen = 1 keeps items and sets next to null.
        this.items = (seen & 1) == 0 ? EmptyList.INSTANCE : items;
        if ((seen & 2) == 0) {
            this.next = null;
            return;
        }
        this.next = next;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.velvilin.lite.api.CataloguePage)) {
            return false;
        }
        app.velvilin.lite.api.CataloguePage that = (app.velvilin.lite.api.CataloguePage) other;
        // Items compare by list equality and next by null-safe areEqual, so two pages with equal
        // items and no next are equal.
        return Intrinsics.areEqual(this.items, that.items)
                && Intrinsics.areEqual(this.next, that.next);
    }

    @Override
    public int hashCode() {
        int result = this.items.hashCode();
        // A null next contributes 0, so a page without next hashes to 31 times its items hash.
        return 31 * result + (this.next == null ? 0 : this.next.hashCode());
    }

    @Override
    public String toString() {
        return "CataloguePage(items=" + this.items + ", next=" + this.next + ")";
    }

    public static final class Companion {

        public kotlinx.serialization.KSerializer serializer() {
            return CataloguePage.Serializer.INSTANCE;
        }
    }

    /**
     * Slot 0 builds the items serializer on first use; slot 1 stays null because next uses a
     * nullable string serializer built directly. PUBLICATION mode may compute the value on several
     * threads but keeps only one.
     */
    public static final Lazy[] $childSerializers = new Lazy[]{
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FactoryDispatcher(6)),
            null
    };

    public static final class Serializer implements kotlinx.serialization.internal.GeneratedSerializer<CataloguePage> {

        public static final CataloguePage.Serializer INSTANCE = new CataloguePage.Serializer();
        private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

        private Serializer() {
            // hidden
        }

        static {
            // INSTANCE is initialized before this block because its declaration comes first; both
            // elements are optional, matching the constructor defaults.
            final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor pluginClassDesc =
                    new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                            "app.velvilin.lite.api.CataloguePage", CataloguePage.Serializer.INSTANCE, 2);
            pluginClassDesc.addElement("items", true);
            pluginClassDesc.addElement("next", true);
            descriptor = pluginClassDesc;
        }

        @Override
        public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public kotlinx.serialization.KSerializer[] childSerializers() {
            // Order follows element indices: the lazily built list serializer for items, then a
            // nullable string for next.
            return new kotlinx.serialization.KSerializer[]{
                    (kotlinx.serialization.KSerializer) CataloguePage.$childSerializers[0].getValue(),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)
            };
        }

        @Override
        public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return CataloguePage.Serializer.descriptor;
        }

        @Override
        public app.velvilin.lite.api.CataloguePage deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            final kotlinx.serialization.descriptors.SerialDescriptor desc =
                    CataloguePage.Serializer.descriptor;
            final kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
            final Lazy[] childSerializers = CataloguePage.$childSerializers;
            List items = null;
            String next = null;
            int bitMask = 0;
            boolean inField = true;
            while (inField) {
                final int index = input.decodeElementIndex(desc);
                switch (index) {
                    case 0:
                        // The previous items value is passed back so a repeated element reaches
                        // the decoder with what was already read.
                        items = (List) input.decodeSerializableElement(desc, 0,
                                (kotlinx.serialization.KSerializer) childSerializers[0].getValue(), items);
                        bitMask |= 0b01;
                        break;
                    case 1:
                        // The nullable path accepts an explicit null next; its bit is still set,
                        // and the constructor keeps the null.
                        next = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, next);
                        bitMask |= 0b10;
                        break;
                    case -1:
                        inField = false;
                        break;
                    default:
                        // Indices other than 0, 1 and -1 abort decoding with this exception.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // Arguments follow the constructor's order, next before items, while the mask still
            // uses bit 0 for items.
            return new app.velvilin.lite.api.CataloguePage(bitMask, next, items);
        }

        @Override
        public void serialize(kotlinx.serialization.encoding.Encoder encoder,
                              app.velvilin.lite.api.CataloguePage value) {
            final kotlinx.serialization.descriptors.SerialDescriptor desc =
                    CataloguePage.Serializer.descriptor;
            final kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
            final Lazy[] childSerializers = CataloguePage.$childSerializers;
            // An empty items list and a null next are defaults and are dropped unless the format
            // requests them, so a page with neither encodes as an empty structure.
            if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(value.items, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(desc, 0,
                        (kotlinx.serialization.KSerializer) childSerializers[0].getValue(), value.items);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || value.next != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.next);
            }
            output.endStructure(desc);
        }
    }
}
