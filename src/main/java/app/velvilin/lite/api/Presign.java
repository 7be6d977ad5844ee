/*
 * Carries a path, a URL and a string-to-string header map, and converts them to and from
 * kotlinx.serialization formats. deserialize gathers elements into locals and a bit mask. The
 * constructor then requires both path and url and defaults headers to an empty map. serialize
 * always writes path and url, and writes headers only when the map is non-empty or the format asks
 * for defaults. The header map's serializer is built lazily once and shared through the static
 * serializers array by childSerializers, deserialize and serialize.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.UnknownFieldException;

import app.factory.FactoryDispatcher;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.jvm.internal.Intrinsics;

import util.ApiPaths;

public final class Presign {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write Presign.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<Presign> serializer() {
        // Delegates to the companion, so both routes return the same $serializer instance.
        return Companion.serializer();
    }
    /**
     * Slot 2 (headers) is the only non-null entry, created on first access by
     * FactoryDispatcher(28). Slots 0 and 1 are null and never read.
     */
    public static final Lazy[] serializers;
    public final String path;
    public final String url;
    /**
     * An absent headers element becomes an empty map.
     */
    public final Map<String, String> headers;

    static {
        // Only the headers map needs a lazily built serializer.
        serializers = new Lazy[]{null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FactoryDispatcher(28))};
    }

    // Deserialization constructor: each bit of seen marks a field that was present.
    public Presign(int seen, String path, String url, Map headers) {
        // Bits 1 and 2 stand for path and url, and both are required. Example: seen = 5 (path and
        // headers) gives 5 & 3 = 1, not 3, so construction fails with a MissingFieldException for
        // the absent url.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.path = path;
        this.url = url;
        // Bit 4 marks headers; without it the decoded argument, still null, is ignored.
        if ((seen & 4) == 0) {
            this.headers = MapsKt.emptyMap();
        } else {
            this.headers = headers;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Presign)) {
            return false;
        }
        Presign presign = (Presign) obj;
        // Headers compare by map contents through Map.equals.
        if (Intrinsics.areEqual(this.path, presign.path) && Intrinsics.areEqual(this.url, presign.url) && Intrinsics.areEqual(this.headers, presign.headers)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines path, url and the header map's hash, all fields that equals compares, so equal
        // objects hash alike.
        return this.headers.hashCode() + ApiPaths.addStringHash(this.path.hashCode() * 31, 31, this.url);
    }

    @Override
    public final String toString() {
        String path = this.path;
        String url = this.url;
        Map headers = this.headers;
        StringBuilder sb = ApiPaths.concatBuilder("Presign(path=", path, ", url=", url, ", headers=");
        // The headers map and the closing parenthesis are appended after the prefix built by
        // concatBuilder.
        sb.append(headers);
        sb.append(")");
        return sb.toString();
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // path and url are added as required (false) and headers as optional. The order fixes
            // the indexes 0 to 2 used by deserialize, serialize and the constructor mask.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.Presign", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("path", false);
            pluginGeneratedSerialDescriptor.addElement("url", false);
            pluginGeneratedSerialDescriptor.addElement("headers", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Reading slot 2 may trigger the first build of the header map serializer.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) Presign.serializers[2].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Presign deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = Presign.serializers;
            Map headers = null;
            String url = null;
            boolean reading = true;
            int seen = 0;
            String path = null;
            while (reading) {
                // -1 ends the loop and indexes 0 to 2 set bits 1, 2 and 4. Any other index throws
                // UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    path = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    url = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    // The map read so far is passed back in, which only matters if headers occurs
                    // more than once in one input.
                    headers = (Map) compositeDecoder.decodeSerializableElement(serialDescriptor, 2, (KSerializer) lazySerializers[2].getValue(), headers);
                    seen |= 4;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new Presign(seen, path, url, headers);
        }

        public final void serialize(Encoder encoder, Presign value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = Presign.serializers;
            // path and url get no default check: they are required on input, so they must always
            // appear in the output.
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.path);
            compositeEncoder.encodeStringElement(serialDescriptor, 1, value.url);
            // Any empty map equals emptyMap() and is skipped unless defaults are requested;
            // reading the output back then restores an empty map.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(value.headers, MapsKt.emptyMap())) {
                compositeEncoder.encodeSerializableElement(serialDescriptor, 2, (KSerializer) lazySerializers[2].getValue(), value.headers);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the serializer interface; a value that is not a Presign fails the
            // cast.
            serialize(encoder, (Presign) obj);
        }
    }

    public static final class Companion {
        /**
         * Always returns the single $serializer instance.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
