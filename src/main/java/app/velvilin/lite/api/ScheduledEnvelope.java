/*
 * Wraps one required Scheduled value so that it is read and written as a single named element,
 * scheduled, inside an outer object. Its $serializer decodes that element with Scheduled's own
 * serializer, records it in the seen bitmask and passes both to the constructor. The constructor
 * throws if the element never appeared. Encoding always writes the element, since it has no
 * default.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduledEnvelope {
    /**
     * hashCode calls scheduled.hashCode() directly, relying on this being set by a successful
     * decode.
     */
    public final Scheduled scheduled;

    public static final Companion Companion = new Companion();


    /** Kotlin callers write ScheduledEnvelope.serializer(). */

    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<ScheduledEnvelope> serializer() {

        return Companion.serializer();

    }

    // Bit 0 of seen marks the required scheduled field as present in the decoded input.
    public ScheduledEnvelope(int seen, Scheduled scheduled) {
        // With seen 0, meaning the input object had no scheduled element, the helper throws a
        // missing-field exception; the throw null after it is not reached.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.scheduled = scheduled;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScheduledEnvelope)) {
            return false;
        }
        // Equality, like the hash, defers entirely to the wrapped Scheduled.
        return Intrinsics.areEqual(this.scheduled, ((ScheduledEnvelope) other).scheduled);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.scheduled.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ScheduledEnvelope(scheduled=" + this.scheduled + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // A single element at index 0, marked required, so seen only ever needs bit 0.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.ScheduledEnvelope", INSTANCE, 1);
            pluginGeneratedSerialDescriptor.addElement("scheduled", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Reuses Scheduled's serializer for the one element, so the nested object follows that
            // type's defaults and required id.
            return new KSerializer[]{Scheduled.$serializer.INSTANCE};
        }

        @Override // serializers.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ScheduledEnvelope deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int seen = 0;
            Scheduled scheduled = null;
            // Index 0 is the only accepted element; -1 ends the loop and any other index throws
            // UnknownFieldException. A repeated element passes the earlier value back to the
            // decoder.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    scheduled = (Scheduled) input.decodeSerializableElement(serialDescriptor, 0, Scheduled.$serializer.INSTANCE, scheduled);
                    seen |= 1;
                }
            }
            input.endStructure(serialDescriptor);
            return new ScheduledEnvelope(seen, scheduled);
        }

        public final void serialize(Encoder encoder, ScheduledEnvelope value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Written unconditionally, with no default check, because the element is required.
            output.encodeSerializableElement(serialDescriptor, 0, Scheduled.$serializer.INSTANCE, value.scheduled);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ScheduledEnvelope) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the single shared $serializer.
            return $serializer.INSTANCE;
        }
    }
}
