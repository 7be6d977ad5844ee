/*
 * Wraps a list of popular packs together with its kotlinx.serialization serializer; packs is the
 * only element and defaults to an empty list. SERIALIZERS holds the list serializer in a lazy
 * slot, and childSerializers, deserialize and serialize all take it from index 0. deserialize
 * notes in a one-bit mask whether packs was read, and the constructor substitutes EmptyList when
 * it was not. serialize omits packs while it is empty, unless the format asks for defaults.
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

public final class PopularPacks {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write PopularPacks.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<PopularPacks> serializer() {
        return Companion.serializer();
    }
    // Serializer of the packs list, created on first use.
    public static final Lazy[] SERIALIZERS = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(2))};
    public final List<app.velvilin.lite.api.PopularPack> packs;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Only bit value 1 matters. A clear bit yields the shared EmptyList.INSTANCE instead of null,
     * so equals, hashCode and toString always have a list in that case.
     */
    public PopularPacks(int seen, List packs) {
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
        if (!(other instanceof PopularPacks)) {
            return false;
        }
        return Intrinsics.areEqual(this.packs, ((PopularPacks) other).packs);
    }

    @Override
    public final int hashCode() {
        // Uses the list's hash: 1 for an empty list, and otherwise the usual 31-based combination
        // of element hashes.
        return this.packs.hashCode();
    }

    @Override
    public final String toString() {
        return "PopularPacks(packs=" + this.packs + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // One optional element at index 0; the true flag lets it be absent without a
            // missing-field error.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.data.PopularPacks", INSTANCE, 1);
            serialDescriptor.addElement("packs", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // The first getValue() call builds the serializer. PUBLICATION mode may let racing
            // threads each build one, yet every caller gets the single stored value.
            return new KSerializer[]{(KSerializer) PopularPacks.SERIALIZERS[0].getValue()};
        }

        @Override
        public final PopularPacks deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            Lazy[] serializers = PopularPacks.SERIALIZERS;
            List list = null;
            int reading = 1;
            int seen = 0;
            while (reading != 0) {
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    // An index other than 0 throws UnknownFieldException; -1 marks the end of the
                    // structure.
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // A repeated packs element receives the earlier list as the previous value,
                    // and the flag is simply set to 1.
                    list = (List) composite.decodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), list);
                    seen = 1;
                    continue;
                }
                reading = 0;
            }
            composite.endStructure(descriptor);
            return new PopularPacks(seen, list);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, PopularPacks value) {
            List packs = value.packs;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            Lazy[] serializers = PopularPacks.SERIALIZERS;
            // An empty list is the default and is only written when the format asks for defaults.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(packs, EmptyList.INSTANCE)) {
                // Written only when defaults are requested or the list is non-empty. Because
                // EmptyList equals any empty List, an empty ArrayList is skipped too, and reading
                // the output back gives an equal, EmptyList-backed value.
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
            // Untyped bridge for the serializer interface; other types fail the cast.
            serialize(encoder, (PopularPacks) o);
        }
    }
}
