/*
 * Holds three optional strings, url, token and expiresAt, together with their
 * kotlinx.serialization serializer. deserialize reads the elements in any order the format
 * presents them, marks each in the seen mask and passes the mask to the constructor, which keeps
 * the read values and leaves the rest null. serialize writes only the non-null fields unless the
 * format asks for defaults, so an absent field and a null one are treated alike in both
 * directions. The indexes 0 url, 1 token, 2 expiresAt tie the descriptor, childSerializers and
 * both code paths together.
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

public final class RealtimeAnswer {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write RealtimeAnswer.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<RealtimeAnswer> serializer() {
        return Companion.serializer();
    }

    /**
     * Every field ends up null both when its element is missing and when it is decoded as an
     * explicit null; the instance keeps no record of which case happened.
     */
    public final String url;

    public final String token;

    public final String expiresAt;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Each bit of seen marks a field that was read; missing fields stay null.
    public RealtimeAnswer(int seen, String url, String token, String expiresAt) {
        // Example: seen = 5 (bit values 1 and 4) keeps url and expiresAt and stores null for
        // token, even if a token argument was passed.
        if ((seen & 1) == 0) {
            this.url = null;
        } else {
            this.url = url;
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
        if (!(other instanceof RealtimeAnswer)) {
            return false;
        }
        RealtimeAnswer realtimeAnswer = (RealtimeAnswer) other;
        if (!Intrinsics.areEqual(this.url, realtimeAnswer.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, realtimeAnswer.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiresAt, realtimeAnswer.expiresAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String url = this.url;
        // 31-based hash over url, token and expiresAt, with a null field counting as 0. For
        // example, url "a" with the others null gives 97 * 31 * 31 = 93217, and all null gives 0.
        int hash = (url == null ? 0 : url.hashCode()) * 31;
        String token = this.token;
        int hashWithToken = (hash + (token == null ? 0 : token.hashCode())) * 31;
        String expiresAt = this.expiresAt;
        return hashWithToken + (expiresAt != null ? expiresAt.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = ApiPaths.startToString("RealtimeAnswer(url=", this.url, ", token=", this.token, ", expiresAt=");
        return ApiPaths.finishToString(builder, this.expiresAt, ")");
    }

    public static final class $serializer implements GeneratedSerializer {
        /**
         * Must be initialised before the static block, since the descriptor is constructed with
         * INSTANCE.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Three elements, all optional, so any subset may be missing without a missing-field
            // error.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.data.RealtimeAnswer", INSTANCE, 3);
            serialDescriptor.addElement("url", true);
            serialDescriptor.addElement("token", true);
            serialDescriptor.addElement("expiresAt", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // All three slots are nullable string serializers, matching the nullable decode and
            // encode calls in deserialize and serialize.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final RealtimeAnswer deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            String url = null;
            int reading = 1;
            int seen = 0;
            String token = null;
            String expiresAt = null;
            // decodeElementIndex returns -1 when the structure is exhausted, which stops the loop.
            // An index above 2 throws UnknownFieldException.
            while (reading != 0) {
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
                    // Each branch passes the earlier value along if its element repeats and ORs in
                    // its bit: url 1, token 2, expiresAt 4.
                    url = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, url);
                    seen |= 1;
                    continue;
                }
                reading = 0;
            }
            // Must follow the loop, to close the structure opened by beginStructure before the
            // value is built.
            composite.endStructure(descriptor);
            return new RealtimeAnswer(seen, url, token, expiresAt);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, RealtimeAnswer value) {
            String expiresAt = value.expiresAt;
            String token = value.token;
            String url = value.url;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // Null fields are only written when the format asks for defaults.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || url != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, url);
            }
            // Each field is tested on its own, so with defaults off a value with only a non-null
            // token produces a structure holding just token.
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
            // No type parameters, hence the shared empty array.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Untyped bridge for the serializer interface; other types fail the cast with
            // ClassCastException.
            serialize(encoder, (RealtimeAnswer) o);
        }
    }
}
