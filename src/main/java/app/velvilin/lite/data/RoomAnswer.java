/*
 * Holds three optional strings, channel, token and expiresAt, along with their
 * kotlinx.serialization serializer. On decode, $serializer.deserialize collects whichever elements
 * arrive, in any order, tracking them in the seen mask. The constructor then copies the flagged
 * values and nulls the others. On encode, null fields are skipped unless the format requests
 * defaults, so dropping a null element and reading it back gives an equal object. The descriptor
 * order channel, token, expiresAt must match the child serializer array and the index branches in
 * both directions.
 */
package app.velvilin.lite.data;

import util.ApiPaths;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class RoomAnswer {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write RoomAnswer.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<RoomAnswer> serializer() {
        return Companion.serializer();
    }

    /**
     * Element 0. Like token and expiresAt, it is null both when missing from the input and when
     * decoded as an explicit null.
     */
    public final String channel;

    public final String token;

    public final String expiresAt;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Each bit of seen marks a field that was read; missing fields stay null.
    public RoomAnswer(int seen, String channel, String token, String expiresAt) {
        // Example: seen = 3 (bit values 1 and 2) keeps channel and token, while expiresAt becomes
        // null whatever argument was passed.
        if ((seen & 1) == 0) {
            this.channel = null;
        } else {
            this.channel = channel;
        }
        if ((seen & 2) == 0) {
            this.token = null;
        } else {
            this.token = token;
        }
        if ((seen & 4) == 0) {
            this.expiresAt = null;
        } else {
            this.expiresAt = expiresAt;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoomAnswer)) {
            return false;
        }
        RoomAnswer roomAnswer = (RoomAnswer) other;
        if (!Intrinsics.areEqual(this.channel, roomAnswer.channel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, roomAnswer.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiresAt, roomAnswer.expiresAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String channel = this.channel;
        // Same 31-based scheme as a list of three nullable strings, with nulls counting as 0. For
        // example, channel and token null with expiresAt "a" gives 97, since only the last term is
        // not multiplied.
        int hash = (channel == null ? 0 : channel.hashCode()) * 31;
        String token = this.token;
        int hashWithToken = (hash + (token == null ? 0 : token.hashCode())) * 31;
        String expiresAt = this.expiresAt;
        return hashWithToken + (expiresAt != null ? expiresAt.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = ApiPaths.startToString("RoomAnswer(channel=", this.channel, ", token=", this.token, ", expiresAt=");
        return ApiPaths.finishToString(builder, this.expiresAt, ")");
    }

    public static final class $serializer implements GeneratedSerializer {
        /**
         * Assigned before the static block so the descriptor receives a non-null serializer.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Three elements, each flagged optional, so any of them may be missing from the input.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.data.RoomAnswer", INSTANCE, 3);
            serialDescriptor.addElement("channel", true);
            serialDescriptor.addElement("token", true);
            serialDescriptor.addElement("expiresAt", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Nullable string serializers in descriptor order, matching the nullable element calls
            // in both directions.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final RoomAnswer deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            String channel = null;
            int reading = 1;
            int seen = 0;
            String token = null;
            String expiresAt = null;
            while (reading != 0) {
                // -1 signals that no more elements remain and ends the loop; any index other than
                // 0, 1 or 2 throws UnknownFieldException.
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }
                            expiresAt = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, expiresAt);
                            seen |= 4;
                            continue;
                        }
                        token = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, token);
                        seen |= 2;
                        continue;
                    }
                    // For a repeated element, the earlier value is passed as the previous value.
                    // Bit values are channel 1, token 2, expiresAt 4.
                    channel = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, channel);
                    seen |= 1;
                    continue;
                }
                reading = 0;
            }
            // Closes the structure opened by beginStructure, after every element has been read and
            // before the value is built.
            composite.endStructure(descriptor);
            return new RoomAnswer(seen, channel, token, expiresAt);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, RoomAnswer value) {
            String expiresAt = value.expiresAt;
            String token = value.token;
            String channel = value.channel;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // Null fields are only written when the format asks for defaults.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || channel != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, channel);
            }
            // Fields are tested independently, so with defaults off an instance with only
            // expiresAt set encodes as a structure holding that one element.
            if (composite.shouldEncodeElementDefault(descriptor, 1) || token != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, token);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || expiresAt != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, expiresAt);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // No type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Untyped bridge for the serializer interface; an argument of another type fails the
            // cast.
            serialize(encoder, (RoomAnswer) o);
        }
    }
}
