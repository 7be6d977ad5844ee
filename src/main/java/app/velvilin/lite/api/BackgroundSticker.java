/*
 * Sticker value with a numeric id and a URL string, serializable through a hand-written
 * kotlinx.serialization serializer in the plugin's shape. The Serializer reads id and url in any
 * order, records each in a mask, and passes the mask to the mask constructor, which uses 0 and ""
 * for whatever did not arrive. Encoding skips fields equal to those defaults unless the format
 * asks for them. A second constructor builds a sticker directly from both values without any mask.
 */
package app.velvilin.lite.api;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class BackgroundSticker {

    public static final Companion Companion = new Companion();

    public final long id;
    public final String url;

    /** Bits of {@code seen} mark the fields read from the wire; the others take their defaults. */
    public BackgroundSticker(int seen, long id, String url) {
        // Bit 0 is id and bit 1 is url: seen = 1 keeps the decoded id and sets url to "".
        this.id = (seen & 1) == 0 ? 0L : id;
        if ((seen & 2) == 0) {
            this.url = "";
            return;
        }
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.velvilin.lite.api.BackgroundSticker)) {
            return false;
        }
        app.velvilin.lite.api.BackgroundSticker that = (app.velvilin.lite.api.BackgroundSticker) other;
        return this.id == that.id
                && Intrinsics.areEqual(this.url, that.url);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does. For example, id = 2^32
        // + 5 gives 5 ^ 1 = 4 in the low bits, so the result is 4.
        int result = (int) (this.id ^ (this.id >>> 32));
        return 31 * result + this.url.hashCode();
    }

    @Override
    public String toString() {
        return "BackgroundSticker(id=" + this.id + ", url=" + this.url + ")";
    }

    public static final class Companion {

        public kotlinx.serialization.KSerializer serializer() {
            return BackgroundSticker.Serializer.INSTANCE;
        }
    }

    /**
     * Parameters come url first, then id, the reverse of the field and element order; both values
     * are stored as given, with no default substitution.
     */
    public BackgroundSticker(String url, long id) {
        this.id = id;
        this.url = url;
    }

    public static final class Serializer implements kotlinx.serialization.internal.GeneratedSerializer<BackgroundSticker> {

        public static final BackgroundSticker.Serializer INSTANCE = new BackgroundSticker.Serializer();
        private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

        private Serializer() {
            // hidden
        }

        static {
            // INSTANCE is initialized before this block because its declaration comes first; both
            // elements are marked optional, matching the constructor defaults.
            final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor pluginClassDesc =
                    new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                            "app.velvilin.lite.api.BackgroundSticker", BackgroundSticker.Serializer.INSTANCE, 2);
            pluginClassDesc.addElement("id", true);
            pluginClassDesc.addElement("url", true);
            descriptor = pluginClassDesc;
        }

        @Override
        public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public kotlinx.serialization.KSerializer[] childSerializers() {
            // Order matches element indices: long for id, string for url.
            return new kotlinx.serialization.KSerializer[]{
                    LongSerializer.INSTANCE,
                    StringSerializer.INSTANCE
            };
        }

        @Override
        public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return BackgroundSticker.Serializer.descriptor;
        }

        @Override
        public app.velvilin.lite.api.BackgroundSticker deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            final kotlinx.serialization.descriptors.SerialDescriptor desc =
                    BackgroundSticker.Serializer.descriptor;
            final kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
            // Locals start at the defaults, but the constructor decides by the mask bits, not by
            // these starting values.
            long id = 0;
            String url = null;
            int bitMask = 0;
            boolean inField = true;
            while (inField) {
                final int index = input.decodeElementIndex(desc);
                switch (index) {
                    case 0:
                        id = input.decodeLongElement(desc, 0);
                        bitMask |= 0b01;
                        break;
                    case 1:
                        url = input.decodeStringElement(desc, 1);
                        bitMask |= 0b10;
                        break;
                    case -1:
                        inField = false;
                        break;
                    default:
                        // Only indices 0, 1 and -1 are expected; anything else aborts decoding.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // Example: input carrying only url yields bitMask 0b10, so the constructor sets id to
            // 0 and keeps the decoded url.
            return new app.velvilin.lite.api.BackgroundSticker(bitMask, id, url);
        }

        @Override
        public void serialize(kotlinx.serialization.encoding.Encoder encoder,
                              app.velvilin.lite.api.BackgroundSticker value) {
            final kotlinx.serialization.descriptors.SerialDescriptor desc =
                    BackgroundSticker.Serializer.descriptor;
            final kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
            // An id of 0 is the default and is dropped unless the format asks for defaults, so a
            // sticker with id 0 and url "" encodes as an empty structure.
            if (output.shouldEncodeElementDefault(desc, 0) || value.id != 0L) {
                output.encodeLongElement(desc, 0, value.id);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.url, "")) {
                output.encodeStringElement(desc, 1, value.url);
            }
            output.endStructure(desc);
        }
    }
}
