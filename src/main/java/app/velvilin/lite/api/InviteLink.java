/*
 * Holds an invite token and its url as two strings and converts them through
 * kotlinx.serialization. Decoding collects whichever elements appear, notes them in a two-bit
 * mask, and builds the object with the mask constructor. That constructor puts an empty string in
 * place of any missing element. Encoding drops an empty element unless the format wants defaults,
 * so both sides agree on "" as the default. Java callers can reach the serializer singleton
 * through the static serializer() method or through the Companion.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class InviteLink {
    public final String token;

    public final String url;

    /** Deserialization constructor: the bits of {@code mask} mark the fields that were read. */
    public InviteLink(int mask, String token, String url) {
        // Bit 1 marks token and bit 2 marks url. For example, mask 2 gives token "" and the
        // decoded url.
        if ((mask & 1) == 0) {
            this.token = "";
        } else {
            this.token = token;
        }
        if ((mask & 2) == 0) {
            this.url = "";
        } else {
            this.url = url;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InviteLink)) {
            return false;
        }
        InviteLink inviteLink = (InviteLink) other;
        // Compares token first, then url, both by value through Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.token, inviteLink.token)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, inviteLink.url);
    }

    @Override
    public final int hashCode() {
        // Equals the usual token*31 + url combination, since addition commutes. Token hash 3 and
        // url hash 4 give 3*31+4 = 97.
        return this.url.hashCode() + (this.token.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "InviteLink(token=" + this.token + ", url=" + this.url + ")";
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Two optional elements, token at index 0 and url at index 1. deserialize, serialize
            // and childSerializers all depend on this order.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.InviteLink", serializer, 2);
            generatedDescriptor.addElement("token", true);
            generatedDescriptor.addElement("url", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final InviteLink deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String token = null;
            int reading = 1;
            int mask = 0;
            String url = null;
            // Loops until decodeElementIndex returns -1. Any index besides 0 and 1 throws
            // UnknownFieldException.
            while (reading != 0) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = 0;
                } else if (index == 0) {
                    token = input.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                } else if (index == 1) {
                    url = input.decodeStringElement(serialDescriptor, 1);
                    mask |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            // Ends the structure opened by beginStructure so the format can finish reading it.
            input.endStructure(serialDescriptor);
            // Locals left null by absent elements are discarded by the constructor, because their
            // mask bits are clear.
            return new InviteLink(mask, token, url);
        }

        public final void serialize(Encoder encoder, InviteLink value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            // Null encoder or value is rejected before any output begins.
            Intrinsics.checkNotNullParameter(value, "value");
            String url = value.url;
            String token = value.token;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // An empty token or url is written only when shouldEncodeElementDefault says the
            // format encodes defaults. Otherwise it is omitted and decodes back as "".
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(token, "")) {
                output.encodeStringElement(serialDescriptor, 0, token);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(url, "")) {
                output.encodeStringElement(serialDescriptor, 1, url);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value of another class fails the cast.
            serialize(encoder, (InviteLink) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[2];
            // Both elements are strings, so indices 0 and 1 share StringSerializer.
            serializers[1] = serializers[0] = StringSerializer.INSTANCE;
            return serializers;
        }
    }

    public static final Companion Companion = new Companion();


    /** Kotlin callers write InviteLink.serializer(). */

    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<InviteLink> serializer() {

        // Delegates to the Companion and returns the same singleton, with the raw KSerializer used
        // as KSerializer<InviteLink>.
        return Companion.serializer();

    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Every call returns the one shared instance.
            return $serializer.INSTANCE;
        }
    }
}
