/*
 * Holds the settings of a profile backdrop as an immutable value with twelve public final fields,
 * and converts it to and from a kotlinx.serialization format through the nested $serializer.
 * Deserialization reads elements in whatever order the decoder reports them and marks each one it
 * reads in a bit mask. It hands that mask to the masked constructor, which fills every unread
 * field with its default. Serialization skips any field equal to that same default unless the
 * encoder asks for defaults, so the default literals in the masked constructor, the one-argument
 * constructor and serialize must stay in step. The copy helpers build a new value from an existing
 * one and a keep mask rather than changing it.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import K4.M_2;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import W4.d_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import kotlin.jvm.internal.Intrinsics;

import util.DataClassSupport;

/**
 * The profile backdrop: paint colours, sticker layout, motion, mode and an optional
 * banner image. Every field has a default, and the serializer writes a field only
 * when it differs from that default (unless the format asks for defaults).
 */
public final class ProfileBackground {
    /**
     * Shared holder whose serializer() hands out the one $serializer instance.
     */
    public static final Companion Companion = new Companion();
    // paint
    public final String color;
    /**
     * Optional second colour: null means none, and null is also its default, so it is encoded only
     * when set.
     */
    public final String color2;
    public final String gradient;
    // sticker
    public final BackgroundSticker sticker;
    /**
     * Sticker layout numbers, with defaults 12, 0, 42, 60 and 70 in declaration order; the
     * serializer omits any value equal to its default.
     */
    public final int stickerCount;
    public final int stickerRotation;
    public final int stickerSeed;
    public final int stickerSize;
    public final int stickerOpacity;
    // shared
    public final String motion;
    /**
     * Default "paint"; neither copy helper ever changes mode, since both carry it over from the
     * source value.
     */
    public final String mode;
    // image
    public final ProfileBanner banner;

    // Used by the deserializer: a field whose bit is clear in seen takes its default.
    public ProfileBackground(
        final int seen,
        final String color,
        final String color2,
        final String gradient,
        final BackgroundSticker sticker,
        final int stickerCount,
        final int stickerRotation,
        final int stickerSeed,
        final int stickerSize,
        final int stickerOpacity,
        final String motion,
        final String mode,
        final ProfileBanner banner
    ) {
        // Bit n of seen stands for serial element n, so color is bit 0 (value 1) and banner is bit
        // 11 (value 2048). This order must match the descriptor's element indices and the seen |=
        // steps in deserialize. Example: seen = 5 (values 1 and 4) keeps the given color and
        // gradient and defaults everything else, so color2 becomes null and stickerCount becomes
        // 12.
        this.color = (seen & 1) == 0 ? "#a259ff" : color;
        this.color2 = (seen & 2) == 0 ? null : color2;
        this.gradient = (seen & 4) == 0 ? "flat" : gradient;
        this.sticker = (seen & 8) == 0 ? null : sticker;
        this.stickerCount = (seen & 16) == 0 ? 12 : stickerCount;
        this.stickerRotation = (seen & 32) == 0 ? 0 : stickerRotation;
        this.stickerSeed = (seen & 64) == 0 ? 42 : stickerSeed;
        this.stickerSize = (seen & 128) == 0 ? 60 : stickerSize;
        this.stickerOpacity = (seen & 256) == 0 ? 70 : stickerOpacity;
        this.motion = (seen & 512) == 0 ? "still" : motion;
        this.mode = (seen & 1024) == 0 ? "paint" : mode;
        this.banner = (seen & 2048) == 0 ? null : banner;
    }

    // A field whose bit is set in keep takes the value of background; mode and banner always do.
    public static ProfileBackground copy(
        final ProfileBackground background,
        final String color,
        final String color2,
        final String gradient,
        final BackgroundSticker sticker,
        final int stickerCount,
        final int stickerRotation,
        final int stickerSeed,
        final int stickerSize,
        final int stickerOpacity,
        final String motion,
        final int keep
    ) {
        // Each keep bit uses the same numbering as the deserializer's seen mask, and a set bit
        // ignores the matching argument. Example: keep = 1023 (bits 0 to 9 all set) returns a
        // value equal to background whatever the arguments are. By contrast, keep = 0 takes every
        // argument, while mode and banner still come from background.
        final String newColor = (keep & 1) != 0 ? background.color : color;
        final String newColor2 = (keep & 2) != 0 ? background.color2 : color2;
        final String newGradient = (keep & 4) != 0 ? background.gradient : gradient;
        final BackgroundSticker newSticker = (keep & 8) != 0 ? background.sticker : sticker;
        final int newStickerCount = (keep & 16) != 0 ? background.stickerCount : stickerCount;
        final int newStickerRotation = (keep & 32) != 0 ? background.stickerRotation : stickerRotation;
        final int newStickerSeed = (keep & 64) != 0 ? background.stickerSeed : stickerSeed;
        final int newStickerSize = (keep & 128) != 0 ? background.stickerSize : stickerSize;
        final int newStickerOpacity = (keep & 256) != 0 ? background.stickerOpacity : stickerOpacity;
        final String newMotion = (keep & 512) != 0 ? background.motion : motion;
        // Goes through the full constructor, so the chosen values are stored as given and no
        // defaults are filled in.
        return new ProfileBackground(newColor, newColor2, newGradient, newSticker, newStickerCount, newStickerRotation,
            newStickerSeed, newStickerSize, newStickerOpacity, newMotion, background.mode, background.banner);
    }

    /** copy under the name the background editor's listeners call it by. */
    public static ProfileBackground copy$default(ProfileBackground background, String color, String color2, String gradient,
            BackgroundSticker sticker, int stickerCount, int stickerRotation, int stickerSeed, int stickerSize, int stickerOpacity,
            String motion, int keep) {
        // Only forwards to copy with the same arguments and mask, so both names give identical
        // results.
        return copy(background, color, color2, gradient, sticker, stickerCount, stickerRotation, stickerSeed, stickerSize,
            stickerOpacity, motion, keep);
    }

    /**
     * Compares all twelve fields in declaration order and stops at the first difference. Reference
     * fields go through Intrinsics.areEqual, which treats two nulls as equal, so two values that
     * both have a null color2 still match.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) { return true; }
        if (!(o instanceof ProfileBackground)) { return false; }
        final ProfileBackground other = (ProfileBackground) o;
        if (!Intrinsics.areEqual(color, other.color)) { return false; }
        if (!Intrinsics.areEqual(color2, other.color2)) { return false; }
        if (!Intrinsics.areEqual(gradient, other.gradient)) { return false; }
        if (!Intrinsics.areEqual(sticker, other.sticker)) { return false; }
        if (stickerCount != other.stickerCount) { return false; }
        if (stickerRotation != other.stickerRotation) { return false; }
        if (stickerSeed != other.stickerSeed) { return false; }
        if (stickerSize != other.stickerSize) { return false; }
        if (stickerOpacity != other.stickerOpacity) { return false; }
        if (!Intrinsics.areEqual(motion, other.motion)) { return false; }
        if (!Intrinsics.areEqual(mode, other.mode)) { return false; }
        if (!Intrinsics.areEqual(banner, other.banner)) { return false; }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the multiply-by-31 scheme and counts a null
        // color2, sticker or banner as 0, so values that are equal under equals get equal hashes.
        // The running total, 31 and the next field go to DataClassSupport.hash at the gradient,
        // motion and mode steps. color.hashCode() is called with no null check, so color must be
        // non-null here.
        final int colorHash = color.hashCode() * 31;
        final int upToGradient = DataClassSupport.hash((colorHash + (color2 == null ? 0 : color2.hashCode())) * 31, 31, gradient);
        final int upToMode = DataClassSupport.hash(DataClassSupport.hash(((((((upToGradient + (sticker == null ? 0 : sticker.hashCode())) * 31
            + stickerCount) * 31 + stickerRotation) * 31 + stickerSeed) * 31 + stickerSize) * 31 + stickerOpacity) * 31, 31, motion), 31, mode);
        return upToMode + (banner != null ? banner.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order as name=value inside ProfileBackground(...). The
        // leading pieces up to the gradient label go to DataClassSupport.builder, and the
        // remaining fields are appended to the builder it returns.
        return DataClassSupport.builder("ProfileBackground(color=", color, ", color2=", color2, ", gradient=").append(gradient)
            .append(", sticker=").append(sticker).append(", stickerCount=").append(stickerCount)
            .append(", stickerRotation=").append(stickerRotation).append(", stickerSeed=").append(stickerSeed)
            .append(", stickerSize=").append(stickerSize).append(", stickerOpacity=").append(stickerOpacity)
            .append(", motion=").append(motion).append(", mode=").append(mode).append(", banner=").append(banner)
            .append(")").toString();
    }

    /**
     * Stores every argument unchanged, with no checks or defaults; copy and the one-argument
     * constructor both end up here.
     */
    public ProfileBackground(
        final String color,
        final String color2,
        final String gradient,
        final BackgroundSticker sticker,
        final int stickerCount,
        final int stickerRotation,
        final int stickerSeed,
        final int stickerSize,
        final int stickerOpacity,
        final String motion,
        final String mode,
        final ProfileBanner banner
    ) {
        this.color = color; this.color2 = color2; this.gradient = gradient;
        this.sticker = sticker; this.stickerCount = stickerCount;
        this.stickerRotation = stickerRotation; this.stickerSeed = stickerSeed;
        this.stickerSize = stickerSize; this.stickerOpacity = stickerOpacity;
        this.motion = motion; this.mode = mode; this.banner = banner;
    }

    /**
     * Builds a background with only the colour chosen; the other eleven values repeat the defaults
     * that the masked constructor and serialize use.
     */
    public ProfileBackground(final String color) { this(color, null, "flat", null, 12, 0, 42, 60, 70, "still", "paint", null); }

    public static final class Companion {
        public KSerializer<ProfileBackground> serializer() { return $serializer.INSTANCE; }
    }

    public static final class $serializer implements GeneratedSerializer<ProfileBackground> {
        /**
         * Stateless, so this one instance serves every caller.
         */
        public static final $serializer INSTANCE = new $serializer();
        public SerialDescriptor getDescriptor() { return descriptor; }
        @SuppressWarnings("unchecked")
        public KSerializer<?>[] typeParametersSerializers() { return M_2.b; }
        private $serializer() { }
        private static final SerialDescriptor descriptor;
        static {
            // Declares twelve elements, each marked optional with true, so a decoder accepts input
            // that lacks any of them. The order of the addElement calls fixes the element indices
            // 0 to 11 that childSerializers, deserialize and serialize all rely on.
            final PluginGeneratedSerialDescriptor $$serialDesc = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.ProfileBackground", $serializer.INSTANCE, 12);
            $$serialDesc.addElement("color", true);
            $$serialDesc.addElement("color2", true);
            $$serialDesc.addElement("gradient", true);
            $$serialDesc.addElement("sticker", true);
            $$serialDesc.addElement("stickerCount", true);
            $$serialDesc.addElement("stickerRotation", true);
            $$serialDesc.addElement("stickerSeed", true);
            $$serialDesc.addElement("stickerSize", true);
            $$serialDesc.addElement("stickerOpacity", true);
            $$serialDesc.addElement("motion", true);
            $$serialDesc.addElement("mode", true);
            $$serialDesc.addElement("banner", true);
            descriptor = $$serialDesc;
        }
        /**
         * Returns one serializer per element index in descriptor order; only the color2, sticker
         * and banner entries are passed through d_2.v first, and the other entries are used as
         * they are.
         */
        public KSerializer<?>[] childSerializers() {
            final KSerializer stringSerializer = StringSerializer.INSTANCE;
            final KSerializer stringNullableSerializer = d_2.v(stringSerializer);
            final KSerializer stickerNullableSerializer = d_2.v(BackgroundSticker.Serializer.INSTANCE);
            final KSerializer bannerNullableSerializer = d_2.v(ProfileBanner.$serializer.INSTANCE);
            return new KSerializer[] { stringSerializer, stringNullableSerializer, stringSerializer, stickerNullableSerializer,
                IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE,
                stringSerializer, stringSerializer, bannerNullableSerializer };
        }

        /**
         * Loops until decodeElementIndex returns -1, which ends the structure. Each known index
         * stores its value and sets its seen bit, and any other index throws
         * UnknownFieldException. A repeated element overwrites the earlier value, and for the
         * nullable ones the earlier value is passed in as the previous value. Example: input
         * holding only stickerSize 80 leaves seen = 128, which gives stickerSize 80 and defaults
         * everywhere else.
         */
        public ProfileBackground deserialize(final Decoder decoder) {
            final SerialDescriptor serialDesc = $serializer.descriptor;
            final CompositeDecoder input = decoder.beginStructure(serialDesc);
            ProfileBanner banner = null;
            BackgroundSticker sticker = null;
            // Zero and null here only fill the variables; the masked constructor ignores them
            // whenever their bit stays clear.
            int stickerCount = 0, stickerRotation = 0, stickerSeed = 0, stickerSize = 0, stickerOpacity = 0;
            String color = null, color2 = null, gradient = null, motion = null, mode = null;
            int seen = 0;
            boolean more = true;
            while (more) {
                final int i = input.decodeElementIndex(serialDesc);
                switch (i) {
                    case -1: more = false; break;
                    case 0: color = input.decodeStringElement(serialDesc, 0); seen |= 1; break;
                    case 1: color2 = (String) input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, color2); seen |= 2; break;
                    case 2: gradient = input.decodeStringElement(serialDesc, 2); seen |= 4; break;
                    case 3: sticker = (BackgroundSticker) input.decodeNullableSerializableElement(serialDesc, 3, BackgroundSticker.Serializer.INSTANCE, sticker); seen |= 8; break;
                    case 4: stickerCount = input.decodeIntElement(serialDesc, 4); seen |= 16; break;
                    case 5: stickerRotation = input.decodeIntElement(serialDesc, 5); seen |= 32; break;
                    case 6: stickerSeed = input.decodeIntElement(serialDesc, 6); seen |= 64; break;
                    case 7: stickerSize = input.decodeIntElement(serialDesc, 7); seen |= 128; break;
                    case 8: stickerOpacity = input.decodeIntElement(serialDesc, 8); seen |= 256; break;
                    case 9: motion = input.decodeStringElement(serialDesc, 9); seen |= 512; break;
                    case 10: mode = input.decodeStringElement(serialDesc, 10); seen |= 1024; break;
                    case 11: banner = (ProfileBanner) input.decodeNullableSerializableElement(serialDesc, 11, ProfileBanner.$serializer.INSTANCE, banner); seen |= 2048; break;
                    default: throw new UnknownFieldException(i);
                }
            }
            // Closes the structure after the loop and before the value is built from the collected
            // fields.
            input.endStructure(serialDesc);
            return new ProfileBackground(seen, color, color2, gradient, sticker, stickerCount, stickerRotation, stickerSeed, stickerSize, stickerOpacity, motion, mode, banner);
        }

        /**
         * Writes elements in index order, each one only when shouldEncodeElementDefault returns
         * true for that index or the value differs from its default. Example: under a format that
         * drops defaults, new ProfileBackground("#a259ff") writes nothing between beginStructure
         * and endStructure.
         */
        public void serialize(final Encoder encoder, final ProfileBackground value) {
            final SerialDescriptor serialDesc = $serializer.descriptor;
            final CompositeEncoder output = encoder.beginStructure(serialDesc);
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(value.color, "#a259ff")) { output.encodeStringElement(serialDesc, 0, value.color); }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || value.color2 != null) { output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, value.color2); }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(value.gradient, "flat")) { output.encodeStringElement(serialDesc, 2, value.gradient); }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || value.sticker != null) { output.encodeNullableSerializableElement(serialDesc, 3, BackgroundSticker.Serializer.INSTANCE, value.sticker); }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || value.stickerCount != 12) { output.encodeIntElement(serialDesc, 4, value.stickerCount); }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || value.stickerRotation != 0) { output.encodeIntElement(serialDesc, 5, value.stickerRotation); }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || value.stickerSeed != 42) { output.encodeIntElement(serialDesc, 6, value.stickerSeed); }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || value.stickerSize != 60) { output.encodeIntElement(serialDesc, 7, value.stickerSize); }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || value.stickerOpacity != 70) { output.encodeIntElement(serialDesc, 8, value.stickerOpacity); }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || !Intrinsics.areEqual(value.motion, "still")) { output.encodeStringElement(serialDesc, 9, value.motion); }
            // mode is compared with "paint", the same default the masked constructor fills in. If
            // either default changes alone, an omitted mode would decode to a different value than
            // the one that was written.
            if (output.shouldEncodeElementDefault(serialDesc, 10) || !Intrinsics.areEqual(value.mode, "paint")) { output.encodeStringElement(serialDesc, 10, value.mode); }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || value.banner != null) { output.encodeNullableSerializableElement(serialDesc, 11, ProfileBanner.$serializer.INSTANCE, value.banner); }
            // Closes the structure opened by beginStructure once all twelve elements have been
            // considered.
            output.endStructure(serialDesc);
        }
    }
}
