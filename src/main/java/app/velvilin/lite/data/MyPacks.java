/*
 * Wraps a list of sticker packs together with its kotlinx.serialization serializer; the only
 * element, packs, defaults to an empty list. The list serializer lives in a lazily built
 * SERIALIZERS slot that childSerializers, deserialize and serialize all read at index 0. Decoding
 * sets a single seen flag, and the constructor swaps in EmptyList when packs never arrived.
 * Encoding leaves packs out while it equals the empty default, so a missing list and an empty one
 * look the same on the wire.
 */
package app.velvilin.lite.data;

import app.network.LazyProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class MyPacks {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write MyPacks.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<MyPacks> serializer() {
        return Companion.serializer();
    }
    // Serializer of the packs list, created on first use.
    public static final Lazy[] SERIALIZERS = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(1))};
    public final List<app.velvilin.lite.api.StickerPack> packs;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Bit value 1 of seen tells whether packs was decoded. When it was not, packs becomes the
     * shared EmptyList.INSTANCE rather than null, so hashCode and toString have a list to work on.
     */
    public MyPacks(int seen, List packs) {
        if ((seen & 1) == 0) {
            this.packs = EmptyList.INSTANCE;
        } else {
            this.packs = packs;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MyPacks)) {
            return false;
        }
        return Intrinsics.areEqual(this.packs, ((MyPacks) other).packs);
    }

    @Override
    public final int hashCode() {
        // Delegates to the list's own hash, so an empty list hashes to 1.
        return this.packs.hashCode();
    }

    @Override
    public final String toString() {
        return "MyPacks(packs=" + this.packs + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // A single optional element, packs, at index 0; its absence raises no missing-field
            // error.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.data.MyPacks", INSTANCE, 1);
            serialDescriptor.addElement("packs", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // getValue() builds the serializer on first use. Under PUBLICATION mode, racing
            // threads may each build one, but all of them then see the same stored value.
            return new KSerializer[]{(KSerializer) MyPacks.SERIALIZERS[0].getValue()};
        }

        @Override
        public final MyPacks deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            Lazy[] serializers = MyPacks.SERIALIZERS;
            List list = null;
            int reading = 1;
            int seen = 0;
            while (reading != 0) {
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    // -1 ends the loop, and any index other than 0 throws UnknownFieldException.
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // If packs repeats, the list already read is passed as the previous value.
                    // seen is set to 1 outright because there is only one element.
                    list = (List) composite.decodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), list);
                    seen = 1;
                    continue;
                }
                reading = 0;
            }
            composite.endStructure(descriptor);
            return new MyPacks(seen, list);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, MyPacks value) {
            List packs = value.packs;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            Lazy[] serializers = MyPacks.SERIALIZERS;
            // An empty list is the default and is only written when the format asks for defaults.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(packs, EmptyList.INSTANCE)) {
                // Reached only when defaults are requested or the list is non-empty. EmptyList's
                // equals accepts any empty List, so an empty ArrayList decoded from [] is also
                // left out, and it decodes back as EmptyList with an equal result.
                composite.encodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), packs);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Untyped bridge for the serializer interface; any other type fails the cast.
            serialize(encoder, (MyPacks) o);
        }
    }
}
