/*
 * Holds a count, a list and a hidden number, and converts them to and from kotlinx.serialization
 * formats through the nested $serializer. All three elements are optional. Decoding marks each
 * index it reads in a bit mask, and the constructor gives absent ones 0 or EmptyList.INSTANCE. The
 * list's serializer is created lazily in the static block and read from lazySerializers[1] by
 * childSerializers, deserialize and serialize alike. Encoding leaves out any element still at its
 * default unless the encoder asks for defaults.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.UnknownFieldException;

import app.factory.FactoryDispatcher;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import K4.M_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.EmptyList;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;
import util.ApiPaths;

public final class MessageReaders {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write MessageReaders.serializer(). */
    public static kotlinx.serialization.KSerializer<MessageReaders> serializer() {
        return Companion.serializer();
    }
    /**
     * Slots follow the descriptor indexes. Only slot 1 holds a Lazy; slots 0 and 2 stay null
     * because count and hidden use IntSerializer directly.
     */
    public static final Lazy[] lazySerializers;
    public final int count;
    public final List readers;
    public final int hidden;

    static {
        // Only the readers property needs a lazily created serializer.
        FactoryDispatcher readersSerializer = new FactoryDispatcher(23);
        // In PUBLICATION mode, concurrent first callers may each run the FactoryDispatcher, but
        // every caller ends up with the single value that was published first.
        lazySerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, readersSerializer), null};
    }

    public static final class $serializer implements GeneratedSerializer<MessageReaders> {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] childSerializers() {
            // Reading index 1 forces the lazy list serializer to be created on the first call.
            return new KSerializer[]{IntSerializer.INSTANCE, (KSerializer) MessageReaders.lazySerializers[1].getValue(), IntSerializer.INSTANCE};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Three elements, all optional, tracked by mask bits 1, 2 and 4.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.MessageReaders", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("count", true);
            pluginGeneratedSerialDescriptor.addElement("readers", true);
            pluginGeneratedSerialDescriptor.addElement("hidden", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public MessageReaders deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            Lazy[] lazies = MessageReaders.lazySerializers;
            List readers = null;
            boolean reading = true;
            int count = 0;
            int hidden = 0;
            int seenFields = 0;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                // The nested checks act as a switch: -1 ends the loop, 0 is count, 1 is the list,
                // 2 is hidden, and any other index throws.
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new UnknownFieldException(index);
                        }
                        hidden = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                        seenFields |= 4;
                    } else {
                        // The list decoded so far is passed as the previous value, so a repeated
                        // key is decoded with the earlier list available.
                        readers = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, (KSerializer) lazies[1].getValue(), readers);
                        seenFields |= 2;
                    }
                } else {
                    count = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                    seenFields |= 1;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // For example, input with only hidden gives a mask of 4, so count becomes 0 and the
            // list becomes EmptyList.INSTANCE.
            return new MessageReaders(seenFields, count, readers, hidden);
        }

        @Override
        public void serialize(Encoder encoder, MessageReaders messageReaders) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            Lazy[] lazies = lazySerializers;
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || messageReaders.count != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 0, messageReaders.count);
            }
            // Intrinsics.areEqual calls the list's equals, and under the List contract any empty
            // list equals EmptyList.INSTANCE. An empty list of any implementation is therefore
            // left out and decodes back as EmptyList.INSTANCE.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(messageReaders.readers, EmptyList.INSTANCE)) {
                compositeEncoder.encodeSerializableElement(serialDescriptor, 1, (KSerializer) lazies[1].getValue(), messageReaders.readers);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || messageReaders.hidden != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 2, messageReaders.hidden);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer<MessageReaders> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public MessageReaders(int seenFields, int count, List readers, int hidden) {
        if ((seenFields & 1) == 0) {
            this.count = 0;
        } else {
            this.count = count;
        }
        if ((seenFields & 2) == 0) {
            // The default is the same EmptyList.INSTANCE that serialize compares against.
            this.readers = EmptyList.INSTANCE;
        } else {
            this.readers = readers;
        }
        if ((seenFields & 4) == 0) {
            this.hidden = 0;
        } else {
            this.hidden = hidden;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageReaders)) {
            return false;
        }
        MessageReaders messageReaders = (MessageReaders) obj;
        // The list is compared with Intrinsics.areEqual, so list equality decides the outcome, not
        // identity.
        return this.count == messageReaders.count && Intrinsics.areEqual(this.readers, messageReaders.readers) && this.hidden == messageReaders.hidden;
    }

    @Override
    public final int hashCode() {
        // hidden is added after ApiPaths.mixListHash without a multiplier, so two objects that
        // differ only by 1 in hidden get hashes that differ by 1.
        return ApiPaths.mixListHash(this.readers, this.count * 31, 31) + this.hidden;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MessageReaders(count=");
        sb.append(this.count);
        sb.append(", readers=");
        sb.append(this.readers);
        sb.append(", hidden=");
        // The helper receives hidden and the closing ")", and its return value is the returned
        // string.
        return ApiPaths.appendAndFinish(sb, this.hidden, ")");
    }
}
