/*
 * Immutable article holding a title and a list of blocks, with kotlinx.serialization support
 * written out in the plugin's shape. The nested Serializer decodes elements in any order into
 * locals and records each element seen in a bit mask. It hands the mask to the constructor, which
 * fills unseen fields with defaults. Encoding leaves out fields that still hold their defaults
 * unless the format asks for them, and $childSerializers supplies the list serializer lazily.
 */
package app.velvilin.lite.api;

import app.factory.FactoryDispatcher;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class Article {

    public static final Companion Companion = new Companion();

    public final String title;
    public final List blocks;

    /** Bits of {@code seen} mark the fields read from the wire; the others take their defaults. */
    public Article(int seen, String title, List blocks) {
        // Bit 0 is title: with seen = 2 only blocks came in, so title becomes "" while blocks
        // keeps the decoded list.
        this.title = (seen & 1) == 0 ? "" : title;
        if ((seen & 2) == 0) {
            this.blocks = EmptyList.INSTANCE;
            return;
        }
        this.blocks = blocks;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.velvilin.lite.api.Article)) {
            return false;
        }
        app.velvilin.lite.api.Article that = (app.velvilin.lite.api.Article) other;
        // Intrinsics.areEqual is null-safe, and list equality compares blocks element by element.
        return Intrinsics.areEqual(this.title, that.title)
                && Intrinsics.areEqual(this.blocks, that.blocks);
    }

    @Override
    public int hashCode() {
        // Combines both fields with the usual 31 multiplier, using the same two fields as equals
        // so equal articles hash alike.
        int result = this.title.hashCode();
        return 31 * result + this.blocks.hashCode();
    }

    @Override
    public String toString() {
        return "Article(title=" + this.title + ", blocks=" + this.blocks + ")";
    }

    public static final class Companion {

        public kotlinx.serialization.KSerializer serializer() {
            return Article.Serializer.INSTANCE;
        }
    }

    /**
     * Indexed by element. Slot 0 stays null because title uses StringSerializer directly, and slot
     * 1 builds the blocks serializer on first use. PUBLICATION mode lets racing threads each
     * compute it but keeps only one value.
     */
    public static final Lazy[] $childSerializers = new Lazy[]{
            null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FactoryDispatcher(5))
    };

    public static final class Serializer implements kotlinx.serialization.internal.GeneratedSerializer<Article> {

        public static final Article.Serializer INSTANCE = new Article.Serializer();
        private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

        private Serializer() {
            // hidden
        }

        static {
            // INSTANCE is declared above, so it already exists when static initialization reaches
            // this point and can be passed as the descriptor's owner; true marks both elements
            // optional, matching the constructor defaults.
            final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor pluginClassDesc =
                    new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                            "app.velvilin.lite.api.Article", Article.Serializer.INSTANCE, 2);
            pluginClassDesc.addElement("title", true);
            pluginClassDesc.addElement("blocks", true);
            descriptor = pluginClassDesc;
        }

        @Override
        public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public kotlinx.serialization.KSerializer[] childSerializers() {
            return new kotlinx.serialization.KSerializer[]{
                    StringSerializer.INSTANCE,
                    (kotlinx.serialization.KSerializer) Article.$childSerializers[1].getValue()
            };
        }

        @Override
        public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return Article.Serializer.descriptor;
        }

        @Override
        public app.velvilin.lite.api.Article deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            final kotlinx.serialization.descriptors.SerialDescriptor desc =
                    Article.Serializer.descriptor;
            final kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
            final Lazy[] childSerializers = Article.$childSerializers;
            String title = null;
            List blocks = null;
            int bitMask = 0;
            boolean inField = true;
            // decodeElementIndex yields the next element index present in the input, in whatever
            // order the format gives it, and -1 when the structure is done.
            while (inField) {
                final int index = input.decodeElementIndex(desc);
                switch (index) {
                    case 0:
                        title = input.decodeStringElement(desc, 0);
                        bitMask |= 0b01;
                        break;
                    case 1:
                        // The previous blocks value is handed back as previousValue, so a repeated
                        // element reaches the decoder with what was already read.
                        blocks = (List) input.decodeSerializableElement(desc, 1,
                                (kotlinx.serialization.KSerializer) childSerializers[1].getValue(), blocks);
                        bitMask |= 0b10;
                        break;
                    case -1:
                        inField = false;
                        break;
                    default:
                        // Any index other than 0, 1 or -1 means the input does not fit the
                        // descriptor, and decoding stops with this exception.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // Example: input with only a title gives bitMask 0b01, so the constructor keeps the
            // title and sets blocks to the empty list.
            return new app.velvilin.lite.api.Article(bitMask, title, blocks);
        }

        @Override
        public void serialize(kotlinx.serialization.encoding.Encoder encoder,
                              app.velvilin.lite.api.Article value) {
            final kotlinx.serialization.descriptors.SerialDescriptor desc =
                    Article.Serializer.descriptor;
            final kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
            final Lazy[] childSerializers = Article.$childSerializers;
            // A field equal to its default is written only when the format requests defaults, so
            // an article with title "" and no blocks encodes as an empty structure.
            if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(value.title, "")) {
                output.encodeStringElement(desc, 0, value.title);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.blocks, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(desc, 1,
                        (kotlinx.serialization.KSerializer) childSerializers[1].getValue(), value.blocks);
            }
            output.endStructure(desc);
        }
    }
}
