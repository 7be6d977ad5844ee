/*
 * Holds a link's URL plus an optional title, description, site name, image URL and image ratio,
 * and an article flag, with kotlinx.serialization support. The nested $serializer decodes elements
 * in any order, records each one in a bit mask and calls the mask constructor. That constructor
 * puts "" for a missing url, null for the five optional values and false for article. serialize
 * leaves out elements equal to those defaults unless the encoder asks for them. A second
 * constructor takes all seven values directly and rejects a null url.
 */
package app.velvilin.lite.api;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import util.ApiPaths;

public final class LinkCard {
    public static final Companion Companion = new Companion();
    /**
     * Fields are declared in a different order from the descriptor; only the descriptor's order,
     * starting with url, fixes the element indices.
     */
    public final String description;
    /**
     * Nullable, so a missing ratio stays null rather than becoming 0.0.
     */
    public final Double imageRatio;
    public final String imageUrl;
    public final boolean article;
    public final String siteName;
    public final String title;
    public final String url;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Seven optional elements, indexed from 0 (url) to 6 (article).
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.LinkCard", INSTANCE, 7);
            serialDescriptor.addElement("url", true);
            serialDescriptor.addElement("title", true);
            serialDescriptor.addElement("description", true);
            serialDescriptor.addElement("siteName", true);
            serialDescriptor.addElement("imageUrl", true);
            serialDescriptor.addElement("imageRatio", true);
            serialDescriptor.addElement("article", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One entry per index: url is a plain string, indices 1 to 5 are nullable, and article
            // is a plain boolean.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BooleanSerializer.INSTANCE};
        }

        @Override
        public final LinkCard deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            int mask = 0;
            String url = null;
            String title = null;
            String description = null;
            String siteName = null;
            String imageUrl = null;
            Double imageRatio = null;
            // article starts as false; if the input never has that key, the mask constructor also
            // uses false.
            boolean article = false;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // decodeStringElement returns a non-null Kotlin String, so a decoded url
                        // is non-null.
                        url = input.decodeStringElement(desc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        title = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, title);
                        mask |= 2;
                        break;
                    case 2:
                        description = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, description);
                        mask |= 4;
                        break;
                    case 3:
                        siteName = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, siteName);
                        mask |= 8;
                        break;
                    case 4:
                        imageUrl = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, imageUrl);
                        mask |= 16;
                        break;
                    case 5:
                        // The earlier ratio is passed as the old value, so for a repeated key the
                        // last value read is kept.
                        imageRatio = (Double) input.decodeNullableSerializableElement(desc, 5, DoubleSerializer.INSTANCE, imageRatio);
                        mask |= 32;
                        break;
                    case 6:
                        article = input.decodeBooleanElement(desc, 6);
                        mask |= 64;
                        break;
                    default:
                        // Any index besides -1 and 0 to 6 is not in the descriptor and fails
                        // decoding.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // Argument order follows the mask constructor, url first and article last, not the
            // field declaration order.
            return new LinkCard(mask, url, title, description, siteName, imageUrl, imageRatio, article);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (LinkCard) obj);
        }

        public final void serialize(Encoder encoder, LinkCard value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // url is skipped when it equals "", which is also the mask constructor's default, so
            // an empty url round-trips as an absent key.
            if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(value.url, "")) {
                output.encodeStringElement(desc, 0, value.url);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || value.title != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.title);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || value.description != null) {
                output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, value.description);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || value.siteName != null) {
                output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, value.siteName);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || value.imageUrl != null) {
                output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, value.imageUrl);
            }
            if (output.shouldEncodeElementDefault(desc, 5) || value.imageRatio != null) {
                // A null ratio is left out; any real number, including 0.0, is written.
                output.encodeNullableSerializableElement(desc, 5, DoubleSerializer.INSTANCE, value.imageRatio);
            }
            // article is written only when it is true or when defaults are requested.
            if (output.shouldEncodeElementDefault(desc, 6) || value.article) {
                output.encodeBooleanElement(desc, 6, value.article);
            }
            output.endStructure(desc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    // Each bit of mask marks a field that was present; missing fields take their defaults.
    public LinkCard(int mask, String url, String title, String description, String siteName, String imageUrl, Double imageRatio, boolean article) {
        // The bits are 1 url, 2 title, 4 description, 8 siteName, 16 imageUrl, 32 imageRatio and
        // 64 article. For example, mask 65 keeps url and article and leaves the other five null.
        if ((mask & 1) == 0) {
            this.url = "";
        } else {
            this.url = url;
        }
        if ((mask & 2) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((mask & 4) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        if ((mask & 8) == 0) {
            this.siteName = null;
        } else {
            this.siteName = siteName;
        }
        if ((mask & 16) == 0) {
            this.imageUrl = null;
        } else {
            this.imageUrl = imageUrl;
        }
        if ((mask & 32) == 0) {
            this.imageRatio = null;
        } else {
            this.imageRatio = imageRatio;
        }
        if ((mask & 64) == 0) {
            this.article = false;
        } else {
            this.article = article;
        }
    }

    /**
     * Compares all seven fields: the reference fields through Intrinsics.areEqual, which treats
     * two nulls as equal, and article with ==.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkCard)) {
            return false;
        }
        LinkCard linkCard = (LinkCard) obj;
        if (!Intrinsics.areEqual(this.url, linkCard.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, linkCard.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, linkCard.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.siteName, linkCard.siteName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, linkCard.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageRatio, linkCard.imageRatio)) {
            return false;
        }
        return this.article == linkCard.article;
    }

    public final int hashCode() {
        // Calls url.hashCode() without a null check, so it depends on url being non-null; the
        // seven-argument constructor checks this, and decoding provides a non-null string.
        int hashCode = this.url.hashCode() * 31;
        String titleValue = this.title;
        int hashCode2 = (hashCode + (titleValue == null ? 0 : titleValue.hashCode())) * 31;
        String descriptionValue = this.description;
        int hashCode3 = (hashCode2 + (descriptionValue == null ? 0 : descriptionValue.hashCode())) * 31;
        String siteNameValue = this.siteName;
        int hashCode4 = (hashCode3 + (siteNameValue == null ? 0 : siteNameValue.hashCode())) * 31;
        String imageUrlValue = this.imageUrl;
        int hashCode5 = (hashCode4 + (imageUrlValue == null ? 0 : imageUrlValue.hashCode())) * 31;
        Double ratio = this.imageRatio;
        // Each field is folded in with the multiply-by-31 pattern in order; nulls add 0, and
        // article adds 1231 or 1237, the Boolean.hashCode values for true and false.
        return ((hashCode5 + (ratio != null ? ratio.hashCode() : 0)) * 31) + (this.article ? 1231 : 1237);
    }

    public final String toString() {
        // The text up to siteName goes through ApiPaths.startBuilder and ApiPaths.appendFields;
        // the later fields are appended directly, with null shown as "null".
        StringBuilder builder = ApiPaths.startBuilder("LinkCard(url=", this.url, ", title=", this.title, ", description=");
        ApiPaths.appendFields(builder, this.description, ", siteName=", this.siteName, ", imageUrl=");
        builder.append(this.imageUrl);
        builder.append(", imageRatio=");
        builder.append(this.imageRatio);
        builder.append(", article=");
        builder.append(this.article);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Builds a card with every value given explicitly; only url must be non-null, and no defaults
     * are applied.
     */
    public LinkCard(String url, String title, String description, String siteName, String imageUrl, Double imageRatio, boolean article) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.title = title;
        this.description = description;
        this.siteName = siteName;
        this.imageUrl = imageUrl;
        this.imageRatio = imageRatio;
        this.article = article;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the one shared serializer instance on every call.
            return $serializer.INSTANCE;
        }
    }
}
