/*
 * Holds a banner image reference as an immutable value of url, version and aspect, and converts it
 * through the nested $serializer in the same way as the background that contains it. Decoding
 * records which of the three elements arrived in a seen mask, and the masked constructor fills the
 * rest with "" or 0. Encoding leaves out any element equal to that default unless the encoder asks
 * for defaults.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import K4.M_2;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * The banner image of a profile background: its URL, a version number and an aspect
 * string. Each field defaults to empty ({@code ""} or {@code 0}).
 */
public final class ProfileBanner {
    public static final Companion Companion = new Companion();
    public final String url;
    /**
     * Numeric version, default 0; equals compares it by value, and hashCode folds its two 32-bit
     * halves together.
     */
    public final long version;
    public final String aspect;

    // Used by the deserializer: a field whose bit is clear in seen takes its default.
    public ProfileBanner(final int seen, final long version, final String url, final String aspect) {
        // Bits 1, 2 and 4 stand for url, version and aspect, which is the descriptor's element
        // order, although the parameter list puts version before url. Example: seen = 2 gives url
        // "", the given version and aspect "".
        this.url = (seen & 1) == 0 ? "" : url;
        this.version = (seen & 2) == 0 ? 0L : version;
        this.aspect = (seen & 4) == 0 ? "" : aspect;
    }

    @Override
    public final boolean equals(final Object o) {
        // Checks url, version and aspect in turn; url and aspect use Intrinsics.areEqual, so they
        // are compared by content.
        if (this == o) { return true; }
        if (!(o instanceof ProfileBanner)) { return false; }
        final ProfileBanner other = (ProfileBanner) o;
        if (!Intrinsics.areEqual(url, other.url)) { return false; }
        if (version != other.version) { return false; }
        if (!Intrinsics.areEqual(aspect, other.aspect)) { return false; }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines url, version and aspect with the factor 31. The expression version ^ version
        // >>> 32 XORs the high and low halves so the long fits in an int; for example, version 1L
        // << 32 gives 0x100000001, which casts to 1. url and aspect are dereferenced with no null
        // check, so both must be non-null.
        final int urlHash = url.hashCode() * 31;
        return aspect.hashCode() + (urlHash + (int) (version ^ version >>> 32)) * 31;
    }

    @Override
    public final String toString() {
        return "ProfileBanner(url=" + url + ", version=" + version + ", aspect=" + aspect + ")";
    }

    public static final class Companion {
        public KSerializer<ProfileBanner> serializer() { return $serializer.INSTANCE; }
    }

    public static final class $serializer implements GeneratedSerializer<ProfileBanner> {
        public static final $serializer INSTANCE = new $serializer();
        public SerialDescriptor getDescriptor() { return descriptor; }
        @SuppressWarnings("unchecked")
        public KSerializer<?>[] typeParametersSerializers() { return M_2.b; }
        private $serializer() { }
        private static final SerialDescriptor descriptor;
        static {
            // Declares three optional elements in the order url, version, aspect, which gives the
            // indices 0, 1 and 2 used by the decoder and encoder below.
            final PluginGeneratedSerialDescriptor $$serialDesc = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.ProfileBanner", $serializer.INSTANCE, 3);
            $$serialDesc.addElement("url", true);
            $$serialDesc.addElement("version", true);
            $$serialDesc.addElement("aspect", true);
            descriptor = $$serialDesc;
        }
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[] { StringSerializer.INSTANCE, LongSerializer.INSTANCE, StringSerializer.INSTANCE };
        }

        /**
         * Stops at index -1 and rejects any other index above 2 with UnknownFieldException. An
         * element that never arrives keeps its placeholder here and is then replaced by its
         * default in the masked constructor, so an empty structure decodes to url "", version 0
         * and aspect "".
         */
        public ProfileBanner deserialize(final Decoder decoder) {
            final SerialDescriptor serialDesc = $serializer.descriptor;
            final CompositeDecoder input = decoder.beginStructure(serialDesc);
            String url = null, aspect = null;
            long version = 0L;
            int seen = 0;
            boolean more = true;
            while (more) {
                final int i = input.decodeElementIndex(serialDesc);
                if (i == -1) { more = false; }
                else if (i == 0) { url = input.decodeStringElement(serialDesc, 0); seen |= 1; }
                else if (i == 1) { version = input.decodeLongElement(serialDesc, 1); seen |= 2; }
                else if (i == 2) { aspect = input.decodeStringElement(serialDesc, 2); seen |= 4; }
                else { throw new UnknownFieldException(i); }
            }
            input.endStructure(serialDesc);
            return new ProfileBanner(seen, version, url, aspect);
        }

        /**
         * Writes url, version and aspect in index order, each only when the encoder asks for
         * defaults at that index or the value is not empty or zero. A banner equal to its defaults
         * therefore produces an empty structure.
         */
        public void serialize(final Encoder encoder, final ProfileBanner value) {
            final SerialDescriptor serialDesc = $serializer.descriptor;
            final CompositeEncoder output = encoder.beginStructure(serialDesc);
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(value.url, "")) { output.encodeStringElement(serialDesc, 0, value.url); }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || value.version != 0L) { output.encodeLongElement(serialDesc, 1, value.version); }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(value.aspect, "")) { output.encodeStringElement(serialDesc, 2, value.aspect); }
            output.endStructure(serialDesc);
        }
    }
}
