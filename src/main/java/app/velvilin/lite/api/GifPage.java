/*
 * Represents a page of GifItem entries with an optional next string, and carries a
 * kotlinx.serialization serializer over two indexed fields. The items serializer comes from
 * lazySerializers[0] on each use, while next is read and written with StringSerializer.INSTANCE.
 * deserialize records present fields as bits in seen and passes them to the constructor, which
 * replaces a missing items with EmptyList.INSTANCE and a missing next with null. serialize skips
 * fields holding those fallbacks unless the encoder asks for defaults.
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
import kotlinx.serialization.internal.StringSerializer;

public final class GifPage {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write GifPage.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<GifPage> serializer() {
        // Goes through the Companion, so this and Companion.serializer() hand out the same
        // $serializer.INSTANCE.
        return Companion.serializer();
    }
    /**
     * Only slot 0 is read; it supplies the serializer for items. Slot 1 is null because next uses
     * StringSerializer.INSTANCE directly.
     */
    public static final Lazy[] lazySerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FactoryDispatcher(9)), null};

    /**
     * The constructor takes a raw List, so the GifItem element type is not checked on assignment;
     * elements are cast only when read as GifItem.
     */
    public final List<GifItem> items;

    public final String next;

    // seen: bit set of the fields that were present in the input
    public GifPage(int seen, String str, List list) {
        if ((seen & 1) == 0) {
            this.items = EmptyList.INSTANCE;
        } else {
            this.items = list;
        }
        if ((seen & 2) == 0) {
            this.next = null;
        } else {
            this.next = str;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GifPage)) {
            return false;
        }
        GifPage gifPage = (GifPage) obj;
        return h_2.a(this.items, gifPage.items) && h_2.a(this.next, gifPage.next);
    }

    public final int hashCode() {
        // An empty page with next null hashes to 1 * 31 + 0 = 31, since an empty list's hashCode
        // is 1.
        int hashCode = this.items.hashCode() * 31;
        String str = this.next;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "GifPage(items=" + this.items + ", next=" + this.next + ")";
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
            O_2 serialDescriptor = new O_2("app.velvilin.lite.api.GifPage", instance, 2);
            // items is index 0 and next is index 1, the numbers used by the deserialize branches
            // and by serialize.
            serialDescriptor.l("items", true);
            serialDescriptor.l("next", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        public final KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) GifPage.lazySerializers[0].getValue(), d_2.v(StringSerializer.INSTANCE)};
        }

        public final GifPage deserialize(Decoder decoder) {
            h_2.e(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            Lazy[] serializers = GifPage.lazySerializers;
            List list = null;
            String str = null;
            boolean reading = true;
            int seen = 0;
            // The loop runs until decodeElementIndex returns -1 (DECODE_DONE); any index other
            // than 0 or 1 raises UnknownFieldException.
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        str = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, str);
                        seen |= 2;
                    } else {
                        // The list decoded so far is passed as the previous value, so a repeated
                        // items element is read with the earlier result in hand.
                        list = (List) input.decodeSerializableElement(desc, 0, (KSerializer) serializers[0].getValue(), list);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(desc);
            return new GifPage(seen, str, list);
        }

        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GifPage gifPage) {
            h_2.e(encoder, "encoder");
            h_2.e(gifPage, "value");
            String str = gifPage.next;
            List list = gifPage.items;
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Lazy[] serializers = GifPage.lazySerializers;
            // items is skipped when it equals EmptyList.INSTANCE, the same value the constructor substitutes,
            // unless the call on index 0 returns true.
            if (output.shouldEncodeElementDefault(desc, 0) || !h_2.a(list, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(desc, 0, (KSerializer) serializers[0].getValue(), list);
            }
            // A null next is left out unless the format asks for defaults, in which case it is
            // written as an explicit null; reading either form gives null.
            if (output.shouldEncodeElementDefault(desc, 1) || str != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, str);
            }
            output.endStructure(desc);
        }

        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (GifPage) obj);
        }
    }

}
