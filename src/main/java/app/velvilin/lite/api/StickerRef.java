/*
 * Holds a sticker reference made of a numeric id and an optional url, together with its
 * serializer. Both elements are optional: decoding marks each key it meets in seenFields, and the
 * constructor replaces unmarked fields with 0 and null. Encoding leaves out an id of 0 and a null
 * url unless the encoder asks for defaults. A reference holding both defaults therefore encodes as
 * an empty object and decodes back to an equal one.
 */
package app.velvilin.lite.api;

import K4.M_2;

import W4.d_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class StickerRef {
    public static final Companion Companion = new Companion();

    public final long id;

    public final String url;

    public static final class Companion {
        /**
         * Returns the single serializer instance.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<StickerRef> {

        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.StickerRef", serializer, 2);
            // Both flags are true, so an empty object is valid input.
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("url", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            // Positional, id then url, matching the descriptor indices.
            return new KSerializer[]{LongSerializer.INSTANCE, d_2.v(StringSerializer.INSTANCE)};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final StickerRef deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            String url = null;
            boolean decoding = true;
            int seenFields = 0;
            long id = 0;
            while (decoding) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 ends the loop, index 0 reads the id and index 1 the url; any other index
                // raises UnknownFieldException.
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    id = compositeDecoder.decodeLongElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    url = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, url);
                    // url is decoded as nullable, so a JSON null is accepted and kept as null.
                    seenFields |= 2;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Example: {"url":"a"} gives seenFields 2, so the constructor keeps the url and sets
            // id to 0.
            return new StickerRef(seenFields, id, url);
        }

        @Override // kotlinx.serialization.KSerializer
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public final void serialize(Encoder encoder, StickerRef value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            String url = value.url;
            long id = value.id;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // An id of 0 equals the constructor's default, so it is left out, and decoding the
            // omission restores 0.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || id != 0) {
                compositeEncoder.encodeLongElement(serialDescriptor, 0, id);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || url != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, url);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }
    }

    /* seenFields: биты полей, присутствовавших во входных данных. */
    public StickerRef(int seenFields, long id, String url) {
        // Bit 1 stands for id and bit 2 for url; a missing bit selects the default 0 or null.
        this.id = (seenFields & 1) == 0 ? 0L : id;
        if ((seenFields & 2) == 0) {
            this.url = null;
        } else {
            this.url = url;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerRef)) {
            return false;
        }
        StickerRef stickerRef = (StickerRef) obj;
        // Two references are equal when both id and url match, and two null urls count as equal.
        return this.id == stickerRef.id && Intrinsics.areEqual(this.url, stickerRef.url);
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Long.hashCode fold times 31, plus the url hash with null giving 0. For id 5 and a null
        // url the result is 155.
        int hash = ((int) (id ^ (id >>> 32))) * 31;
        String str = this.url;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "StickerRef(id=" + this.id + ", url=" + this.url + ")";
    }
}
