/*
 * Holds one popular-pack entry and converts it to and from any kotlinx.serialization format. The
 * entry has a numeric id, a title, an item count, an optional cover URL, a preview list, an adds
 * counter and two flags. Decoding goes through $serializer.deserialize, which reads elements in
 * whatever order the decoder reports them, records each one in a bit mask, and passes the values
 * plus the mask to the constructor. The constructor substitutes defaults for unset bits and
 * rejects a missing id. serialize writes id always and writes every other field only when it
 * differs from that same default or the format asks for defaults, so reading the output back
 * yields an equal object. The static serializers array holds the one lazily built child
 * serializer, which childSerializers, deserialize and serialize all share.
 */
package app.velvilin.lite.api;

import app.factory.FactoryDispatcher;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import theme.ThemeColors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.EmptyList;

import kotlinx.serialization.UnknownFieldException;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.jvm.internal.Intrinsics;

import util.ApiPaths;

public final class PopularPack {
    public static final Companion Companion = new Companion();
    /**
     * Indexed by element position. Only slot 4 (previews) is filled, built on first use by
     * FactoryDispatcher(27) in PUBLICATION mode: concurrent first calls may each run the
     * initializer, but every caller gets the single published value. The other slots are null and
     * are never read.
     */
    public static final Lazy[] serializers;
    /**
     * The only element registered as required, so an input without it fails to decode.
     */
    public final long id;
    public final String title;
    public final int count;
    /**
     * May be null, and null is also its default, so a null cover is not written unless the format
     * encodes defaults.
     */
    public final String coverUrl;
    /**
     * Becomes the shared empty list when the element is absent from the input.
     */
    public final List previews;
    public final int adds;
    public final boolean added;
    public final boolean isMine;

    static {
        // Only the previews list needs a lazily built serializer.
        serializers = new Lazy[]{null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FactoryDispatcher(27)), null, null, null};
    }

    // Deserialization constructor: each bit of seen marks a field that was present.
    public PopularPack(int seen, long id, String title, int count, String coverUrl, List previews, int adds, boolean added, boolean isMine) {
        // Bit 1 stands for id. Example: an input with only title and count gives seen = 2 | 4 = 6,
        // so 6 & 1 is 0 and decoding stops with a MissingFieldException built from the descriptor.
        if ((seen & 1) == 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        // Each remaining bit, 2 through 128 in element order, selects between the decoded argument
        // and the default that serialize also treats as skippable; the argument is ignored
        // whenever its bit is clear.
        if ((seen & 2) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((seen & 4) == 0) {
            this.count = 0;
        } else {
            this.count = count;
        }
        if ((seen & 8) == 0) {
            this.coverUrl = null;
        } else {
            this.coverUrl = coverUrl;
        }
        if ((seen & 16) == 0) {
            this.previews = EmptyList.INSTANCE;
        } else {
            this.previews = previews;
        }
        if ((seen & 32) == 0) {
            this.adds = 0;
        } else {
            this.adds = adds;
        }
        if ((seen & 64) == 0) {
            this.added = false;
        } else {
            this.added = added;
        }
        if ((seen & 128) == 0) {
            this.isMine = false;
        } else {
            this.isMine = isMine;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopularPack)) {
            return false;
        }
        PopularPack popularPack = (PopularPack) obj;
        if (this.id != popularPack.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, popularPack.title)) {
            return false;
        }
        if (this.count != popularPack.count) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coverUrl, popularPack.coverUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previews, popularPack.previews)) {
            return false;
        }
        if (this.adds != popularPack.adds) {
            return false;
        }
        if (this.added != popularPack.added) {
            return false;
        }
        return this.isMine == popularPack.isMine;
    }

    @Override
    public final int hashCode() {
        long idValue = this.id;
        // Uses the same fields as equals in a multiply-by-31 chain, so equal packs hash alike. The
        // id is reduced to 32 bits by XORing its high and low halves, as Long.hashCode does: for
        // id 1 the high half is 0 and the fold gives 1.
        int hash = (ApiPaths.addStringHash(((int) ((idValue >>> 32) ^ idValue)) * 31, 31, this.title) + this.count) * 31;
        String coverUrl = this.coverUrl;
        // A null coverUrl adds 0. The flags add 1231 for true and 1237 for false, the same values
        // Boolean.hashCode uses.
        return ((((ApiPaths.addObjectHash(this.previews, (hash + (coverUrl == null ? 0 : coverUrl.hashCode())) * 31, 31) + this.adds) * 31) + (this.added ? 1231 : 1237)) * 31) + (this.isMine ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        long id = this.id;
        String title = this.title;
        int count = this.count;
        String coverUrl = this.coverUrl;
        List previews = this.previews;
        int adds = this.adds;
        boolean added = this.added;
        boolean isMine = this.isMine;
        // Produces text such as PopularPack(id=7, title=Cats, count=3, coverUrl=null, ...), with a
        // null field appended as the text null.
        StringBuilder sb = new StringBuilder("PopularPack(id=");
        sb.append(id);
        sb.append(", title=");
        sb.append(title);
        sb.append(", count=");
        sb.append(count);
        sb.append(", coverUrl=");
        sb.append(coverUrl);
        sb.append(", previews=");
        sb.append(previews);
        sb.append(", adds=");
        sb.append(adds);
        sb.append(", added=");
        sb.append(added);
        sb.append(", isMine=");
        sb.append(isMine);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Single shared converter between PopularPack and an encoder or decoder. Its descriptor fixes
     * the element names and the indexes 0 to 7 that both directions and the constructor's bit mask
     * rely on.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element order here must match the index cases in deserialize, the childSerializers
            // array and the constructor's bit positions. Only id is added with optional set to
            // false.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.PopularPack", INSTANCE, 8);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("title", true);
            pluginGeneratedSerialDescriptor.addElement("count", true);
            pluginGeneratedSerialDescriptor.addElement("coverUrl", true);
            pluginGeneratedSerialDescriptor.addElement("previews", true);
            pluginGeneratedSerialDescriptor.addElement("adds", true);
            pluginGeneratedSerialDescriptor.addElement("added", true);
            pluginGeneratedSerialDescriptor.addElement("isMine", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = PopularPack.serializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            return new KSerializer[]{LongSerializer.INSTANCE, stringSerializer, intSerializer, ThemeColors.nullable(stringSerializer), (KSerializer) lazySerializers[4].getValue(), intSerializer, booleanSerializer, booleanSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final PopularPack deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            // Everything read between beginStructure and endStructure belongs to this object.
            // decodeElementIndex then drives the loop, returning the next present element's index
            // or -1 when none remain.
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = PopularPack.serializers;
            // These starting values only matter while reading. The constructor replaces any value
            // whose bit stays clear with the real default, or throws for id.
            String title = null;
            List previews = null;
            String coverUrl = null;
            boolean reading = true;
            int seen = 0;
            int count = 0;
            int adds = 0;
            boolean added = false;
            boolean isMine = false;
            long id = 0;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeLongElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        title = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        count = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        // The value read so far for this element is passed back in; it stays null
                        // unless the element appears more than once in one input.
                        coverUrl = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, coverUrl);
                        seen |= 8;
                        break;
                    case 4:
                        previews = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 4, (KSerializer) lazySerializers[4].getValue(), previews);
                        seen |= 16;
                        break;
                    case 5:
                        adds = compositeDecoder.decodeIntElement(serialDescriptor, 5);
                        seen |= 32;
                        break;
                    case 6:
                        added = compositeDecoder.decodeBooleanElement(serialDescriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        isMine = compositeDecoder.decodeBooleanElement(serialDescriptor, 7);
                        seen |= 128;
                        break;
                    // An index outside 0 to 7 maps to no field, so decoding aborts with
                    // UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new PopularPack(seen, id, title, count, coverUrl, previews, adds, added, isMine);
        }

        public final void serialize(Encoder encoder, PopularPack value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = PopularPack.serializers;
            // Written unconditionally because id has no default and is required when reading back.
            compositeEncoder.encodeLongElement(serialDescriptor, 0, value.id);
            // Each optional element is skipped when it equals the constructor's default, unless
            // shouldEncodeElementDefault asks for defaults. Example: with defaults off, a title of
            // "" writes nothing, and reading the output back sets title to "" again.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(value.title, "")) {
                compositeEncoder.encodeStringElement(serialDescriptor, 1, value.title);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.count != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 2, value.count);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.coverUrl != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, value.coverUrl);
            }
            // Any empty list compares equal to EmptyList and is skipped. A non-empty list is
            // written with the lazily built serializer from slot 4.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || !Intrinsics.areEqual(value.previews, EmptyList.INSTANCE)) {
                compositeEncoder.encodeSerializableElement(serialDescriptor, 4, (KSerializer) lazySerializers[4].getValue(), value.previews);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || value.adds != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 5, value.adds);
            }
            // For the flags, only true is written by default, since false is what the constructor
            // fills in.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || value.added) {
                compositeEncoder.encodeBooleanElement(serialDescriptor, 6, value.added);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || value.isMine) {
                compositeEncoder.encodeBooleanElement(serialDescriptor, 7, value.isMine);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (PopularPack) obj);
        }
    }

    public static final class Companion {
        /**
         * Always hands out the single $serializer instance.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
