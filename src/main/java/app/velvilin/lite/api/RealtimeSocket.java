/*
 * Wraps a single optional url string and serializes it with kotlinx.serialization. The $serializer
 * reads the one element at index 0 and notes in a one-bit mask whether it appeared. The
 * constructor keeps the url only when that bit is set. serialize writes the url when it is
 * non-null or when the format asks for defaults.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeEncoder;

import K4.M_2;
import K4.O_2;

import W4.d_2;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

import l4.h_2;

import t0.ApiPaths;

public final class RealtimeSocket {
    public static final Companion Companion = new Companion();
    public final String url;

    /**
     * seen0 comes after url here, the reverse of the other mask constructors; only bit 1 matters,
     * and when it is clear the url is null whatever the argument.
     */
    public RealtimeSocket(String url, int seen0) {
        if ((seen0 & 1) == 0) this.url = null; else this.url = url;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RealtimeSocket)) return false;
        RealtimeSocket socket = (RealtimeSocket) other;
        return h_2.a(url, socket.url);
    }

    /**
     * A null url hashes to 0; otherwise the string's own hash is used.
     */
    @Override public int hashCode() {
        String u = url;
        if (u == null) return 0;
        return u.hashCode();
    }

    @Override public String toString() {
        // Builds the text through ApiPaths.concat from the prefix, the url and the closing
        // bracket.
        return ApiPaths.concat("RealtimeSocket(url=", url, ")");
    }

    public static final class Companion {
        public final KSerializer serializer() { return $serializer.INSTANCE; }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            O_2 $serialDesc = new O_2("app.velvilin.lite.api.RealtimeSocket", INSTANCE, 1);
            $serialDesc.l("url", true);
            descriptor = $serialDesc;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[] { d_2.v(StringSerializer.INSTANCE) };
        }

        @Override
        public final RealtimeSocket deserialize(Decoder $decoder) {
            h_2.e($decoder, "decoder");
            SerialDescriptor $fd = descriptor;
            CompositeDecoder $d = $decoder.beginStructure($fd);
            String u = null;
            // first works as the loop flag: it stays 1 while elements remain and drops to 0 once
            // decodeElementIndex returns -1.
            int first = 1;
            int psum = 0;
            while (first != 0) {
                int idx = $d.decodeElementIndex($fd);
                if (idx != -1) {
                    if (idx == 0) {
                        // The url may decode as null; u is passed in as the previous value.
                        u = (String) $d.decodeNullableSerializableElement($fd, 0, StringSerializer.INSTANCE, u);
                        psum |= 1;
                    } else {
                        // Any index other than 0 is rejected.
                        throw new UnknownFieldException(idx);
                    }
                } else {
                    first = 0;
                }
            }
            $d.endStructure($fd);
            // A url that never appeared leaves psum at 0, so the constructor stores null.
            return new RealtimeSocket(u, psum);
        }

        @Override
        public final SerialDescriptor getDescriptor() { return descriptor; }

        public final void serialize(Encoder $encoder, RealtimeSocket value) {
            h_2.e($encoder, "encoder");
            h_2.e(value, "value");
            SerialDescriptor $fd = descriptor;
            CompositeEncoder $e = $encoder.beginStructure($fd);
            // Writes the url only when it is non-null, unless defaults are requested; a null url
            // comes back as null either way.
            if ($e.shouldEncodeElementDefault($fd, 0) || value.url != null) $e.encodeNullableSerializableElement($fd, 0, StringSerializer.INSTANCE, value.url);
            $e.endStructure($fd);
        }

        @Override public KSerializer[] typeParametersSerializers() { return M_2.b; }

        @Override
        public void serialize(Encoder $encoder, Object value) {
            serialize($encoder, (RealtimeSocket) value);
        }
    }
}
