/*
 * Holds a serializable sticker pack with a required numeric id and six optional fields, and
 * carries the kotlinx.serialization serializer that reads and writes it. Decoding loops over
 * element indices, keeps each value in a local and sets the matching bit in seenFields. The
 * eight-argument constructor then keeps the values whose bits are set, puts defaults in the rest,
 * and refuses input without the id bit. Encoding always writes id and writes each other field only
 * when it differs from its default or the encoder asks for defaults.
 */
package app.velvilin.lite.api;

import app.factory.FactoryDispatcher;

import K4.M_2;

import W4.d_2;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import util.ApiPaths;

public final class StickerPack {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write StickerPack.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<StickerPack> serializer() {
        // Static shortcut to the same singleton that Companion.serializer returns.
        return Companion.serializer();
    }

    /* Ленивые сериализаторы полей; индекс совпадает с номером поля. */
    public static final Lazy[] $childSerializers = {null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FactoryDispatcher(29))};

    /**
     * The only field that must be present in the input; decoding without it produces no object.
     */
    public final long id;

    /**
     * Defaults to the empty string when absent, and an empty title is left out on encode.
     */
    public final String title;

    /**
     * An absent ownerId or count reads as 0 and an absent isMine as false; these same values are
     * the ones left out on encode.
     */
    public final int ownerId;

    public final boolean isMine;

    public final int count;

    /**
     * Nullable: absent in the input gives null, and null is not written on encode.
     */
    public final String coverUrl;
    /**
     * Defaults to the shared EmptyList. The encode check uses list equality, so any empty list,
     * not only that instance, counts as the default and is left out.
     */
    public final List<Sticker> stickers;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * The order in which elements are added to the descriptor fixes each field's index, from id at
     * 0 to stickers at 6. childSerializers, deserialize, serialize and the seenFields bits all use
     * the same indices.
     */
    public static final class $serializer implements GeneratedSerializer<StickerPack> {

        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.StickerPack", serializer, 7);
            // The false flag marks id as required. Every other element is added as optional, which
            // is why the constructor checks only bit 1 for presence.
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("title", true);
            pluginGeneratedSerialDescriptor.addElement("ownerId", true);
            pluginGeneratedSerialDescriptor.addElement("isMine", true);
            pluginGeneratedSerialDescriptor.addElement("count", true);
            pluginGeneratedSerialDescriptor.addElement("coverUrl", true);
            pluginGeneratedSerialDescriptor.addElement("stickers", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            Lazy[] lazyArr = StickerPack.$childSerializers;
            // The array is positional and must follow descriptor order. stickers takes its
            // serializer from lazy slot 6 of $childSerializers, which is built on first use; in
            // PUBLICATION mode several threads may compute it, and the first result is kept.
            return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, d_2.v(StringSerializer.INSTANCE), (KSerializer) lazyArr[6].getValue()};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final StickerPack deserialize(Decoder decoder) {
            int updatedFlags;
            int updatedOptionalFlags;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = StickerPack.$childSerializers;
            String coverUrl = null;
            List stickers = null;
            String title = null;
            boolean isMine = false;
            long id = 0;
            // Each decoded index sets the bit 1 shifted left by that index. For the input
            // {"id":5,"count":3} the value ends as 1|16 = 17.
            int seenFields = 0;
            int ownerId = 0;
            int count = 0;
            boolean decoding = true;
            while (decoding) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    // -1 is CompositeDecoder.DECODE_DONE, returned once the structure has no more
                    // elements.
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        updatedFlags = seenFields | 1;
                        id = compositeDecoder.decodeLongElement(serialDescriptor, 0);
                        seenFields = updatedFlags;
                        break;
                    case 1:
                        title = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        updatedFlags = seenFields | 2;
                        seenFields = updatedFlags;
                        break;
                    case 2:
                        ownerId = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                        updatedFlags = seenFields | 4;
                        seenFields = updatedFlags;
                        break;
                    case 3:
                        isMine = compositeDecoder.decodeBooleanElement(serialDescriptor, 3);
                        updatedFlags = seenFields | 8;
                        seenFields = updatedFlags;
                        break;
                    case 4:
                        count = compositeDecoder.decodeIntElement(serialDescriptor, 4);
                        updatedFlags = seenFields | 16;
                        seenFields = updatedFlags;
                        break;
                    case 5:
                        // Unlike the fields before it, coverUrl goes through a nullable decode, so
                        // an explicit JSON null is accepted and stored as null.
                        coverUrl = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, coverUrl);
                        updatedOptionalFlags = seenFields | 32;
                        seenFields = updatedOptionalFlags;
                        break;
                    case 6:
                        stickers = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 6, (KSerializer) lazyArr[6].getValue(), stickers);
                        updatedOptionalFlags = seenFields | 64;
                        seenFields = updatedOptionalFlags;
                        break;
                    // Only an index outside 0 to 6 reaches here.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // The raw values and seenFields go to the constructor, which alone chooses between the
            // decoded value and the default. For seenFields 17 it keeps id and count and gives the
            // other five their defaults.
            return new StickerPack(seenFields, id, title, ownerId, isMine, count, coverUrl, stickers);
        }

        @Override // kotlinx.serialization.KSerializer
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public final void serialize(Encoder encoder, StickerPack value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = StickerPack.$childSerializers;
            // id has no default, so it is always written.
            compositeEncoder.encodeLongElement(serialDescriptor, 0, value.id);
            // Each optional field follows one pattern: it is written when the encoder asks for
            // defaults, or when its value differs from the default the constructor would fill in.
            // Decoding the output therefore rebuilds an equal object.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(value.title, "")) {
                compositeEncoder.encodeStringElement(serialDescriptor, 1, value.title);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.ownerId != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 2, value.ownerId);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.isMine) {
                compositeEncoder.encodeBooleanElement(serialDescriptor, 3, value.isMine);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || value.count != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 4, value.count);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || value.coverUrl != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, value.coverUrl);
            }
            // areEqual calls List.equals, so an empty ArrayList also counts as the default here
            // and is skipped.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || !Intrinsics.areEqual(value.stickers, EmptyList.INSTANCE)) {
                compositeEncoder.encodeSerializableElement(serialDescriptor, 6, (KSerializer) lazyArr[6].getValue(), value.stickers);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }
    }

    /* seenFields: биты полей, присутствовавших во входных данных. */
    public StickerPack(int seenFields, long id, String title, int ownerId, boolean isMine, int count, String coverUrl, List stickers) {
        // Bit 1 is the id. Without it the constructor calls M_2.f with the flags, the required
        // mask and the descriptor, then executes throw null, which raises a NullPointerException
        // if that call returns, so no object is ever built without an id.
        if (1 != (seenFields & 1)) {
            M_2.f(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        // Each later check maps one bit to one field. An absent field takes the same default that
        // serialize compares against, which keeps encoding and decoding symmetric.
        if ((seenFields & 2) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((seenFields & 4) == 0) {
            this.ownerId = 0;
        } else {
            this.ownerId = ownerId;
        }
        if ((seenFields & 8) == 0) {
            this.isMine = false;
        } else {
            this.isMine = isMine;
        }
        if ((seenFields & 16) == 0) {
            this.count = 0;
        } else {
            this.count = count;
        }
        if ((seenFields & 32) == 0) {
            this.coverUrl = null;
        } else {
            this.coverUrl = coverUrl;
        }
        if ((seenFields & 64) == 0) {
            this.stickers = EmptyList.INSTANCE;
        } else {
            this.stickers = stickers;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerPack)) {
            return false;
        }
        StickerPack stickerPack = (StickerPack) obj;
        // Compares all seven fields; the reference fields go through areEqual, which treats two
        // nulls as equal.
        return this.id == stickerPack.id && Intrinsics.areEqual(this.title, stickerPack.title) && this.ownerId == stickerPack.ownerId && this.isMine == stickerPack.isMine && this.count == stickerPack.count && Intrinsics.areEqual(this.coverUrl, stickerPack.coverUrl) && Intrinsics.areEqual(this.stickers, stickerPack.stickers);
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Folds the fields in declaration order with the multiplier 31. The id is folded as
        // Long.hashCode does, so id 5 gives 5. isMine adds 1231 for true or 1237 for false, the
        // values Boolean.hashCode uses, and the title step goes through ApiPaths.mixHash.
        int hash = (((((ApiPaths.mixHash(((int) (id ^ (id >>> 32))) * 31, 31, this.title) + this.ownerId) * 31) + (this.isMine ? 1231 : 1237)) * 31) + this.count) * 31;
        String str = this.coverUrl;
        // A null coverUrl adds 0, and stickers is added last without a multiplier. Any change to
        // the field set must be made in equals as well, so that equal objects keep equal hashes.
        return this.stickers.hashCode() + ((hash + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        // Prints all seven fields, including the whole stickers list.
        return "StickerPack(id=" + this.id + ", title=" + this.title + ", ownerId=" + this.ownerId + ", isMine=" + this.isMine + ", count=" + this.count + ", coverUrl=" + this.coverUrl + ", stickers=" + this.stickers + ")";
    }
}
