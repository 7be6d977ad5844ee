/*
 * Holds a welcome text and a list of packs, together with its serializer. Both elements are
 * optional: deserialize records in seenFields which keys it read, and the constructor fills the
 * rest with null for the text and the shared EmptyList for the list. serialize leaves out a null
 * text and an empty list unless the encoder asks for defaults, so those values round-trip to an
 * equal object. The list serializer is created lazily in slot 1 of $childSerializers and shared by
 * childSerializers, deserialize and serialize.
 */
package app.velvilin.lite.api;

import app.network.LazyProvider;

import K4.M_2;

import W4.d_2;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class Welcome {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write Welcome.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<Welcome> serializer() {
        // Static shortcut to the same instance that Companion.serializer returns.
        return Companion.serializer();
    }

    /* Ленивые сериализаторы полей; индекс совпадает с номером поля. */
    public static final Lazy[] $childSerializers = {null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(0))};

    /**
     * Nullable: an absent key and a JSON null both give null.
     */
    public final String welcome;

    /**
     * An absent key gives the shared EmptyList rather than null.
     */
    public final List packs;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<Welcome> {

        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.Welcome", serializer, 2);
            // Both elements are optional, so {} is accepted.
            pluginGeneratedSerialDescriptor.addElement("welcome", true);
            pluginGeneratedSerialDescriptor.addElement("packs", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            // Positional, in descriptor order. Slot 0 of $childSerializers is null because the
            // text serializer is built inline here. Slot 1 holds the lazy list serializer, which
            // in PUBLICATION mode several threads may compute, with one result kept.
            return new KSerializer[]{d_2.v(StringSerializer.INSTANCE), (KSerializer) Welcome.$childSerializers[1].getValue()};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final Welcome deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            String welcome = null;
            List packs = null;
            int seenFields = 0;
            boolean decoding = true;
            while (decoding) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 ends the loop, index 0 reads the text and index 1 the list; any other index
                // raises UnknownFieldException.
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    welcome = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, welcome);
                    seenFields |= 1;
                } else {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    packs = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, (KSerializer) Welcome.$childSerializers[1].getValue(), packs);
                    seenFields |= 2;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Example: {"welcome":"hi"} gives seenFields 1, so welcome is "hi" and packs falls
            // back to EmptyList.
            return new Welcome(seenFields, welcome, packs);
        }

        @Override // kotlinx.serialization.KSerializer
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public final void serialize(Encoder encoder, Welcome value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            List packs = value.packs;
            String welcome = value.welcome;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || welcome != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, welcome);
            }
            // areEqual uses List.equals, so any empty list counts as the default and is left out,
            // not only the EmptyList instance.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(packs, EmptyList.INSTANCE)) {
                compositeEncoder.encodeSerializableElement(serialDescriptor, 1, (KSerializer) Welcome.$childSerializers[1].getValue(), packs);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }
    }

    /* seenFields: биты полей, присутствовавших во входных данных. */
    public Welcome(int seenFields, String welcome, List packs) {
        // Bit 1 stands for welcome and bit 2 for packs; a missing bit selects null or EmptyList.
        this.welcome = (seenFields & 1) == 0 ? null : welcome;
        if ((seenFields & 2) == 0) {
            this.packs = EmptyList.INSTANCE;
        } else {
            this.packs = packs;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Welcome)) {
            return false;
        }
        Welcome welcome = (Welcome) obj;
        // Compares the text and the list contents, and two null texts match.
        return Intrinsics.areEqual(this.welcome, welcome.welcome) && Intrinsics.areEqual(this.packs, welcome.packs);
    }

    @Override
    public final int hashCode() {
        String str = this.welcome;
        // With a null text and an empty list the hash is 1, which is the hash of any empty list,
        // plus 0. With the text "hi" it is 3329 * 31 + 1 = 103200.
        return this.packs.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        // Prints both fields, the list in full.
        return "Welcome(welcome=" + this.welcome + ", packs=" + this.packs + ")";
    }
}
