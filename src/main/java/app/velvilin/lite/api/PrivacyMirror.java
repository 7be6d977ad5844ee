/*
 * Pairs two optional Peer values, stranger and contact, with a MirrorExposure value, and converts
 * them to and from kotlinx.serialization formats. Decoding hands each element to the Peer or
 * MirrorExposure serializer and tracks which elements appeared in a bit mask. The constructor then
 * puts null for an absent peer and a newly built MirrorExposure for an absent exposure. Encoding
 * omits null peers, and an exposure equal to a new MirrorExposure, unless the format requests
 * defaults. No element is required, so an empty object decodes.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import theme.ThemeColors;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PrivacyMirror {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write PrivacyMirror.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<PrivacyMirror> serializer() {
        // Returns the same instance as Companion.serializer().
        return Companion.serializer();
    }
    public final Peer stranger;
    public final Peer contact;
    /**
     * When absent from the input, each object gets its own new MirrorExposure() rather than a
     * shared one.
     */
    public final MirrorExposure exposure;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public PrivacyMirror(int seen, Peer stranger, Peer contact, MirrorExposure exposure) {
        // Example: seen = 4 keeps only exposure, and stranger and contact are null regardless of
        // the arguments passed.
        if ((seen & 1) == 0) {
            this.stranger = null;
        } else {
            this.stranger = stranger;
        }
        if ((seen & 2) == 0) {
            this.contact = null;
        } else {
            this.contact = contact;
        }
        if ((seen & 4) == 0) {
            this.exposure = new MirrorExposure();
        } else {
            this.exposure = exposure;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivacyMirror)) {
            return false;
        }
        PrivacyMirror privacyMirror = (PrivacyMirror) obj;
        // Field comparison relies on Peer.equals and MirrorExposure.equals; a null peer matches
        // only null.
        if (Intrinsics.areEqual(this.stranger, privacyMirror.stranger) && Intrinsics.areEqual(this.contact, privacyMirror.contact) && Intrinsics.areEqual(this.exposure, privacyMirror.exposure)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Peer stranger = this.stranger;
        // A multiply-by-31 chain over stranger, contact and exposure in that order, with a null
        // peer adding 0.
        int hash = (stranger == null ? 0 : stranger.hashCode()) * 31;
        Peer contact = this.contact;
        return this.exposure.hashCode() + ((hash + (contact != null ? contact.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // Uses the toString of Peer and MirrorExposure; a null peer prints as null.
        return "PrivacyMirror(stranger=" + this.stranger + ", contact=" + this.contact + ", exposure=" + this.exposure + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // All three elements are optional. Their order fixes index 0 for stranger, 1 for
            // contact and 2 for exposure.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.PrivacyMirror", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("stranger", true);
            pluginGeneratedSerialDescriptor.addElement("contact", true);
            pluginGeneratedSerialDescriptor.addElement("exposure", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Peer.$serializer peerSerializer = Peer.$serializer.INSTANCE;
            // One Peer serializer backs both peer slots. Exposure uses the MirrorExposure
            // serializer directly because that element is not nullable.
            return new KSerializer[]{ThemeColors.nullable(peerSerializer), ThemeColors.nullable(peerSerializer), MirrorExposure.$serializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final PrivacyMirror deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            Peer stranger = null;
            MirrorExposure exposure = null;
            Peer contact = null;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                // The nested checks dispatch on the index: -1 ends the loop, 0 and 1 read a
                // nullable Peer, 2 reads the exposure, and any other index throws
                // UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }
                            // The exposure read so far is passed back in; it stays null unless the
                            // element repeats in one input.
                            exposure = (MirrorExposure) compositeDecoder.decodeSerializableElement(serialDescriptor, 2, MirrorExposure.$serializer.INSTANCE, exposure);
                            seen |= 4;
                        } else {
                            contact = (Peer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, Peer.$serializer.INSTANCE, contact);
                            seen |= 2;
                        }
                    } else {
                        stranger = (Peer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, Peer.$serializer.INSTANCE, stranger);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new PrivacyMirror(seen, stranger, contact, exposure);
        }

        public final void serialize(Encoder encoder, PrivacyMirror value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // A peer is written only when non-null or when the format asks for defaults; reading
            // back an omitted peer gives null again.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.stranger != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, Peer.$serializer.INSTANCE, value.stranger);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.contact != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, Peer.$serializer.INSTANCE, value.contact);
            }
            // A new MirrorExposure is built on every call for this comparison. The element is
            // skipped only when MirrorExposure.equals reports the value equal to that fresh
            // default and defaults are not requested.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(value.exposure, new MirrorExposure())) {
                compositeEncoder.encodeSerializableElement(serialDescriptor, 2, MirrorExposure.$serializer.INSTANCE, value.exposure);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the serializer interface; a value that is not a PrivacyMirror
            // fails the cast.
            serialize(encoder, (PrivacyMirror) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Always returns the single $serializer instance.
            return $serializer.INSTANCE;
        }
    }
}
