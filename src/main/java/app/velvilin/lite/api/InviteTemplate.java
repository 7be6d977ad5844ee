/*
 * Represents one invite template by slug, display name and an optional preview url, with
 * conversion through kotlinx.serialization. The nested $serializer decodes up to three elements
 * and tracks which appeared in a mask. The mask constructor then supplies "" for a missing slug or
 * name and null for a missing previewUrl. serialize uses those same defaults to decide what to
 * omit unless the format asks for defaults. The static serializer() and the Companion both return
 * the serializer singleton.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import strings.ApiPaths;

/** One invite template entry. */
public final class InviteTemplate {
    public final String slug;

    public final String name;

    public final String previewUrl;

    /** Deserialization constructor: the bits of {@code mask} mark the fields that were read. */
    public InviteTemplate(int mask, String slug, String name, String previewUrl) {
        // Bit 1 is slug, bit 2 is name and bit 4 is previewUrl. With mask 3 both strings are kept
        // and previewUrl stays null.
        if ((mask & 1) == 0) {
            this.slug = "";
        } else {
            this.slug = slug;
        }
        if ((mask & 2) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        if ((mask & 4) == 0) {
            this.previewUrl = null;
        } else {
            this.previewUrl = previewUrl;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InviteTemplate)) {
            return false;
        }
        InviteTemplate inviteTemplate = (InviteTemplate) other;
        if (!Intrinsics.areEqual(this.slug, inviteTemplate.slug)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, inviteTemplate.name)) {
            return false;
        }
        // previewUrl may be null, so it is compared with the null-safe Intrinsics.areEqual, like
        // the two strings.
        return Intrinsics.areEqual(this.previewUrl, inviteTemplate.previewUrl);
    }

    @Override
    public final int hashCode() {
        // Starts from slug's hash times 31 and folds in name through ApiPaths.hashStep.
        int result = ApiPaths.hashStep(this.slug.hashCode() * 31, 31, this.name);
        String previewUrl = this.previewUrl;
        // previewUrl is added last and contributes 0 when null.
        return result + (previewUrl == null ? 0 : previewUrl.hashCode());
    }

    @Override
    public final String toString() {
        return ApiPaths.finish(ApiPaths.builder("InviteTemplate(slug=", this.slug, ", name=", this.name, ", previewUrl="), this.previewUrl, ")");
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Three optional elements, slug, name and previewUrl, at indices 0 to 2. Every method
            // of this serializer assumes that order.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.InviteTemplate", serializer, 3);
            // The true flag makes the element optional, so missing input falls back to the
            // constructor default.
            generatedDescriptor.addElement("slug", true);
            generatedDescriptor.addElement("name", true);
            generatedDescriptor.addElement("previewUrl", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final InviteTemplate deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            int reading = 1;
            String slug = null;
            int mask = 0;
            String name = null;
            String previewUrl = null;
            // Reads until decodeElementIndex returns -1, the end marker. Elements may come in any
            // order, and a repeated one overwrites the earlier value.
            while (reading != 0) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = 0;
                } else if (index == 0) {
                    slug = input.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                } else if (index == 1) {
                    name = input.decodeStringElement(serialDescriptor, 1);
                    mask |= 2;
                } else {
                    // Only index 2 remains valid at this point; anything else is an element this
                    // type does not define.
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    // previewUrl is decoded as a nullable element, so an explicit null in the
                    // input is accepted and still sets bit 4.
                    previewUrl = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, previewUrl);
                    mask |= 4;
                }
            }
            // Ends the structure opened by beginStructure before the object is built.
            input.endStructure(serialDescriptor);
            // For input holding only slug "a", the mask is 1, so name becomes "" and previewUrl
            // null.
            return new InviteTemplate(mask, slug, name, previewUrl);
        }

        public final void serialize(Encoder encoder, InviteTemplate value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            // Null encoder or value is rejected before any output begins.
            Intrinsics.checkNotNullParameter(value, "value");
            String previewUrl = value.previewUrl;
            String name = value.name;
            String slug = value.slug;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // slug and name are skipped when empty, unless shouldEncodeElementDefault says
            // defaults are wanted.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(slug, "")) {
                output.encodeStringElement(serialDescriptor, 0, slug);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(name, "")) {
                output.encodeStringElement(serialDescriptor, 1, name);
            }
            // previewUrl is skipped when null under the same rule, and is written as a nullable
            // element otherwise.
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || previewUrl != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, previewUrl);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value of another class fails the cast.
            serialize(encoder, (InviteTemplate) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Order matches the descriptor: two plain string serializers, then a nullable one for
            // previewUrl.
            KSerializer<?>[] serializers = {stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
            return serializers;
        }
    }

    public static final Companion Companion = new Companion();


    /** Kotlin callers write InviteTemplate.serializer(). */

    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<InviteTemplate> serializer() {

        // Returns the Companion's singleton typed as KSerializer<InviteTemplate>, for callers that
        // expect the static form.
        return Companion.serializer();

    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Every call returns the same shared instance.
            return $serializer.INSTANCE;
        }
    }
}
