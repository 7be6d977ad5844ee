/*
 * Holds one user profile as an immutable value of 31 fields and converts it to and from
 * kotlinx.serialization formats. Decoding runs through $serializer.deserialize, which reads
 * elements by index, sets one bit per element it saw in an int mask, and passes the values plus
 * that mask to the mask-taking constructor, which fills defaults for absent elements. Encoding
 * runs through serialize, which skips elements holding their default unless the format asks for
 * defaults. The element order 0 to 30 is shared by the descriptor in the static block,
 * childSerializers, deserialize, serialize and the constructor's bit tests, so adding or moving a
 * field means changing all of them together. equals, hashCode and toString cover all 31 fields,
 * and copy$default rebuilds an instance in which only lastSeen and blocked can differ.
 */
package app.velvilin.lite.api;

import K4.M_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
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

/**
 * Every field is public and final, so an instance never changes after construction. The only way
 * to get a changed profile is to build a new one, either through the plain constructor or through
 * copy$default.
 */
public final class Peer {

    /**
     * Single shared holder whose serializer() returns the $serializer singleton, so Java and
     * Kotlin callers reach the same serializer object.
     */
    public static final Companion Companion = new Companion();


    /** Kotlin callers write Peer.serializer(). */

    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<Peer> serializer() {

        // Every call returns the same $serializer.INSTANCE, so callers may cache it or compare it
        // by identity.
        return Companion.serializer();

    }

    /**
     * Element 0 and the only element the descriptor marks as not optional, so decoded input must
     * contain it. serialize always writes it.
     */
    public final int id;
    /**
     * Element 1. It decodes as a non-null string and defaults to "" when absent. hashCode and
     * getDisplayName dereference it with no null test, so it has to stay non-null.
     */
    public final String username;
    /**
     * Element 2, handled like username: non-null, defaults to "", and is the first choice of
     * getDisplayName when not blank.
     */
    public final String nickname;
    /**
     * Elements 3 to 11, title through avatarVersion, are nullable and default to null when absent.
     * serialize leaves each one out while it is null, unless the format asks for defaults.
     */
    public final String title;
    public final String titleColor;
    public final String titleBg;
    /**
     * Boxed so that an absent alpha value (null) stays distinct from 0. Element 6, and titleAlpha
     * below is element 7.
     */
    public final Integer titleBgAlpha;
    public final Integer titleAlpha;
    public final String titleShape;
    public final String frame;
    public final String avatarUrl;
    /**
     * Element 11, a nullable Long written with LongSerializer. Boxing lets null mean absent.
     */
    public final Long avatarVersion;
    /**
     * Element 12. Like fake (13), premiumBadgeHidden (16), permsCustom (23) and blocked (29), it
     * defaults to false and is written only when true, unless defaults are requested.
     */
    public final boolean verified;
    public final boolean fake;
    /**
     * Element 14. It defaults to 0 and is written only when non-zero, unless defaults are
     * requested.
     */
    public final int premiumLevel;
    public final String premiumBadgeColor;
    public final boolean premiumBadgeHidden;
    /**
     * Elements 17 to 20 are nested nullable objects, each read and written by that type's own
     * $serializer. null means absent.
     */
    public final StickerRef statusSticker;
    public final ProfileBackground background;
    public final ProfileStyle profileStyle;
    public final ProfileLayout layout;
    public final String role;
    /**
     * Element 22, a nullable nested object. permsCustom, the boolean at element 23, is stored and
     * compared separately.
     */
    public final Perms perms;
    public final boolean permsCustom;
    /**
     * Element 24. Apart from blocked, it is the only field that copy$default can replace.
     */
    public final String lastSeen;
    public final String seenAgo;
    public final String bio;
    public final String statusText;
    /**
     * Element 28, handled by Birthday.Serializer.INSTANCE rather than a $serializer like the other
     * nested types.
     */
    public final Birthday birthday;
    /**
     * Element 29. copy$default can replace it together with lastSeen.
     */
    public final boolean blocked;
    public final String memberSince;

    /* Used by the serializer: bit n of seen is set when element n was present; absent elements get their defaults. */
    public Peer(int seen, int id, String username, String nickname, String title, String titleColor, String titleBg, Integer titleBgAlpha, Integer titleAlpha, String titleShape, String frame, String avatarUrl, Long avatarVersion, boolean verified, boolean fake, int premiumLevel, String premiumBadgeColor, boolean premiumBadgeHidden, StickerRef statusSticker, ProfileBackground background, ProfileStyle profileStyle, ProfileLayout layout, String role, Perms perms, boolean permsCustom, String lastSeen, String seenAgo, String bio, String statusText, Birthday birthday, boolean blocked, String memberSince) {
        // Bit 0 is id, the only required element. When that bit is clear, M_2.f receives the mask,
        // the required mask 1 and the descriptor, and the throw null after it means construction
        // cannot finish without id.
        if (1 != (seen & 1)) {
            M_2.f(seen, 1, app.velvilin.lite.api.Peer.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // No bit test is needed for id, because reaching this line means bit 0 was set.
        this.id = id;
        // Element n is tested with mask 1 << n. For example, seen = 3 means id and username were
        // present, so username takes the argument while nickname falls back to "" and every later
        // field falls back to its default.
        if ((seen & 2) == 0) {
            this.username = "";
        } else {
            this.username = username;
        }
        // The "" default matters because deserialize leaves its nickname local at null when the
        // element is missing. This branch turns that null into a non-null empty string.
        if ((seen & 4) == 0) {
            this.nickname = "";
        } else {
            this.nickname = nickname;
        }
        if ((seen & 8) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((seen & 16) == 0) {
            this.titleColor = null;
        } else {
            this.titleColor = titleColor;
        }
        if ((seen & 32) == 0) {
            this.titleBg = null;
        } else {
            this.titleBg = titleBg;
        }
        if ((seen & 64) == 0) {
            this.titleBgAlpha = null;
        } else {
            this.titleBgAlpha = titleBgAlpha;
        }
        if ((seen & 128) == 0) {
            this.titleAlpha = null;
        } else {
            this.titleAlpha = titleAlpha;
        }
        if ((seen & 256) == 0) {
            this.titleShape = null;
        } else {
            this.titleShape = titleShape;
        }
        if ((seen & 512) == 0) {
            this.frame = null;
        } else {
            this.frame = frame;
        }
        if ((seen & 1024) == 0) {
            this.avatarUrl = null;
        } else {
            this.avatarUrl = avatarUrl;
        }
        if ((seen & 2048) == 0) {
            this.avatarVersion = null;
        } else {
            this.avatarVersion = avatarVersion;
        }
        if ((seen & 4096) == 0) {
            this.verified = false;
        } else {
            this.verified = verified;
        }
        if ((seen & 8192) == 0) {
            this.fake = false;
        } else {
            this.fake = fake;
        }
        // The default of 0 matches serialize, which skips this element only when premiumLevel is
        // 0. Writing and then reading back with defaults off therefore gives the same value.
        if ((seen & 16384) == 0) {
            this.premiumLevel = 0;
        } else {
            this.premiumLevel = premiumLevel;
        }
        if ((32768 & seen) == 0) {
            this.premiumBadgeColor = null;
        } else {
            this.premiumBadgeColor = premiumBadgeColor;
        }
        if ((65536 & seen) == 0) {
            this.premiumBadgeHidden = false;
        } else {
            this.premiumBadgeHidden = premiumBadgeHidden;
        }
        if ((131072 & seen) == 0) {
            this.statusSticker = null;
        } else {
            this.statusSticker = statusSticker;
        }
        if ((262144 & seen) == 0) {
            this.background = null;
        } else {
            this.background = background;
        }
        if ((524288 & seen) == 0) {
            this.profileStyle = null;
        } else {
            this.profileStyle = profileStyle;
        }
        if ((1048576 & seen) == 0) {
            this.layout = null;
        } else {
            this.layout = layout;
        }
        if ((2097152 & seen) == 0) {
            this.role = null;
        } else {
            this.role = role;
        }
        if ((4194304 & seen) == 0) {
            this.perms = null;
        } else {
            this.perms = perms;
        }
        if ((8388608 & seen) == 0) {
            this.permsCustom = false;
        } else {
            this.permsCustom = permsCustom;
        }
        if ((16777216 & seen) == 0) {
            this.lastSeen = null;
        } else {
            this.lastSeen = lastSeen;
        }
        if ((33554432 & seen) == 0) {
            this.seenAgo = null;
        } else {
            this.seenAgo = seenAgo;
        }
        if ((67108864 & seen) == 0) {
            this.bio = null;
        } else {
            this.bio = bio;
        }
        if ((134217728 & seen) == 0) {
            this.statusText = null;
        } else {
            this.statusText = statusText;
        }
        if ((268435456 & seen) == 0) {
            this.birthday = null;
        } else {
            this.birthday = birthday;
        }
        if ((536870912 & seen) == 0) {
            this.blocked = false;
        } else {
            this.blocked = blocked;
        }
        // Bit 30 (1073741824) is the highest bit used. All 31 elements fit in one int without
        // touching the sign bit, so one more field would need a second mask.
        if ((seen & 1073741824) == 0) {
            this.memberSince = null;
        } else {
            this.memberSince = memberSince;
        }
    }

    /* Copies value; a set bit 24 (lastSeen) or 29 (blocked) in i keeps value's own field instead of the argument. */
    public static app.velvilin.lite.api.Peer copy$default(app.velvilin.lite.api.Peer value, String lastSeen, boolean blocked, int i) {
        // The bits in i match the element indices of lastSeen and blocked. For example, i =
        // 16777216 keeps value.lastSeen but takes the blocked argument, and i = 16777216 |
        // 536870912 keeps both, giving a Peer equal to value.
        if ((i & 16777216) != 0) {
            lastSeen = value.lastSeen;
        }
        if ((i & 536870912) != 0) {
            blocked = value.blocked;
        }
        // Both checks throw before construction if value holds a null username or nickname. That
        // keeps the new instance safe for hashCode and getDisplayName, which dereference these two
        // fields.
        Intrinsics.checkNotNullParameter(value.username, "username");
        Intrinsics.checkNotNullParameter(value.nickname, "nickname");
        // Every field other than the two above comes from value unchanged. Nested objects such as
        // perms and birthday are passed as the same references, so both instances share them.
        return new app.velvilin.lite.api.Peer(value.id, value.username, value.nickname, value.title, value.titleColor, value.titleBg, value.titleBgAlpha, value.titleAlpha, value.titleShape, value.frame, value.avatarUrl, value.avatarVersion, value.verified, value.fake, value.premiumLevel, value.premiumBadgeColor, value.premiumBadgeHidden, value.statusSticker, value.background, value.profileStyle, value.layout, value.role, value.perms, value.permsCustom, lastSeen, value.seenAgo, value.bio, value.statusText, value.birthday, blocked, value.memberSince);
    }

    /* The nickname unless it is blank, else the username. */
    public final String getDisplayName() {
        String n = this.nickname;
        // isBlank treats both empty and whitespace-only strings as blank. For example, nickname "
        // " returns the username, while nickname " Ann " is returned as it is, spaces included,
        // because no trimming happens.
        return StringsKt.isBlank(n) ? username : n;
    }

    /** getDisplayName under the name the Java screens call. */
    public final String displayName() {
        // Returns exactly what getDisplayName returns, so the two names can never disagree.
        return getDisplayName();
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, letting int overflow wrap. A
        // null field adds 0, and id and premiumLevel add their raw int value. username and
        // nickname are hashed with no null test.
        int result = ((id * 31 + username.hashCode()) * 31 + nickname.hashCode()) * 31 + (title != null ? title.hashCode() : 0);
        result = 31 * result + (titleColor != null ? titleColor.hashCode() : 0);
        result = 31 * result + (titleBg != null ? titleBg.hashCode() : 0);
        result = 31 * result + (titleBgAlpha != null ? titleBgAlpha.hashCode() : 0);
        result = 31 * result + (titleAlpha != null ? titleAlpha.hashCode() : 0);
        result = 31 * result + (titleShape != null ? titleShape.hashCode() : 0);
        result = 31 * result + (frame != null ? frame.hashCode() : 0);
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = 31 * result + (avatarVersion != null ? avatarVersion.hashCode() : 0);
        // A boolean adds 1231 when true and 1237 when false, the values Boolean.hashCode uses. For
        // example, a result of 0 followed by verified = true gives 31 * 0 + 1231 = 1231.
        result = 31 * result + (verified ? 1231 : 1237);
        result = 31 * result + (fake ? 1231 : 1237);
        result = 31 * result + premiumLevel;
        result = 31 * result + (premiumBadgeColor != null ? premiumBadgeColor.hashCode() : 0);
        result = 31 * result + (premiumBadgeHidden ? 1231 : 1237);
        result = 31 * result + (statusSticker != null ? statusSticker.hashCode() : 0);
        result = 31 * result + (background != null ? background.hashCode() : 0);
        result = 31 * result + (profileStyle != null ? profileStyle.hashCode() : 0);
        result = 31 * result + (layout != null ? layout.hashCode() : 0);
        result = 31 * result + (role != null ? role.hashCode() : 0);
        result = 31 * result + (perms != null ? perms.hashCode() : 0);
        result = 31 * result + (permsCustom ? 1231 : 1237);
        result = 31 * result + (lastSeen != null ? lastSeen.hashCode() : 0);
        result = 31 * result + (seenAgo != null ? seenAgo.hashCode() : 0);
        result = 31 * result + (bio != null ? bio.hashCode() : 0);
        result = 31 * result + (statusText != null ? statusText.hashCode() : 0);
        result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
        result = 31 * result + (blocked ? 1231 : 1237);
        // memberSince is the last field folded in. A new field has to be added here and in equals,
        // or equal objects could hash differently.
        return 31 * result + (memberSince != null ? memberSince.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The identity check returns early. The instanceof test also rejects null, since
        // instanceof is false for null.
        if (this == other) return true;
        if (!(other instanceof app.velvilin.lite.api.Peer)) return false;
        app.velvilin.lite.api.Peer peer = (app.velvilin.lite.api.Peer) other;
        // Compares in declaration order, primitives with != and objects with Intrinsics.areEqual,
        // which treats two nulls as equal and otherwise calls equals. The first difference returns
        // false.
        if (this.id != peer.id) return false;
        if (!Intrinsics.areEqual(this.username, peer.username)) return false;
        if (!Intrinsics.areEqual(this.nickname, peer.nickname)) return false;
        if (!Intrinsics.areEqual(this.title, peer.title)) return false;
        if (!Intrinsics.areEqual(this.titleColor, peer.titleColor)) return false;
        if (!Intrinsics.areEqual(this.titleBg, peer.titleBg)) return false;
        if (!Intrinsics.areEqual(this.titleBgAlpha, peer.titleBgAlpha)) return false;
        if (!Intrinsics.areEqual(this.titleAlpha, peer.titleAlpha)) return false;
        if (!Intrinsics.areEqual(this.titleShape, peer.titleShape)) return false;
        if (!Intrinsics.areEqual(this.frame, peer.frame)) return false;
        if (!Intrinsics.areEqual(this.avatarUrl, peer.avatarUrl)) return false;
        if (!Intrinsics.areEqual(this.avatarVersion, peer.avatarVersion)) return false;
        if (this.verified != peer.verified) return false;
        if (this.fake != peer.fake) return false;
        if (this.premiumLevel != peer.premiumLevel) return false;
        if (!Intrinsics.areEqual(this.premiumBadgeColor, peer.premiumBadgeColor)) return false;
        if (this.premiumBadgeHidden != peer.premiumBadgeHidden) return false;
        if (!Intrinsics.areEqual(this.statusSticker, peer.statusSticker)) return false;
        if (!Intrinsics.areEqual(this.background, peer.background)) return false;
        if (!Intrinsics.areEqual(this.profileStyle, peer.profileStyle)) return false;
        if (!Intrinsics.areEqual(this.layout, peer.layout)) return false;
        if (!Intrinsics.areEqual(this.role, peer.role)) return false;
        if (!Intrinsics.areEqual(this.perms, peer.perms)) return false;
        if (this.permsCustom != peer.permsCustom) return false;
        if (!Intrinsics.areEqual(this.lastSeen, peer.lastSeen)) return false;
        if (!Intrinsics.areEqual(this.seenAgo, peer.seenAgo)) return false;
        if (!Intrinsics.areEqual(this.bio, peer.bio)) return false;
        if (!Intrinsics.areEqual(this.statusText, peer.statusText)) return false;
        if (!Intrinsics.areEqual(this.birthday, peer.birthday)) return false;
        if (this.blocked != peer.blocked) return false;
        return Intrinsics.areEqual(this.memberSince, peer.memberSince);
    }

    @Override
    public String toString() {
        // Lists every field as name=value in declaration order, and null fields print as "null".
        // This includes free-text fields such as bio and statusText.
        return "Peer(" + "id=" + this.id + ", " + "username=" + this.username + ", " + "nickname=" + this.nickname + ", " + "title=" + this.title + ", " + "titleColor=" + this.titleColor + ", " + "titleBg=" + this.titleBg + ", " + "titleBgAlpha=" + this.titleBgAlpha + ", " + "titleAlpha=" + this.titleAlpha + ", " + "titleShape=" + this.titleShape + ", " + "frame=" + this.frame + ", " + "avatarUrl=" + this.avatarUrl + ", " + "avatarVersion=" + this.avatarVersion + ", " + "verified=" + this.verified + ", " + "fake=" + this.fake + ", " + "premiumLevel=" + this.premiumLevel + ", " + "premiumBadgeColor=" + this.premiumBadgeColor + ", " + "premiumBadgeHidden=" + this.premiumBadgeHidden + ", " + "statusSticker=" + this.statusSticker + ", " + "background=" + this.background + ", " + "profileStyle=" + this.profileStyle + ", " + "layout=" + this.layout + ", " + "role=" + this.role + ", " + "perms=" + this.perms + ", " + "permsCustom=" + this.permsCustom + ", " + "lastSeen=" + this.lastSeen + ", " + "seenAgo=" + this.seenAgo + ", " + "bio=" + this.bio + ", " + "statusText=" + this.statusText + ", " + "birthday=" + this.birthday + ", " + "blocked=" + this.blocked + ", " + "memberSince=" + this.memberSince + ")";
    }

    /**
     * Assigns all 31 arguments as given, with no defaults and no null checks. Callers such as
     * copy$default must pass non-null username and nickname themselves.
     */
    public Peer(int id, String username, String nickname, String title, String titleColor, String titleBg, Integer titleBgAlpha, Integer titleAlpha, String titleShape, String frame, String avatarUrl, Long avatarVersion, boolean verified, boolean fake, int premiumLevel, String premiumBadgeColor, boolean premiumBadgeHidden, StickerRef statusSticker, ProfileBackground background, ProfileStyle profileStyle, ProfileLayout layout, String role, Perms perms, boolean permsCustom, String lastSeen, String seenAgo, String bio, String statusText, Birthday birthday, boolean blocked, String memberSince) {
        this.id = id;
        this.username = username;
        this.nickname = nickname;
        this.title = title;
        this.titleColor = titleColor;
        this.titleBg = titleBg;
        this.titleBgAlpha = titleBgAlpha;
        this.titleAlpha = titleAlpha;
        this.titleShape = titleShape;
        this.frame = frame;
        this.avatarUrl = avatarUrl;
        this.avatarVersion = avatarVersion;
        this.verified = verified;
        this.fake = fake;
        this.premiumLevel = premiumLevel;
        this.premiumBadgeColor = premiumBadgeColor;
        this.premiumBadgeHidden = premiumBadgeHidden;
        this.statusSticker = statusSticker;
        this.background = background;
        this.profileStyle = profileStyle;
        this.layout = layout;
        this.role = role;
        this.perms = perms;
        this.permsCustom = permsCustom;
        this.lastSeen = lastSeen;
        this.seenAgo = seenAgo;
        this.bio = bio;
        this.statusText = statusText;
        this.birthday = birthday;
        this.blocked = blocked;
        this.memberSince = memberSince;
    }

    public static final class Companion {
        /**
         * Returns the raw KSerializer type. The static Peer.serializer() above uses it.
         */
        public final KSerializer serializer() {
            return app.velvilin.lite.api.Peer.$serializer.INSTANCE;
        }
    }

    /**
     * Stateless singleton that reads and writes Peer. Its behaviour depends on the shared
     * descriptor and on element indices 0 to 30.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        /**
         * Built once in the static block and returned by getDescriptor, so every encode and decode
         * uses the same instance.
         */
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public KSerializer[] childSerializers() {
            // Returns one serializer per element in index order, 31 entries. A nullable field gets
            // its base serializer wrapped by getNullable, and a non-null field gets the base
            // serializer itself.
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer stringN = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer stringN2 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer stringN3 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer intN = BuiltinSerializersKt.getNullable(intSerializer);
            KSerializer intN2 = BuiltinSerializersKt.getNullable(intSerializer);
            KSerializer stringN4 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer stringN5 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer stringN6 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer longN = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
            KSerializer stringN7 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer statusStickerN = BuiltinSerializersKt.getNullable(StickerRef.$serializer.INSTANCE);
            KSerializer backgroundN = BuiltinSerializersKt.getNullable(ProfileBackground.$serializer.INSTANCE);
            KSerializer profileStyleN = BuiltinSerializersKt.getNullable(ProfileStyle.$serializer.INSTANCE);
            KSerializer layoutN = BuiltinSerializersKt.getNullable(ProfileLayout.$serializer.INSTANCE);
            KSerializer stringN8 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer permsN = BuiltinSerializersKt.getNullable(Perms.$serializer.INSTANCE);
            KSerializer stringN9 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer stringN10 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer stringN11 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer stringN12 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer birthdayN = BuiltinSerializersKt.getNullable(Birthday.Serializer.INSTANCE);
            KSerializer stringN13 = BuiltinSerializersKt.getNullable(stringSerializer);
            // Reused at positions 12, 13, 16, 23 and 29, the five boolean elements.
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            // The position in this array is the element index. For example, entry 3 is the
            // nullable string for title and entry 14 is the plain int for premiumLevel. Reordering
            // it without reordering the descriptor would pair elements with the wrong serializer.
            return new KSerializer[]{intSerializer, stringSerializer, stringSerializer, stringN, stringN2, stringN3, intN, intN2, stringN4, stringN5, stringN6, longN, booleanSerializer, booleanSerializer, intSerializer, stringN7, booleanSerializer, statusStickerN, backgroundN, profileStyleN, layoutN, stringN8, permsN, booleanSerializer, stringN9, stringN10, stringN11, stringN12, birthdayN, booleanSerializer, stringN13};
        }

        @Override
        public app.velvilin.lite.api.Peer deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            // Fetched once and passed to every decode call, so each element index refers to the
            // same descriptor.
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            // Collects one bit per element read and is handed to the mask-taking constructor,
            // which decides per field between the decoded value and its default.
            int seen1 = 0;
            int id = 0;
            int premiumLevel = 0;
            // These starting values are used only when an element turns up. For an absent element
            // the constructor ignores the local and applies its own default, which is "" for
            // username and nickname.
            String username = null;
            String nickname = null;
            String title = null;
            String titleColor = null;
            String titleBg = null;
            Integer titleBgAlpha = null;
            Integer titleAlpha = null;
            String titleShape = null;
            String frame = null;
            String avatarUrl = null;
            Long avatarVersion = null;
            boolean verified = false;
            boolean fake = false;
            String premiumBadgeColor = null;
            boolean premiumBadgeHidden = false;
            StickerRef statusSticker = null;
            ProfileBackground background = null;
            ProfileStyle profileStyle = null;
            ProfileLayout layout = null;
            String role = null;
            Perms perms = null;
            boolean permsCustom = false;
            String lastSeen = null;
            String seenAgo = null;
            String bio = null;
            String statusText = null;
            Birthday birthday = null;
            boolean blocked = false;
            String memberSince = null;
            boolean reading = true;
            // Keeps going until decodeElementIndex returns -1, the library's done marker. Elements
            // may arrive in any order, since each case handles one index.
            while (reading) {
                int index = input.decodeElementIndex(descriptor2);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // A plain int decode. Setting bit 1 here is what lets the constructor's
                        // required-id check pass.
                        id = input.decodeIntElement(descriptor2, 0);
                        seen1 |= 1;
                        break;
                    case 1:
                        username = input.decodeStringElement(descriptor2, 1);
                        seen1 |= 2;
                        break;
                    case 2:
                        nickname = input.decodeStringElement(descriptor2, 2);
                        seen1 |= 4;
                        break;
                    case 3:
                        // Nullable elements pass the current local as the previous value. If an
                        // element appears twice, the later read wins and setting its bit again
                        // changes nothing.
                        title = (String) input.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, title);
                        seen1 |= 8;
                        break;
                    case 4:
                        titleColor = (String) input.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, titleColor);
                        seen1 |= 16;
                        break;
                    case 5:
                        titleBg = (String) input.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, titleBg);
                        seen1 |= 32;
                        break;
                    case 6:
                        titleBgAlpha = (Integer) input.decodeNullableSerializableElement(descriptor2, 6, IntSerializer.INSTANCE, titleBgAlpha);
                        seen1 |= 64;
                        break;
                    case 7:
                        titleAlpha = (Integer) input.decodeNullableSerializableElement(descriptor2, 7, IntSerializer.INSTANCE, titleAlpha);
                        seen1 |= 128;
                        break;
                    case 8:
                        titleShape = (String) input.decodeNullableSerializableElement(descriptor2, 8, StringSerializer.INSTANCE, titleShape);
                        seen1 |= 256;
                        break;
                    case 9:
                        frame = (String) input.decodeNullableSerializableElement(descriptor2, 9, StringSerializer.INSTANCE, frame);
                        seen1 |= 512;
                        break;
                    case 10:
                        avatarUrl = (String) input.decodeNullableSerializableElement(descriptor2, 10, StringSerializer.INSTANCE, avatarUrl);
                        seen1 |= 1024;
                        break;
                    case 11:
                        avatarVersion = (Long) input.decodeNullableSerializableElement(descriptor2, 11, LongSerializer.INSTANCE, avatarVersion);
                        seen1 |= 2048;
                        break;
                    case 12:
                        // Booleans decode directly with no previous value. An explicit false still
                        // sets bit 4096, and the constructor gives the same result as when the
                        // element is absent.
                        verified = input.decodeBooleanElement(descriptor2, 12);
                        seen1 |= 4096;
                        break;
                    case 13:
                        fake = input.decodeBooleanElement(descriptor2, 13);
                        seen1 |= 8192;
                        break;
                    case 14:
                        premiumLevel = input.decodeIntElement(descriptor2, 14);
                        seen1 |= 16384;
                        break;
                    case 15:
                        premiumBadgeColor = (String) input.decodeNullableSerializableElement(descriptor2, 15, StringSerializer.INSTANCE, premiumBadgeColor);
                        seen1 |= 32768;
                        break;
                    case 16:
                        premiumBadgeHidden = input.decodeBooleanElement(descriptor2, 16);
                        seen1 |= 65536;
                        break;
                    case 17:
                        statusSticker = (StickerRef) input.decodeNullableSerializableElement(descriptor2, 17, StickerRef.$serializer.INSTANCE, statusSticker);
                        seen1 |= 131072;
                        break;
                    case 18:
                        background = (ProfileBackground) input.decodeNullableSerializableElement(descriptor2, 18, ProfileBackground.$serializer.INSTANCE, background);
                        seen1 |= 262144;
                        break;
                    case 19:
                        profileStyle = (ProfileStyle) input.decodeNullableSerializableElement(descriptor2, 19, ProfileStyle.$serializer.INSTANCE, profileStyle);
                        seen1 |= 524288;
                        break;
                    case 20:
                        layout = (ProfileLayout) input.decodeNullableSerializableElement(descriptor2, 20, ProfileLayout.$serializer.INSTANCE, layout);
                        seen1 |= 1048576;
                        break;
                    case 21:
                        role = (String) input.decodeNullableSerializableElement(descriptor2, 21, StringSerializer.INSTANCE, role);
                        seen1 |= 2097152;
                        break;
                    case 22:
                        perms = (Perms) input.decodeNullableSerializableElement(descriptor2, 22, Perms.$serializer.INSTANCE, perms);
                        seen1 |= 4194304;
                        break;
                    case 23:
                        permsCustom = input.decodeBooleanElement(descriptor2, 23);
                        seen1 |= 8388608;
                        break;
                    case 24:
                        lastSeen = (String) input.decodeNullableSerializableElement(descriptor2, 24, StringSerializer.INSTANCE, lastSeen);
                        seen1 |= 16777216;
                        break;
                    case 25:
                        seenAgo = (String) input.decodeNullableSerializableElement(descriptor2, 25, StringSerializer.INSTANCE, seenAgo);
                        seen1 |= 33554432;
                        break;
                    case 26:
                        bio = (String) input.decodeNullableSerializableElement(descriptor2, 26, StringSerializer.INSTANCE, bio);
                        seen1 |= 67108864;
                        break;
                    case 27:
                        statusText = (String) input.decodeNullableSerializableElement(descriptor2, 27, StringSerializer.INSTANCE, statusText);
                        seen1 |= 134217728;
                        break;
                    case 28:
                        birthday = (Birthday) input.decodeNullableSerializableElement(descriptor2, 28, Birthday.Serializer.INSTANCE, birthday);
                        seen1 |= 268435456;
                        break;
                    case 29:
                        blocked = input.decodeBooleanElement(descriptor2, 29);
                        seen1 |= 536870912;
                        break;
                    case 30:
                        memberSince = (String) input.decodeNullableSerializableElement(descriptor2, 30, StringSerializer.INSTANCE, memberSince);
                        seen1 |= 1073741824;
                        break;
                    default:
                        // Any index outside 0 to 30 aborts decoding with UnknownFieldException
                        // carrying that index.
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure only after the loop ends normally. The exception paths skip it.
            input.endStructure(descriptor2);
            // Passes the mask first, then the locals in the constructor's parameter order, which
            // follows the element indices.
            return new app.velvilin.lite.api.Peer(seen1, id, username, nickname, title, titleColor, titleBg, titleBgAlpha, titleAlpha, titleShape, frame, avatarUrl, avatarVersion, verified, fake, premiumLevel, premiumBadgeColor, premiumBadgeHidden, statusSticker, background, profileStyle, layout, role, perms, permsCustom, lastSeen, seenAgo, bio, statusText, birthday, blocked, memberSince);
        }

        /* Elements holding their default value are written only when the format asks for defaults. */
        public void serialize(Encoder encoder, app.velvilin.lite.api.Peer value) {
            // Both checks throw on null before anything is written to the encoder.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // Always written, with no default test, because id is the one non-optional element and
            // decoding fails without it.
            output.encodeIntElement(serialDesc, 0, value.id);
            // Written when the format asks for defaults or when username differs from "". For
            // example, with defaults off, username "" is left out and deserialize restores it as
            // "".
            if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(value.username, "")) {
                output.encodeStringElement(serialDesc, 1, value.username);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(value.nickname, "")) {
                output.encodeStringElement(serialDesc, 2, value.nickname);
            }
            // A null title is left out unless defaults are forced. Reading it back yields null,
            // because the bit stays clear and the constructor assigns null.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || value.title != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, value.title);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || value.titleColor != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, value.titleColor);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || value.titleBg != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, value.titleBg);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || value.titleBgAlpha != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, IntSerializer.INSTANCE, value.titleBgAlpha);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || value.titleAlpha != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, IntSerializer.INSTANCE, value.titleAlpha);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || value.titleShape != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, value.titleShape);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || value.frame != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, value.frame);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 10) || value.avatarUrl != null) {
                output.encodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, value.avatarUrl);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || value.avatarVersion != null) {
                output.encodeNullableSerializableElement(serialDesc, 11, LongSerializer.INSTANCE, value.avatarVersion);
            }
            // Written only when true or when defaults are forced. A false value that is left out
            // decodes back to false.
            if (output.shouldEncodeElementDefault(serialDesc, 12) || value.verified) {
                output.encodeBooleanElement(serialDesc, 12, value.verified);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 13) || value.fake) {
                output.encodeBooleanElement(serialDesc, 13, value.fake);
            }
            // Left out only when premiumLevel is 0 and defaults are off, matching the
            // constructor's default of 0.
            if (output.shouldEncodeElementDefault(serialDesc, 14) || value.premiumLevel != 0) {
                output.encodeIntElement(serialDesc, 14, value.premiumLevel);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 15) || value.premiumBadgeColor != null) {
                output.encodeNullableSerializableElement(serialDesc, 15, StringSerializer.INSTANCE, value.premiumBadgeColor);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 16) || value.premiumBadgeHidden) {
                output.encodeBooleanElement(serialDesc, 16, value.premiumBadgeHidden);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 17) || value.statusSticker != null) {
                output.encodeNullableSerializableElement(serialDesc, 17, StickerRef.$serializer.INSTANCE, value.statusSticker);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 18) || value.background != null) {
                output.encodeNullableSerializableElement(serialDesc, 18, ProfileBackground.$serializer.INSTANCE, value.background);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 19) || value.profileStyle != null) {
                output.encodeNullableSerializableElement(serialDesc, 19, ProfileStyle.$serializer.INSTANCE, value.profileStyle);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 20) || value.layout != null) {
                output.encodeNullableSerializableElement(serialDesc, 20, ProfileLayout.$serializer.INSTANCE, value.layout);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 21) || value.role != null) {
                output.encodeNullableSerializableElement(serialDesc, 21, StringSerializer.INSTANCE, value.role);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 22) || value.perms != null) {
                output.encodeNullableSerializableElement(serialDesc, 22, Perms.$serializer.INSTANCE, value.perms);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 23) || value.permsCustom) {
                output.encodeBooleanElement(serialDesc, 23, value.permsCustom);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 24) || value.lastSeen != null) {
                output.encodeNullableSerializableElement(serialDesc, 24, StringSerializer.INSTANCE, value.lastSeen);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 25) || value.seenAgo != null) {
                output.encodeNullableSerializableElement(serialDesc, 25, StringSerializer.INSTANCE, value.seenAgo);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 26) || value.bio != null) {
                output.encodeNullableSerializableElement(serialDesc, 26, StringSerializer.INSTANCE, value.bio);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 27) || value.statusText != null) {
                output.encodeNullableSerializableElement(serialDesc, 27, StringSerializer.INSTANCE, value.statusText);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 28) || value.birthday != null) {
                output.encodeNullableSerializableElement(serialDesc, 28, Birthday.Serializer.INSTANCE, value.birthday);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 29) || value.blocked) {
                output.encodeBooleanElement(serialDesc, 29, value.blocked);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 30) || value.memberSince != null) {
                output.encodeNullableSerializableElement(serialDesc, 30, StringSerializer.INSTANCE, value.memberSince);
            }
            // Ends the structure after all 31 elements, so each element is written at most once
            // and in index order.
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Casts and forwards to the typed overload. An object that is not a Peer fails the
            // cast with ClassCastException.
            serialize(encoder, (app.velvilin.lite.api.Peer) value);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // The instance is created first because the descriptor constructor takes the
            // serializer it belongs to.
            $serializer obj = new $serializer();
            INSTANCE = obj;
            // Uses the class's full name as the serial name and declares 31 elements, one per
            // field.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.Peer", obj, 31);
            // Each addElement call fixes the next index, so this call order defines indices 0 to
            // 30. The second argument marks the element as optional, and only id passes false.
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("username", true);
            pluginDescriptor.addElement("nickname", true);
            pluginDescriptor.addElement("title", true);
            pluginDescriptor.addElement("titleColor", true);
            pluginDescriptor.addElement("titleBg", true);
            pluginDescriptor.addElement("titleBgAlpha", true);
            pluginDescriptor.addElement("titleAlpha", true);
            pluginDescriptor.addElement("titleShape", true);
            pluginDescriptor.addElement("frame", true);
            pluginDescriptor.addElement("avatarUrl", true);
            pluginDescriptor.addElement("avatarVersion", true);
            pluginDescriptor.addElement("verified", true);
            pluginDescriptor.addElement("fake", true);
            pluginDescriptor.addElement("premiumLevel", true);
            pluginDescriptor.addElement("premiumBadgeColor", true);
            pluginDescriptor.addElement("premiumBadgeHidden", true);
            pluginDescriptor.addElement("statusSticker", true);
            pluginDescriptor.addElement("background", true);
            pluginDescriptor.addElement("profileStyle", true);
            pluginDescriptor.addElement("layout", true);
            pluginDescriptor.addElement("role", true);
            pluginDescriptor.addElement("perms", true);
            pluginDescriptor.addElement("permsCustom", true);
            pluginDescriptor.addElement("lastSeen", true);
            pluginDescriptor.addElement("seenAgo", true);
            pluginDescriptor.addElement("bio", true);
            pluginDescriptor.addElement("statusText", true);
            pluginDescriptor.addElement("birthday", true);
            pluginDescriptor.addElement("blocked", true);
            pluginDescriptor.addElement("memberSince", true);
            descriptor = pluginDescriptor;
        }
    }
}
