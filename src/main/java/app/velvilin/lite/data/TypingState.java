/*
 * Wraps a list of integers named "typing" as an immutable value with its own kotlinx.serialization
 * serializer. The list's serializer is built once through a lazy held in the static serializers
 * array, and encoding, decoding and childSerializers all fetch it from there. Decoding records
 * whether the single element appeared, and the mask constructor substitutes an empty list when it
 * did not. Encoding leaves out a list that equals that empty default.
 */
package app.velvilin.lite.data;

import K4.M_2;

import kotlin.collections.EmptyList;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import app.network.LazyProvider;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class TypingState {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write TypingState.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<TypingState> serializer() {
        return Companion.serializer();
    }
    /**
     * Index 0 holds the lazily built serializer for the typing list. PUBLICATION mode lets
     * concurrent first calls each run the initializer, but only the first result is kept and seen
     * by all of them.
     */
    public static final Lazy[] serializers;
    /**
     * Set to EmptyList.INSTANCE when the input lacks the element.
     */
    public final List<Integer> typing;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Uses the same lazy serializer as deserialize and serialize, so the descriptor's
            // child and the codec actually used agree.
            return new KSerializer[]{(KSerializer) TypingState.serializers[0].getValue()};
        }

        @Override
        public final TypingState deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = TypingState.serializers;
            List list = null;
            boolean z5 = true;
            // Becomes 1 once element 0 is seen and is passed on as the presence mask.
            int i5 = 0;
            while (z5) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    z5 = false;
                } else {
                    if (decodeElementIndex != 0) {
                        // Only element 0 exists, so any other index fails.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    list = (List) beginStructure.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazyArr[0].getValue(), list);
                    i5 = 1;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // Example: an input with no typing element gives mask 0 and therefore typing =
            // EmptyList, while an input carrying the list [3, 5] gives mask 1 and that list.
            return new TypingState(i5, list);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, TypingState typingState) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(typingState, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // Any empty List equals EmptyList, so every empty list is omitted unless the format
            // wants defaults, and decoding then restores an empty list in its place.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(typingState.typing, EmptyList.INSTANCE)) {
                Lazy[] lazyArr = TypingState.serializers;
                beginStructure.encodeSerializableElement(serialDescriptor, 0, (KSerializer) lazyArr[0].getValue(), typingState.typing);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (TypingState) o);
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.data.TypingState", serializer, 1);
            // Marked optional so that an input without "typing" still decodes.
            pluginGeneratedSerialDescriptor.addElement("typing", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    static {
        // The lazy's initializer is a LazyProvider built with 4, and its value is cast to
        // KSerializer wherever the list is encoded or decoded.
        LazyProvider lazyProvider = new LazyProvider(4);
        serializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, lazyProvider)};
    }

    /**
     * Bit 1 of i5 marks the list as present, and when that bit is clear the list argument is
     * ignored.
     */
    public TypingState(int i5, List list) {
        if ((i5 & 1) == 0) {
            this.typing = EmptyList.INSTANCE;
        } else {
            this.typing = list;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypingState)) {
            return false;
        }
        TypingState typingState = (TypingState) obj;
        if (!Intrinsics.areEqual(this.typing, typingState.typing)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on the list directly, so it requires typing to be non-null.
        return this.typing.hashCode();
    }

    @Override
    public final String toString() {
        return "TypingState(typing=" + this.typing + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
