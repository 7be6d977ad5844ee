/*
 * Holds six optional Look values for profile elements and converts them to and from
 * kotlinx.serialization formats. The nested $serializer reads elements in any order and sets one
 * bit per element it sees. It hands that mask to the constructor, which nulls every element whose
 * bit is clear. serialize writes only non-null elements unless the format asks for defaults, so a
 * round trip rebuilds an equal object. Unlike ProfileLayout there is no count field, so every
 * element is a nullable Look and bit 1 belongs to name.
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

import l4.h_2;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class ProfileStyle {
    public static final Companion Companion = new Companion();
    /**
     * All six fields may be null and default to null when absent from input.
     */
    public final Look name;
    public final Look handle;
    public final Look status;
    public final Look verified;
    public final Look premium;
    public final Look title;

    /**
     * The bit values 1, 2, 4, 8, 16 and 32 mark name, handle, status, verified, premium and title,
     * in that order. Example: seen0 = 10 (2 | 8) keeps handle and verified and nulls the other
     * four, ignoring whatever was passed for them.
     */
    public ProfileStyle(int seen0, Look name, Look handle, Look status, Look verified, Look premium, Look title) {
        if ((seen0 & 1) == 0) this.name = null; else this.name = name;
        if ((seen0 & 2) == 0) this.handle = null; else this.handle = handle;
        if ((seen0 & 4) == 0) this.status = null; else this.status = status;
        if ((seen0 & 8) == 0) this.verified = null; else this.verified = verified;
        if ((seen0 & 16) == 0) this.premium = null; else this.premium = premium;
        if ((seen0 & 32) == 0) this.title = null; else this.title = title;
    }

    /**
     * Compares the fields one by one through h_2.a and stops at the first mismatch; equals and
     * hashCode cover the same six fields.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfileStyle)) return false;
        ProfileStyle style = (ProfileStyle) other;
        if (!h_2.a(name, style.name)) return false;
        if (!h_2.a(handle, style.handle)) return false;
        if (!h_2.a(status, style.status)) return false;
        if (!h_2.a(verified, style.verified)) return false;
        if (!h_2.a(premium, style.premium)) return false;
        return h_2.a(title, style.title);
    }

    /**
     * Starts from 0 and multiplies by 31 before adding each field, with null adding 0, so name
     * ends up scaled by 31 five times and title not at all. Example: only verified set, with hash
     * 1, gives 1 * 31 * 31 = 961 once premium and title add nothing.
     */
    @Override public int hashCode() {
        int h = 0;
        Look nm = name;
        h = h * 31;
        h += (nm == null ? 0 : nm.hashCode());
        Look hd = handle;
        h = h * 31;
        h += (hd == null ? 0 : hd.hashCode());
        Look st = status;
        h = h * 31;
        h += (st == null ? 0 : st.hashCode());
        Look vf = verified;
        h = h * 31;
        h += (vf == null ? 0 : vf.hashCode());
        Look pr = premium;
        h = h * 31;
        h += (pr == null ? 0 : pr.hashCode());
        Look ti = title;
        h = h * 31;
        h += (ti == null ? 0 : ti.hashCode());
        return h;
    }

    @Override public String toString() {
        return "ProfileStyle(name=" + name + ", handle=" + handle + ", status=" + status + ", verified=" + verified + ", premium=" + premium + ", title=" + title + ")";
    }

    /**
     * Every call returns the shared $serializer instance.
     */
    public static final class Companion {
        public final KSerializer serializer() { return $serializer.INSTANCE; }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            // Six elements, named below in the index order 0 to 5 that the other serializer
            // methods and the seen0 bits depend on.
            O_2 $serialDesc = new O_2("app.velvilin.lite.api.ProfileStyle", INSTANCE, 6);
            $serialDesc.l("name", true);
            $serialDesc.l("handle", true);
            $serialDesc.l("status", true);
            $serialDesc.l("verified", true);
            $serialDesc.l("premium", true);
            $serialDesc.l("title", true);
            descriptor = $serialDesc;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One entry per element, each built from the Look serializer through d_2.v, in index
            // order.
            Look.$serializer l = Look.$serializer.INSTANCE;
            return new KSerializer[] { d_2.v(l), d_2.v(l), d_2.v(l), d_2.v(l), d_2.v(l), d_2.v(l) };
        }

        @Override
        public final ProfileStyle deserialize(Decoder $decoder) {
            h_2.e($decoder, "decoder");
            SerialDescriptor $fd = descriptor;
            CompositeDecoder $d = $decoder.beginStructure($fd);
            int psum = 0;
            boolean go = true;
            Look nm = null;
            Look hd = null;
            Look st = null;
            Look vf = null;
            Look pr = null;
            Look ti = null;
            while (go) {
                // -1 means no elements remain; other indices come in input order, and a repeated
                // one replaces the earlier value.
                int idx = $d.decodeElementIndex($fd);
                switch (idx) {
                    case -1: go = false; break;
                    case 0: {
                        // Each decode receives the current local as its previous value.
                        nm = (Look) $d.decodeNullableSerializableElement($fd, 0, Look.$serializer.INSTANCE, nm);
                        psum |= 1;
                        break;
                    }
                    case 1: {
                        hd = (Look) $d.decodeNullableSerializableElement($fd, 1, Look.$serializer.INSTANCE, hd);
                        psum |= 2;
                        break;
                    }
                    case 2: {
                        st = (Look) $d.decodeNullableSerializableElement($fd, 2, Look.$serializer.INSTANCE, st);
                        psum |= 4;
                        break;
                    }
                    case 3: {
                        vf = (Look) $d.decodeNullableSerializableElement($fd, 3, Look.$serializer.INSTANCE, vf);
                        psum |= 8;
                        break;
                    }
                    case 4: {
                        pr = (Look) $d.decodeNullableSerializableElement($fd, 4, Look.$serializer.INSTANCE, pr);
                        psum |= 16;
                        break;
                    }
                    case 5: {
                        ti = (Look) $d.decodeNullableSerializableElement($fd, 5, Look.$serializer.INSTANCE, ti);
                        psum |= 32;
                        break;
                    }
                    // Any index above 5 throws UnknownFieldException.
                    default: throw new UnknownFieldException(idx);
                }
            }
            $d.endStructure($fd);
            // psum alone decides which locals the constructor keeps.
            return new ProfileStyle(psum, nm, hd, st, vf, pr, ti);
        }

        @Override
        public final SerialDescriptor getDescriptor() { return descriptor; }

        /**
         * Skips a null element unless shouldEncodeElementDefault asks for defaults at that index.
         * Example: with only title set, just index 5 is written; decoding that sets bit 32 alone
         * and restores an equal ProfileStyle.
         */
        public final void serialize(Encoder $encoder, ProfileStyle value) {
            h_2.e($encoder, "encoder");
            h_2.e(value, "value");
            SerialDescriptor $fd = descriptor;
            CompositeEncoder $e = $encoder.beginStructure($fd);
            if ($e.shouldEncodeElementDefault($fd, 0) || value.name != null)
                $e.encodeNullableSerializableElement($fd, 0, Look.$serializer.INSTANCE, value.name);
            if ($e.shouldEncodeElementDefault($fd, 1) || value.handle != null)
                $e.encodeNullableSerializableElement($fd, 1, Look.$serializer.INSTANCE, value.handle);
            if ($e.shouldEncodeElementDefault($fd, 2) || value.status != null)
                $e.encodeNullableSerializableElement($fd, 2, Look.$serializer.INSTANCE, value.status);
            if ($e.shouldEncodeElementDefault($fd, 3) || value.verified != null)
                $e.encodeNullableSerializableElement($fd, 3, Look.$serializer.INSTANCE, value.verified);
            if ($e.shouldEncodeElementDefault($fd, 4) || value.premium != null)
                $e.encodeNullableSerializableElement($fd, 4, Look.$serializer.INSTANCE, value.premium);
            if ($e.shouldEncodeElementDefault($fd, 5) || value.title != null)
                $e.encodeNullableSerializableElement($fd, 5, Look.$serializer.INSTANCE, value.title);
            $e.endStructure($fd);
        }

        @Override public KSerializer[] typeParametersSerializers() { return M_2.b; }

        /**
         * Bridge for untyped callers; an argument that is not a ProfileStyle fails the cast with
         * ClassCastException.
         */
        @Override
        public void serialize(Encoder $encoder, Object value) {
            serialize($encoder, (ProfileStyle) value);
        }
    }
}
