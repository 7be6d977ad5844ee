/*
 * Holds an invite template record: a required slug, a name that defaults to the empty string, and
 * an optional preview URL. It carries its own kotlinx.serialization serializer. Decoding runs
 * through $serializer.deserialize, which accepts elements in whatever order the format yields them
 * and records each one in the seen bit mask. It then hands the mask to the four-argument
 * constructor, which applies the defaults and rejects a missing slug. Encoding always writes slug
 * and leaves out name and previewUrl while they hold their defaults. The descriptor's element
 * order, the child serializer array and the index cases in both directions must stay aligned.
 */
package app.velvilin.lite.data;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import util.ApiPaths;

public final class InviteTemplate {
    /**
     * Single shared holder whose serializer() returns the one $serializer instance; the static
     * serializer() above routes every call through it.
     */
    public static final Companion Companion = new Companion();

    /** Kotlin callers write InviteTemplate.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<InviteTemplate> serializer() {
        return Companion.serializer();
    }

    /**
     * Required element 0, so a value built by deserialize always has it set, and hashCode calls
     * slug.hashCode() directly.
     */
    public final String slug;

    /**
     * Element 1; falls back to the empty string, not null, when it was not read.
     */
    public final String name;

    /**
     * Element 2; nullable, and null when it was not read.
     */
    public final String previewUrl;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Each bit of seen marks a field that was read; missing optional fields take their defaults.
    public InviteTemplate(int seen, String slug, String name, String previewUrl) {
        // Bit value 1 stands for slug. With it clear, for example seen = 6 when only name and
        // previewUrl arrived, the missing-field exception is raised against the descriptor so it
        // can name the absent element.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.slug = slug;
        // Bits 2 and 4 are tested separately, so a present element keeps its decoded value even
        // when that value equals the default.
        if ((seen & 2) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        if ((seen & 4) == 0) {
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
        if (!Intrinsics.areEqual(this.previewUrl, inviteTemplate.previewUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds slug and then name with multiplier 31 through ApiPaths.accumulateHash, then adds
        // previewUrl's hash, or 0 when it is null; the fields used match those compared in equals.
        int result = ApiPaths.accumulateHash(this.slug.hashCode() * 31, 31, this.name);
        String previewUrl = this.previewUrl;
        return result + (previewUrl == null ? 0 : previewUrl.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = ApiPaths.startToString("InviteTemplate(slug=", this.slug, ", name=", this.name, ", previewUrl=");
        return ApiPaths.finishToString(builder, this.previewUrl, ")");
    }

    public static final class $serializer implements GeneratedSerializer {
        /**
         * INSTANCE is assigned before the static block runs because the descriptor is constructed
         * with it; putting the block first would hand the descriptor a null serializer.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element count 3 and the addElement order fix the indexes used in deserialize and
            // serialize: 0 slug, 1 name, 2 previewUrl. The boolean marks slug as required and the
            // other two as optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.data.InviteTemplate", INSTANCE, 3);
            serialDescriptor.addElement("slug", false);
            serialDescriptor.addElement("name", true);
            serialDescriptor.addElement("previewUrl", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Same index order as the descriptor: plain string serializers for slug and name, and
            // a nullable wrapper for previewUrl.
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final InviteTemplate deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            String slug = null;
            int reading = 1;
            int seen = 0;
            String name = null;
            String previewUrl = null;
            // The loop ends when decodeElementIndex returns -1, and an index outside 0 to 2 throws
            // UnknownFieldException. A repeated element overwrites the earlier value and sets the
            // same bit again.
            while (reading != 0) {
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }
                            // The earlier value is passed as the previous value, and a null read
                            // here still counts as present in the mask.
                            previewUrl = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, previewUrl);
                            seen |= 4;
                            continue;
                        }
                        name = composite.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        continue;
                    }
                    slug = composite.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    continue;
                }
                reading = 0;
            }
            // Closes the structure opened by beginStructure. It has to run after the loop and
            // before the constructor checks the mask.
            composite.endStructure(descriptor);
            return new InviteTemplate(seen, slug, name, previewUrl);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, InviteTemplate value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            String slug = value.slug;
            String previewUrl = value.previewUrl;
            String name = value.name;
            // slug has no default, so it is written unconditionally.
            composite.encodeStringElement(descriptor, 0, slug);
            // Fields still holding their default are only written when the format asks for defaults.
            if (composite.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(name, "")) {
                composite.encodeStringElement(descriptor, 1, name);
            }
            // With defaults off, slug "a", name "" and previewUrl null encode as slug alone.
            // Decoding that gives seen = 1, which restores the same defaults, so the round trip
            // compares equal.
            if (composite.shouldEncodeElementDefault(descriptor, 2) || previewUrl != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, previewUrl);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Untyped bridge for the serializer interface; an argument that is not an
            // InviteTemplate fails the cast with ClassCastException.
            serialize(encoder, (InviteTemplate) o);
        }
    }
}
