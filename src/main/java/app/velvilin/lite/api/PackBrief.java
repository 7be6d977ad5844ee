/*
 * Describes a pack by numeric id, title, item count and an optional cover URL, and carries a
 * kotlinx.serialization serializer for it. Deserialize reads elements in whatever order the
 * decoder reports them, sets one mask bit per element read, and the mask-taking constructor
 * replaces each absent field with its default: 0, an empty string, 0 and null. Serialize leaves
 * out count and coverUrl when they hold those defaults unless the encoder asks for defaults, so
 * the defaults form a contract shared by both directions. equals compares all four fields.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeEncoder;

import K4.M_2;
import K4.O_2;

import W4.d_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

import l4.h_2;

public final class PackBrief {
    public static final Companion Companion = new Companion();
    public final long id;
    public final String title;
    public final int count;
    public final String coverUrl;

    /** Each bit of {@code seen} tells whether the matching field was present; missing fields take their defaults. */
    public PackBrief(int seen, int count, long id, String title, String coverUrl) {
        // Bits are 1 for id, 2 for title, 4 for count and 8 for coverUrl, matching element indices
        // 0 to 3, but the parameters put count before id, so callers must pass values in this
        // signature's order. Example: input with only title and count gives seen 6, so id becomes
        // 0 and coverUrl null.
        if ((seen & 1) == 0) {
            this.id = 0L;
        }
        else {
            this.id = id;
        }
        if ((seen & 2) == 0) {
            this.title = "";
        }
        else {
            this.title = title;
        }
        if ((seen & 4) == 0) {
            this.count = 0;
        }
        else {
            this.count = count;
        }
        if ((seen & 8) == 0) {
            // An absent coverUrl and an explicit null both end as null, so the two cases cannot be
            // told apart afterwards.
            this.coverUrl = null;
        }
        else {
            this.coverUrl = coverUrl;
        }
    }

    @Override
    public final String toString() {
        return "PackBrief(id=" + this.id + ", title=" + this.title + ", count=" + this.count + ", coverUrl=" + this.coverUrl + ")";
    }

    @Override
    public final int hashCode() {
        // id is folded to an int by xoring its high and low 32 bits, as Long.hashCode does, before
        // being multiplied by 31; a null coverUrl contributes 0 to the last term.
        return (t0.a_2.h((int) (this.id ^ this.id >>> 32) * 31, 31, this.title) + this.count) * 31 + (this.coverUrl == null ? 0 : this.coverUrl.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PackBrief)) {
            return false;
        }
        PackBrief that = (PackBrief)other;
        if (this.id != that.id) {
            return false;
        }
        if (!h_2.a(this.title, that.title)) {
            return false;
        }
        if (this.count != that.count) {
            return false;
        }
        if (!h_2.a(this.coverUrl, that.coverUrl)) {
            return false;
        }
        return true;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        static {
            // Four elements, named in index order; indices 0 to 3 are shared by childSerializers,
            // the switch cases in deserialize, the encode calls in serialize and the mask bits, so
            // inserting a field shifts all of them.
            O_2 pluginGeneratedSerialDescriptor = new O_2("app.velvilin.lite.api.PackBrief", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.l("id", true);
            pluginGeneratedSerialDescriptor.l("title", true);
            pluginGeneratedSerialDescriptor.l("count", true);
            pluginGeneratedSerialDescriptor.l("coverUrl", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[] { LongSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, d_2.v(StringSerializer.INSTANCE) };
        }

        @Override
        public final PackBrief deserialize(Decoder decoder) {
            CompositeDecoder decoder2 = decoder.beginStructure(PackBrief.$serializer.descriptor);
            boolean decodeMore = true;
            int seen = 0;
            long id = 0L;
            // title starts null but is kept only when bit 2 is set, in which case
            // decodeStringElement has supplied a value; otherwise the constructor puts in an empty
            // string.
            String title = null;
            int count = 0;
            String coverUrl = null;
            while (decodeMore) {
                int i = decoder2.decodeElementIndex(PackBrief.$serializer.descriptor);
                switch (i) {
                    case -1:
                        decodeMore = false;
                        break;
                    case 0:
                        id = decoder2.decodeLongElement(PackBrief.$serializer.descriptor, i);
                        seen |= 1;
                        break;
                    case 1:
                        title = decoder2.decodeStringElement(PackBrief.$serializer.descriptor, i);
                        seen |= 2;
                        break;
                    case 2:
                        count = decoder2.decodeIntElement(PackBrief.$serializer.descriptor, i);
                        seen |= 4;
                        break;
                    case 3:
                        // Decoded as nullable, so an explicit null is accepted at index 3; the
                        // current local is passed as the previous value.
                        coverUrl = (String)decoder2.decodeNullableSerializableElement(PackBrief.$serializer.descriptor, i, StringSerializer.INSTANCE, coverUrl);
                        seen |= 8;
                        break;
                    default:
                        // Any index beyond 3 aborts decoding before a PackBrief is built.
                        throw new UnknownFieldException(i);
                }
            }
            decoder2.endStructure(PackBrief.$serializer.descriptor);
            return new PackBrief(seen, count, id, title, coverUrl);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return PackBrief.$serializer.descriptor;
        }

        public final void serialize(Encoder encoder, PackBrief value) {
            String coverUrl = value.coverUrl;
            int count = value.count;
            String title = value.title;
            long id = value.id;
            SerialDescriptor serialDesc = PackBrief.$serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // Default values are skipped unless the encoder asks for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || id != 0L) output.encodeLongElement(serialDesc, 0, id);
            if (output.shouldEncodeElementDefault(serialDesc, 1) || !h_2.a(title, "")) output.encodeStringElement(serialDesc, 1, title);
            // count is skipped at 0 and coverUrl at null, the same defaults the constructor
            // restores; a brief with id 7, count 0 and no cover therefore writes neither element
            // and decodes back to count 0 and a null cover.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || count != 0) output.encodeIntElement(serialDesc, 2, count);
            if (output.shouldEncodeElementDefault(serialDesc, 3) || coverUrl != null) output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, coverUrl);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object object) {
            // Untyped bridge required by KSerializer; a value that is not a PackBrief fails the
            // cast.
            this.serialize(encoder, (PackBrief)object);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return PackBrief.$serializer.INSTANCE;
        }
    }
}
