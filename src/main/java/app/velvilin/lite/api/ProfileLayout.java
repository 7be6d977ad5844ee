/*
 * Holds a profile layout as a row count plus seven optional LayoutItem slots, and converts it to
 * and from kotlinx.serialization formats. Companion.serializer hands out the single $serializer
 * instance, whose descriptor lists the eight elements in index order 0 to 7. deserialize reads
 * elements in whatever order the decoder yields them and records each one it sees as a bit in a
 * mask. It passes that mask to the constructor, which replaces every unseen element with its
 * default: 0 for rows, null for the items. serialize skips elements that still hold those defaults
 * unless the format asks for defaults, so a value comes back equal after a round trip.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import K4.M_2;
import K4.O_2;

import W4.d_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;

import l4.h_2;

public final class ProfileLayout {
    public static final Companion Companion = new Companion();
    /**
     * rows falls back to 0 when absent from input and is the only element that cannot be null.
     */
    public final int rows;
    /**
     * Each LayoutItem slot may be null, both when it is missing from input and when the input
     * carries an explicit null.
     */
    public final LayoutItem avatar;
    public final LayoutItem name;
    public final LayoutItem handle;
    public final LayoutItem status;
    public final LayoutItem verified;
    public final LayoutItem premium;
    public final LayoutItem title;

    /**
     * Bit i of seen0 says whether the element at index i was present: 1 for rows, then 2, 4, 8,
     * 16, 32, 64 and 128 for avatar through title. Arguments whose bit is clear are ignored.
     * Example: seen0 = 129 (1 | 128) keeps rows and title and sets the other six items to null,
     * whatever was passed for them.
     */
    public ProfileLayout(int seen0, int rows, LayoutItem avatar, LayoutItem name, LayoutItem handle, LayoutItem status, LayoutItem verified, LayoutItem premium, LayoutItem title) {
        if ((seen0 & 1) == 0) this.rows = 0; else this.rows = rows;
        if ((seen0 & 2) == 0) this.avatar = null; else this.avatar = avatar;
        if ((seen0 & 4) == 0) this.name = null; else this.name = name;
        if ((seen0 & 8) == 0) this.handle = null; else this.handle = handle;
        if ((seen0 & 16) == 0) this.status = null; else this.status = status;
        if ((seen0 & 32) == 0) this.verified = null; else this.verified = verified;
        if ((seen0 & 64) == 0) this.premium = null; else this.premium = premium;
        if ((seen0 & 128) == 0) this.title = null; else this.title = title;
    }

    /**
     * Compares the int rows first, then hands each pair of items to h_2.a in declaration order,
     * returning at the first difference.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfileLayout)) return false;
        ProfileLayout layout = (ProfileLayout) other;
        if (rows != layout.rows) return false;
        if (!h_2.a(avatar, layout.avatar)) return false;
        if (!h_2.a(name, layout.name)) return false;
        if (!h_2.a(handle, layout.handle)) return false;
        if (!h_2.a(status, layout.status)) return false;
        if (!h_2.a(verified, layout.verified)) return false;
        if (!h_2.a(premium, layout.premium)) return false;
        return h_2.a(title, layout.title);
    }

    /**
     * Folds the fields in declaration order as h = h * 31 + fieldHash, with a null item counting
     * as 0 and int overflow wrapping silently. Example: with rows 0 and only title set, with title
     * hash 5, the result is 5, because every earlier step multiplies 0.
     */
    @Override public int hashCode() {
        int r = rows;
        int r31 = r * 31;
        LayoutItem v = avatar;
        int h = r31 + (v == null ? 0 : v.hashCode());
        h = h * 31;
        LayoutItem name2 = name;
        h += (name2 == null ? 0 : name2.hashCode());
        h = h * 31;
        LayoutItem hd = handle;
        h += (hd == null ? 0 : hd.hashCode());
        h = h * 31;
        LayoutItem s = status;
        h += (s == null ? 0 : s.hashCode());
        h = h * 31;
        LayoutItem v2 = verified;
        h += (v2 == null ? 0 : v2.hashCode());
        h = h * 31;
        LayoutItem p = premium;
        h += (p == null ? 0 : p.hashCode());
        h = h * 31;
        LayoutItem t = title;
        h += (t == null ? 0 : t.hashCode());
        return h;
    }

    /**
     * Nested items print through their own toString, and empty slots print as null.
     */
    @Override public String toString() {
        return "ProfileLayout(rows=" + rows + ", avatar=" + avatar + ", name=" + name + ", handle=" + handle + ", status=" + status + ", verified=" + verified + ", premium=" + premium + ", title=" + title + ")";
    }

    /**
     * Callers get the serializer here; every call returns the same $serializer singleton.
     */
    public static final class Companion {
        public final KSerializer serializer() { return $serializer.INSTANCE; }
    }

    public static final class $serializer implements GeneratedSerializer {
        /**
         * INSTANCE is declared above the static block, so it is already set when it is handed to
         * the descriptor built there.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {}

        static {
            // Declares eight elements, named below in the index order 0 to 7 that serialize,
            // deserialize, childSerializers and the constructor's seen0 bits all rely on; adding
            // or moving one means updating all of them together.
            O_2 $serialDesc = new O_2("app.velvilin.lite.api.ProfileLayout", INSTANCE, 8);
            $serialDesc.l("rows", true);
            $serialDesc.l("avatar", true);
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
            // Array positions match element indices: IntSerializer for rows at 0, then the
            // LayoutItem serializer passed through d_2.v for each of indices 1 to 7.
            LayoutItem.$serializer itemSerializer = LayoutItem.$serializer.INSTANCE;
            KSerializer av = d_2.v(itemSerializer);
            KSerializer nm = d_2.v(itemSerializer);
            KSerializer hd = d_2.v(itemSerializer);
            KSerializer st = d_2.v(itemSerializer);
            KSerializer ver = d_2.v(itemSerializer);
            KSerializer prem = d_2.v(itemSerializer);
            KSerializer t = d_2.v(itemSerializer);
            return new KSerializer[] { IntSerializer.INSTANCE, av, nm, hd, st, ver, prem, t };
        }

        @Override
        public final ProfileLayout deserialize(Decoder $decoder) {
            h_2.e($decoder, "decoder");
            SerialDescriptor $fd = descriptor;
            CompositeDecoder $d = $decoder.beginStructure($fd);
            // psum gathers one bit per element seen; each local starts at the default the
            // constructor would use anyway.
            int psum = 0;
            // Despite the names, prem carries rows from index 0 and tmp carries premium from index
            // 6; the constructor call at the end puts them in those positions.
            int prem = 0;
            LayoutItem acc = null;
            LayoutItem nm = null;
            LayoutItem hd = null;
            LayoutItem st = null;
            LayoutItem ver = null;
            LayoutItem t = null;
            LayoutItem tmp = null;
            boolean go = true;
            while (go) {
                // decodeElementIndex returns -1 once no elements remain, which ends the loop.
                // Indices may arrive in any order, and a repeated index overwrites the earlier
                // value while its bit stays set.
                int idx = $d.decodeElementIndex($fd);
                switch (idx) {
                    case -1: go = false; break;
                    case 0: {
                        prem = $d.decodeIntElement($fd, 0);
                        psum |= 1;
                        break;
                    }
                    case 1: {
                        // The current local is passed as the previous value, so a repeated avatar
                        // element is decoded with the earlier one available.
                        acc = (LayoutItem) $d.decodeNullableSerializableElement($fd, 1, LayoutItem.$serializer.INSTANCE, acc);
                        psum |= 2;
                        break;
                    }
                    case 2: {
                        nm = (LayoutItem) $d.decodeNullableSerializableElement($fd, 2, LayoutItem.$serializer.INSTANCE, nm);
                        psum |= 4;
                        break;
                    }
                    case 3: {
                        hd = (LayoutItem) $d.decodeNullableSerializableElement($fd, 3, LayoutItem.$serializer.INSTANCE, hd);
                        psum |= 8;
                        break;
                    }
                    case 4: {
                        st = (LayoutItem) $d.decodeNullableSerializableElement($fd, 4, LayoutItem.$serializer.INSTANCE, st);
                        psum |= 16;
                        break;
                    }
                    case 5: {
                        ver = (LayoutItem) $d.decodeNullableSerializableElement($fd, 5, LayoutItem.$serializer.INSTANCE, ver);
                        psum |= 32;
                        break;
                    }
                    case 6: {
                        tmp = (LayoutItem) $d.decodeNullableSerializableElement($fd, 6, LayoutItem.$serializer.INSTANCE, tmp);
                        psum |= 64;
                        break;
                    }
                    case 7: {
                        t = (LayoutItem) $d.decodeNullableSerializableElement($fd, 7, LayoutItem.$serializer.INSTANCE, t);
                        psum |= 128;
                        break;
                    }
                    // Any index outside 0 to 7 aborts decoding with UnknownFieldException.
                    default: throw new UnknownFieldException(idx);
                }
            }
            // endStructure is reached only after the loop ends on -1; an exception above leaves
            // the structure unfinished.
            $d.endStructure($fd);
            // psum alone decides which arguments the constructor keeps, so an element missing from
            // input takes its default even though its local was never assigned.
            return new ProfileLayout(psum, prem, acc, nm, hd, st, ver, tmp, t);
        }

        @Override
        public final SerialDescriptor getDescriptor() { return descriptor; }

        /**
         * An element is written only when the format asks for defaults at that index or it differs
         * from its default (rows non-zero, an item non-null). Example: rows 0 with only name set
         * writes just index 2 under default settings; reading that back sets bit 4 alone and
         * rebuilds an equal layout.
         */
        public final void serialize(Encoder $encoder, ProfileLayout value) {
            h_2.e($encoder, "encoder");
            h_2.e(value, "value");
            SerialDescriptor $fd = descriptor;
            CompositeEncoder $e = $encoder.beginStructure($fd);
            if ($e.shouldEncodeElementDefault($fd, 0) || value.rows != 0) $e.encodeIntElement($fd, 0, value.rows);
            if ($e.shouldEncodeElementDefault($fd, 1) || value.avatar != null)
                $e.encodeNullableSerializableElement($fd, 1, LayoutItem.$serializer.INSTANCE, value.avatar);
            if ($e.shouldEncodeElementDefault($fd, 2) || value.name != null)
                $e.encodeNullableSerializableElement($fd, 2, LayoutItem.$serializer.INSTANCE, value.name);
            if ($e.shouldEncodeElementDefault($fd, 3) || value.handle != null)
                $e.encodeNullableSerializableElement($fd, 3, LayoutItem.$serializer.INSTANCE, value.handle);
            if ($e.shouldEncodeElementDefault($fd, 4) || value.status != null)
                $e.encodeNullableSerializableElement($fd, 4, LayoutItem.$serializer.INSTANCE, value.status);
            if ($e.shouldEncodeElementDefault($fd, 5) || value.verified != null)
                $e.encodeNullableSerializableElement($fd, 5, LayoutItem.$serializer.INSTANCE, value.verified);
            if ($e.shouldEncodeElementDefault($fd, 6) || value.premium != null)
                $e.encodeNullableSerializableElement($fd, 6, LayoutItem.$serializer.INSTANCE, value.premium);
            if ($e.shouldEncodeElementDefault($fd, 7) || value.title != null)
                $e.encodeNullableSerializableElement($fd, 7, LayoutItem.$serializer.INSTANCE, value.title);
            $e.endStructure($fd);
        }

        @Override public KSerializer[] typeParametersSerializers() { return M_2.b; }

        /**
         * Untyped entry point from KSerializer; it casts and delegates, so an argument that is not
         * a ProfileLayout throws ClassCastException.
         */
        @Override
        public void serialize(Encoder $encoder, Object value) {
            serialize($encoder, (ProfileLayout) value);
        }
    }
}
