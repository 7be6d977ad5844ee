/*
 * Represents one page of gallery items plus an optional nextBeforeId, with a kotlinx.serialization
 * serializer that maps the two fields to element indices 0 and 1. The serializer for items is
 * resolved through lazySerializers[0] on every use, while nextBeforeId uses
 * LongSerializer.INSTANCE. deserialize collects the fields along with a bit set of which were
 * present, and the constructor replaces absent ones with EmptyList.INSTANCE or null. serialize
 * leaves out a field that holds its fallback, unless the encoder asks for defaults, so reading the
 * output back yields an equal page.
 */
package app.velvilin.lite.api;

import app.factory.FactoryDispatcher;

import kotlinx.serialization.encoding.CompositeEncoder;

import K4.M_2;
import K4.O_2;

import W4.d_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;

import java.util.List;

import l4.h_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;

public final class GalleryPage {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write GalleryPage.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<GalleryPage> serializer() {
        // Goes through the Companion, so this and Companion.serializer() hand out the same
        // $serializer.INSTANCE.
        return Companion.serializer();
    }
    /**
     * Slot 0 supplies the serializer for items and is fetched with getValue() at each use. Slot 1
     * stays null and is never read, because nextBeforeId uses LongSerializer.INSTANCE directly.
     */
    public static final Lazy[] lazySerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FactoryDispatcher(8)), null};

    public final List items;

    public final Long nextBeforeId;

    // seen: bit set of the fields that were present in the input
    public GalleryPage(int seen, List list, Long nextBeforeId) {
        // A missing items field falls back to EmptyList.INSTANCE, the value serialize compares against before
        // writing. hashCode calls items.hashCode() with no null check, so this field must not end
        // up null.
        if ((seen & 1) == 0) {
            this.items = EmptyList.INSTANCE;
        } else {
            this.items = list;
        }
        // Bit 2 marks nextBeforeId. A page read without it gets null, which serialize also leaves
        // out, so null here means no id was sent.
        if ((seen & 2) == 0) {
            this.nextBeforeId = null;
        } else {
            this.nextBeforeId = nextBeforeId;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalleryPage)) {
            return false;
        }
        GalleryPage galleryPage = (GalleryPage) obj;
        return h_2.a(this.items, galleryPage.items) && h_2.a(this.nextBeforeId, galleryPage.nextBeforeId);
    }

    public final int hashCode() {
        // items is dereferenced without a check, relying on the constructor's fallback. For an
        // empty list (hash 1) and nextBeforeId 7L the result is 1 * 31 + 7 = 38.
        int hashCode = this.items.hashCode() * 31;
        Long beforeId = this.nextBeforeId;
        return hashCode + (beforeId == null ? 0 : beforeId.hashCode());
    }

    public final String toString() {
        return "GalleryPage(items=" + this.items + ", nextBeforeId=" + this.nextBeforeId + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            O_2 serialDescriptor = new O_2("app.velvilin.lite.api.GalleryPage", instance, 2);
            // Registration order fixes the indices: items is 0 and nextBeforeId is 1, matching the
            // branches in deserialize and serialize.
            serialDescriptor.l("items", true);
            serialDescriptor.l("nextBeforeId", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        public final KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) GalleryPage.lazySerializers[0].getValue(), d_2.v(LongSerializer.INSTANCE)};
        }

        public final GalleryPage deserialize(Decoder decoder) {
            h_2.e(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            Lazy[] serializers = GalleryPage.lazySerializers;
            List list = null;
            Long beforeId = null;
            boolean reading = true;
            int seen = 0;
            // The loop ends when decodeElementIndex returns -1 (DECODE_DONE), and an index above 1
            // throws UnknownFieldException instead of being skipped. Fields may arrive in either
            // order, since each branch only stores its value and sets its bit.
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        beforeId = (Long) input.decodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, beforeId);
                        seen |= 2;
                    } else {
                        // list is passed as the previous value, so if items appears twice the
                        // decoder sees the first result when reading the second.
                        list = (List) input.decodeSerializableElement(desc, 0, (KSerializer) serializers[0].getValue(), list);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(desc);
            return new GalleryPage(seen, list, beforeId);
        }

        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GalleryPage galleryPage) {
            h_2.e(encoder, "encoder");
            h_2.e(galleryPage, "value");
            Long beforeId = galleryPage.nextBeforeId;
            List list = galleryPage.items;
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Lazy[] serializers = GalleryPage.lazySerializers;
            // items is left out when it equals EmptyList.INSTANCE, unless the call on index 0 returns true. The
            // constructor restores EmptyList.INSTANCE when it reads the input back.
            if (output.shouldEncodeElementDefault(desc, 0) || !h_2.a(list, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(desc, 0, (KSerializer) serializers[0].getValue(), list);
            }
            // A null nextBeforeId is written only when the format asks for defaults, and in that
            // case it goes out as an explicit null through the nullable element call.
            if (output.shouldEncodeElementDefault(desc, 1) || beforeId != null) {
                output.encodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, beforeId);
            }
            output.endStructure(desc);
        }

        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (GalleryPage) obj);
        }
    }

}
