/*
 * Holds the signed-in account's own profile, settings and session data as one immutable value, and
 * converts it to and from the kotlinx.serialization format. The nested $serializer registers 44
 * named elements in a fixed order, and that index order is shared by deserialize,
 * childSerializers, serialize and the bit-mask constructor. Decoding records which elements
 * arrived in two int masks, and the constructor uses those masks to choose between decoded values
 * and per-field defaults. Encoding skips an element whose value equals that same default unless
 * the format asks for defaults. equals, hashCode and toString walk the fields in element order.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import util.ApiPaths;

/**
 * Only the masked constructor below can build an instance, so every Self comes from decoding or
 * from code that supplies the presence masks itself. Adding a field means touching the descriptor,
 * deserialize, childSerializers, serialize, the constructor, equals, hashCode and toString
 * together, all at the same element index.
 */
public final class Self
{
    /**
     * Singleton holder whose only method returns the shared $serializer instance.
     */
    public static final Companion Companion = new Companion();

    /** Kotlin callers write Self.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<Self> serializer() {
        // Delegates to Companion, so Java and Kotlin callers both receive the same
        // $serializer.INSTANCE and never create a second serializer.
        return Companion.serializer();
    }

    /**
     * Element 14. It is nullable and stays null when the payload omits it.
     */
    public final String avatarUrl;

    /**
     * Element 15, a boxed Long decoded through LongSerializer. It is null when absent, so equality
     * and hashing treat a missing version differently from 0.
     */
    public final Long avatarVersion;

    /**
     * Element 22, decoded by ProfileBackground's serializer. It is null when absent.
     */
    public final ProfileBackground background;

    /**
     * Element 3. It is null when absent, and a null value is left out on encode unless defaults
     * are forced.
     */
    public final String bio;

    /**
     * Element 5. It is decoded through Birthday.Serializer rather than a $serializer, and it is
     * null when absent.
     */
    public final Birthday birthday;

    /**
     * Element 6. When absent, the default is 1, not 0. serialize leaves the element out only when
     * the value is 1, so the two defaults must stay in step.
     */
    public final int birthdayPrivacy;

    /**
     * Element 31, the last bit of the first presence mask. Its bit is the int sign bit,
     * Integer.MIN_VALUE. It defaults to 0.
     */
    public final int discoveryPrivacy;

    /**
     * Element 35, tracked in the second mask as bit 0x8. It is null when absent.
     */
    public final String email;

    /**
     * Element 36. It defaults to false and is encoded only when true, unless defaults are forced.
     */
    public final boolean emailVerified;

    /**
     * Element 41, and one of only two elements that are not wrapped as nullable. When absent, the
     * constructor substitutes new Features(). hashCode calls features.hashCode() directly because
     * of this.
     */
    public final Features features;

    /**
     * Element 13. It is null when absent.
     */
    public final String frame;

    /**
     * Element 39. It is null when absent.
     */
    public final String googleEmail;

    /**
     * Element 38. It is the only boolean whose default is true. The constructor sets it to true
     * when absent, and serialize writes it only when it is false.
     */
    public final boolean hasPassword;

    /**
     * Element 0 and the only required element. The constructor throws a missing-field error if the
     * decoded data lacks it.
     */
    public final int id;

    /**
     * Element 29. It defaults to 0 and is omitted on encode when it is 0.
     */
    public final int invitePrivacy;

    /**
     * Element 34, tracked in the second mask as bit 0x4. It defaults to false.
     */
    public final boolean airlock;

    /**
     * Element 32, the first element tracked in the second mask (seen1 bit 0x1), because the first
     * mask is full after 32 elements. It is null when absent.
     */
    public final String ghostUntil;

    /**
     * Element 33. It defaults to false.
     */
    public final boolean presenceHidden;

    /**
     * Element 17. It defaults to false and is encoded only when true.
     */
    public final boolean isAdmin;

    /**
     * Element 24, decoded by ProfileLayout's serializer. It is null when absent.
     */
    public final ProfileLayout layout;

    /**
     * Element 42. It is null when absent.
     */
    public final String legalPending;

    /**
     * Element 30. It defaults to 0.
     */
    public final int lastSeenPrivacy;

    /**
     * Element 26. It is null when absent.
     */
    public final String locale;

    /**
     * Element 40. It is kept as the raw decoded string, and null when absent.
     */
    public final String memberSince;

    /**
     * Element 2. It is non-null and defaults to the empty string, which displayName treats as
     * blank.
     */
    public final String nickname;

    /**
     * Element 37. It is null when absent.
     */
    public final String phone;

    /**
     * Element 19. It is null when absent.
     */
    public final String premiumBadgeColor;

    /**
     * Element 20. It defaults to false.
     */
    public final boolean premiumBadgeHidden;

    /**
     * Element 18. It defaults to 0 and is omitted on encode when it is 0.
     */
    public final int premiumLevel;

    /**
     * Element 23, decoded by ProfileStyle's serializer. It is null when absent.
     */
    public final ProfileStyle profileStyle;

    /**
     * Element 43, the last element, tracked as seen1 bit 0x800. It is null when absent.
     */
    public final RealtimeSocket realtime;

    /**
     * Element 21, decoded by StickerRef's serializer. It is null when absent.
     */
    public final StickerRef statusSticker;

    /**
     * Element 4. It is null when absent.
     */
    public final String statusText;

    /**
     * Element 28. It defaults to 0.
     */
    public final int tagPrivacy;

    /**
     * Element 27. It is null when absent.
     */
    public final String theme;

    /**
     * Element 7. It is null when absent.
     */
    public final String title;

    /**
     * Element 11. It is a boxed Integer, so "not set" (null) and 0 stay distinct.
     */
    public final Integer titleAlpha;

    /**
     * Element 9. It is null when absent.
     */
    public final String titleBg;

    /**
     * Element 10. It is a boxed Integer and null when absent.
     */
    public final Integer titleBgAlpha;

    /**
     * Element 8. It is null when absent.
     */
    public final String titleColor;

    /**
     * Element 12. It is null when absent.
     */
    public final String titleShape;

    /**
     * Element 25. It defaults to false.
     */
    public final boolean trialAvailable;

    /**
     * Element 1. It is non-null and defaults to the empty string when absent. displayName falls
     * back to it.
     */
    public final String username;

    public final boolean verified;

    /**
     * Prefer the user-chosen display nickname, but fall back to the `@username` login whenever the
     * nickname is blank.
     */
    public final String displayName()
    {
        // Reads the field once into a local so the check and the return use the same value.
        final String nick = nickname;
        // isBlank is true for an empty string or one made only of whitespace. For example,
        // nickname "   " returns username, and nickname "Mia" returns "Mia". If both are empty,
        // the result is the empty username.
        return (!StringsKt.isBlank(nick)) ? nick : username;
    }

    @Override // java.lang.Object
    public final boolean equals(final Object obj)
    {
        // The identity check short-circuits the long field-by-field comparison when an object is
        // compared with itself.
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(obj instanceof Self)) {
            return false;
        }
        final Self self = (Self) obj;
        // Compares all 44 fields in element order. Primitives use ==, and references use
        // Intrinsics.areEqual, which treats two nulls as equal and otherwise defers to equals.
        // Nested profile objects therefore compare by their own equals. Any new field must be
        // added here and in hashCode together, or equal objects could hash differently.
        return id == self.id && Intrinsics.areEqual(username, self.username) && Intrinsics.areEqual(nickname, self.nickname) && Intrinsics.areEqual(bio, self.bio) && Intrinsics.areEqual(statusText, self.statusText) && Intrinsics.areEqual(birthday, self.birthday) && birthdayPrivacy == self.birthdayPrivacy && Intrinsics.areEqual(title, self.title) && Intrinsics.areEqual(titleColor, self.titleColor) && Intrinsics.areEqual(titleBg, self.titleBg) && Intrinsics.areEqual(titleBgAlpha, self.titleBgAlpha) && Intrinsics.areEqual(titleAlpha, self.titleAlpha) && Intrinsics.areEqual(titleShape, self.titleShape) && Intrinsics.areEqual(frame, self.frame) && Intrinsics.areEqual(avatarUrl, self.avatarUrl) && Intrinsics.areEqual(avatarVersion, self.avatarVersion) && verified == self.verified && isAdmin == self.isAdmin && premiumLevel == self.premiumLevel && Intrinsics.areEqual(premiumBadgeColor, self.premiumBadgeColor) && premiumBadgeHidden == self.premiumBadgeHidden && Intrinsics.areEqual(statusSticker, self.statusSticker) && Intrinsics.areEqual(background, self.background) && Intrinsics.areEqual(profileStyle, self.profileStyle) && Intrinsics.areEqual(layout, self.layout) && trialAvailable == self.trialAvailable && Intrinsics.areEqual(locale, self.locale) && Intrinsics.areEqual(theme, self.theme) && tagPrivacy == self.tagPrivacy && invitePrivacy == self.invitePrivacy && lastSeenPrivacy == self.lastSeenPrivacy && discoveryPrivacy == self.discoveryPrivacy && Intrinsics.areEqual(ghostUntil, self.ghostUntil) && presenceHidden == self.presenceHidden && airlock == self.airlock && Intrinsics.areEqual(email, self.email) && emailVerified == self.emailVerified && Intrinsics.areEqual(phone, self.phone) && hasPassword == self.hasPassword && Intrinsics.areEqual(googleEmail, self.googleEmail) && Intrinsics.areEqual(memberSince, self.memberSince) && Intrinsics.areEqual(features, self.features) && Intrinsics.areEqual(legalPending, self.legalPending) && Intrinsics.areEqual(realtime, self.realtime);
    }

    @Override // java.lang.Object
    public final int hashCode()
    {
        // Seeds the running hash from id times 31 and folds in username and nickname through
        // ApiPaths.hashStep. The remaining fields continue the same pattern: add the field's hash,
        // then multiply by 31.
        int h = ApiPaths.hashStep(ApiPaths.hashStep(id * 31, 31, username), 31, nickname);
        final String bioValue = bio;
        // A null reference contributes 0, so a null bio and an empty-hash value fold identically
        // at this step. The result is then shifted by multiplying by 31 before the next field.
        final int afterBio = (h + (bioValue == null ? 0 : bioValue.hashCode())) * 31;
        final String statusTextValue = statusText;
        int afterStatusText = (afterBio + (statusTextValue == null ? 0 : statusTextValue.hashCode())) * 31;
        final Birthday birthdayValue = birthday;
        // Primitive ints are added as their raw value. Here birthdayPrivacy follows birthday's
        // hash before the next multiply by 31.
        int afterBirthday = (((afterStatusText + (birthdayValue == null ? 0 : birthdayValue.hashCode())) * 31) + birthdayPrivacy) * 31;
        final String titleValue = title;
        int afterTitle = (afterBirthday + (titleValue == null ? 0 : titleValue.hashCode())) * 31;
        final String titleColorValue = titleColor;
        int afterTitleColor = (afterTitle + (titleColorValue == null ? 0 : titleColorValue.hashCode())) * 31;
        final String titleBgValue = titleBg;
        int afterTitleBg = (afterTitleColor + (titleBgValue == null ? 0 : titleBgValue.hashCode())) * 31;
        final Integer titleBgAlphaValue = titleBgAlpha;
        int afterTitleBgAlpha = (afterTitleBg + (titleBgAlphaValue == null ? 0 : titleBgAlphaValue.hashCode())) * 31;
        final Integer titleAlphaValue = titleAlpha;
        int afterTitleAlpha = (afterTitleBgAlpha + (titleAlphaValue == null ? 0 : titleAlphaValue.hashCode())) * 31;
        final String titleShapeValue = titleShape;
        int afterTitleShape = (afterTitleAlpha + (titleShapeValue == null ? 0 : titleShapeValue.hashCode())) * 31;
        final String frameValue = frame;
        int afterFrame = (afterTitleShape + (frameValue == null ? 0 : frameValue.hashCode())) * 31;
        final String avatarUrlValue = avatarUrl;
        int afterAvatarUrl = (afterFrame + (avatarUrlValue == null ? 0 : avatarUrlValue.hashCode())) * 31;
        final Long avatarVersionValue = avatarVersion;
        // Booleans contribute 1231 for true and 1237 for false, the same values as
        // Boolean.hashCode. Several primitives are folded inline here: avatarVersion, verified,
        // isAdmin, then premiumLevel.
        int afterPremiumLevel = (((((((afterAvatarUrl + (avatarVersionValue == null ? 0 : avatarVersionValue.hashCode())) * 31) + (verified ? 1231 : 1237)) * 31) + (isAdmin ? 1231 : 1237)) * 31) + premiumLevel) * 31;
        final String premiumBadgeColorValue = premiumBadgeColor;
        int afterPremiumBadge = (((afterPremiumLevel + (premiumBadgeColorValue == null ? 0 : premiumBadgeColorValue.hashCode())) * 31) + (premiumBadgeHidden ? 1231 : 1237)) * 31;
        final StickerRef statusStickerValue = statusSticker;
        int afterStatusSticker = (afterPremiumBadge + (statusStickerValue == null ? 0 : statusStickerValue.hashCode())) * 31;
        final ProfileBackground backgroundValue = background;
        int afterBackground = (afterStatusSticker + (backgroundValue == null ? 0 : backgroundValue.hashCode())) * 31;
        final ProfileStyle profileStyleValue = profileStyle;
        int afterProfileStyle = (afterBackground + (profileStyleValue == null ? 0 : profileStyleValue.hashCode())) * 31;
        final ProfileLayout layoutValue = layout;
        // Folds layout and then trialAvailable in one expression. The order of folding must follow
        // element order to stay consistent with equals listing.
        int afterTrialAvailable = (((afterProfileStyle + (layoutValue == null ? 0 : layoutValue.hashCode())) * 31) + (trialAvailable ? 1231 : 1237)) * 31;
        final String localeValue = locale;
        int afterLocale = (afterTrialAvailable + (localeValue == null ? 0 : localeValue.hashCode())) * 31;
        final String themeValue = theme;
        // Folds theme and then the four privacy ints (tag, invite, lastSeen, discovery) in element
        // order. Int overflow just wraps, which is acceptable for a hash value.
        int afterPrivacy = (((((((((afterLocale + (themeValue == null ? 0 : themeValue.hashCode())) * 31) + tagPrivacy) * 31) + invitePrivacy) * 31) + lastSeenPrivacy) * 31) + discoveryPrivacy) * 31;
        final String ghostUntilValue = ghostUntil;
        // Folds ghostUntil, then presenceHidden and airlock as 1231 or 1237 each.
        int afterAirlock = (((((afterPrivacy + (ghostUntilValue == null ? 0 : ghostUntilValue.hashCode())) * 31) + (presenceHidden ? 1231 : 1237)) * 31) + (airlock ? 1231 : 1237)) * 31;
        final String emailValue = email;
        int afterEmailVerified = (((afterAirlock + (emailValue == null ? 0 : emailValue.hashCode())) * 31) + (emailVerified ? 1231 : 1237)) * 31;
        final String phoneValue = phone;
        int afterHasPassword = (((afterEmailVerified + (phoneValue == null ? 0 : phoneValue.hashCode())) * 31) + (hasPassword ? 1231 : 1237)) * 31;
        final String googleEmailValue = googleEmail;
        int afterGoogleEmail = (afterHasPassword + (googleEmailValue == null ? 0 : googleEmailValue.hashCode())) * 31;
        final String memberSinceValue = memberSince;
        // features is hashed without a null guard. Decoding uses a non-nullable element and the
        // constructor falls back to new Features(), so decoded instances always carry a value
        // here.
        int afterFeatures = (((afterGoogleEmail + (memberSinceValue == null ? 0 : memberSinceValue.hashCode())) * 31) + features.hashCode()) * 31;
        final String legalPendingValue = legalPending;
        int afterLegalPending = (afterFeatures + (legalPendingValue == null ? 0 : legalPendingValue.hashCode())) * 31;
        final RealtimeSocket realtimeSocket = realtime;
        // The last field, realtime, is added without a trailing multiply, which ends the 31-based
        // chain.
        return afterLegalPending + (realtimeSocket != null ? realtimeSocket.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString()
    {
        // Produces a data-class style string "Self(id=…, username=…, …)" with every field in
        // element order. Null references print as "null" through StringBuilder.append.
        final StringBuilder builder = new StringBuilder("Self(id=");
        builder.append(id);
        builder.append(", username=");
        builder.append(username);
        builder.append(", nickname=");
        // Hands nickname, the bio label, bio and the statusText label to ApiPaths.appendAll in one
        // call. The label strings passed in keep the output format identical to the surrounding
        // append calls.
        ApiPaths.appendAll(builder, nickname, ", bio=", bio, ", statusText=");
        builder.append(statusText);
        builder.append(", birthday=");
        builder.append(birthday);
        builder.append(", birthdayPrivacy=");
        builder.append(birthdayPrivacy);
        builder.append(", title=");
        builder.append(title);
        builder.append(", titleColor=");
        // Same helper pattern, covering titleColor, the titleBg label, titleBg and the
        // titleBgAlpha label.
        ApiPaths.appendAll(builder, titleColor, ", titleBg=", titleBg, ", titleBgAlpha=");
        builder.append(titleBgAlpha);
        builder.append(", titleAlpha=");
        builder.append(titleAlpha);
        builder.append(", titleShape=");
        // Same helper pattern, covering titleShape, the frame label, frame and the avatarUrl
        // label.
        ApiPaths.appendAll(builder, titleShape, ", frame=", frame, ", avatarUrl=");
        builder.append(avatarUrl);
        builder.append(", avatarVersion=");
        builder.append(avatarVersion);
        builder.append(", verified=");
        builder.append(verified);
        builder.append(", isAdmin=");
        builder.append(isAdmin);
        builder.append(", premiumLevel=");
        builder.append(premiumLevel);
        builder.append(", premiumBadgeColor=");
        builder.append(premiumBadgeColor);
        builder.append(", premiumBadgeHidden=");
        builder.append(premiumBadgeHidden);
        builder.append(", statusSticker=");
        builder.append(statusSticker);
        builder.append(", background=");
        builder.append(background);
        builder.append(", profileStyle=");
        builder.append(profileStyle);
        builder.append(", layout=");
        builder.append(layout);
        builder.append(", trialAvailable=");
        builder.append(trialAvailable);
        builder.append(", locale=");
        // Same helper pattern, covering locale, the theme label, theme and the tagPrivacy label.
        // The chained appends below finish the remaining fields and close the parenthesis.
        ApiPaths.appendAll(builder, locale, ", theme=", theme, ", tagPrivacy=");
        // The output includes email, phone and googleEmail verbatim, so anything that logs this
        // string carries those values.
        return builder.append(tagPrivacy).append(", invitePrivacy=").append(invitePrivacy).append(", lastSeenPrivacy=").append(lastSeenPrivacy)
                .append(", discoveryPrivacy=").append(discoveryPrivacy).append(", ghostUntil=").append(ghostUntil).append(", presenceHidden=")
                .append(presenceHidden).append(", airlock=").append(airlock).append(", email=").append(email).append(", emailVerified=")
                .append(emailVerified).append(", phone=").append(phone).append(", hasPassword=").append(hasPassword).append(", googleEmail=")
                .append(googleEmail).append(", memberSince=").append(memberSince).append(", features=").append(features).append(", legalPending=")
                .append(legalPending).append(", realtime=").append(realtime).append(")").toString();
    }

    /**
     * Serializer for Self. A single shared instance holds one static descriptor, and every method
     * indexes elements by the positions registered in the static block.
     */
    public static final class $serializer implements GeneratedSerializer {
        /**
         * The single instance, created in the static block before the descriptor so that the
         * descriptor can reference its owning serializer.
         */
        public static final $serializer INSTANCE;
        /**
         * Shared by every decode and encode call. It is built once and only read afterwards.
         */
        private static final SerialDescriptor descriptor;

        static {
            // The private constructor means this is the only instance.
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Serial name "app.velvilin.lite.api.Self" with capacity 44. The capacity must equal
            // the number of addElement calls below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.Self", serializer, 44);
            // The boolean argument marks whether an element is optional. id is the only one passed
            // false, which makes it the only required element.
            pluginGeneratedSerialDescriptor.addElement("id", false);
            // Every element from here on is optional. When one is absent, the masked constructor
            // supplies its default.
            pluginGeneratedSerialDescriptor.addElement("username", true);
            pluginGeneratedSerialDescriptor.addElement("nickname", true);
            pluginGeneratedSerialDescriptor.addElement("bio", true);
            pluginGeneratedSerialDescriptor.addElement("statusText", true);
            pluginGeneratedSerialDescriptor.addElement("birthday", true);
            pluginGeneratedSerialDescriptor.addElement("birthdayPrivacy", true);
            pluginGeneratedSerialDescriptor.addElement("title", true);
            pluginGeneratedSerialDescriptor.addElement("titleColor", true);
            pluginGeneratedSerialDescriptor.addElement("titleBg", true);
            pluginGeneratedSerialDescriptor.addElement("titleBgAlpha", true);
            pluginGeneratedSerialDescriptor.addElement("titleAlpha", true);
            pluginGeneratedSerialDescriptor.addElement("titleShape", true);
            pluginGeneratedSerialDescriptor.addElement("frame", true);
            pluginGeneratedSerialDescriptor.addElement("avatarUrl", true);
            pluginGeneratedSerialDescriptor.addElement("avatarVersion", true);
            pluginGeneratedSerialDescriptor.addElement("verified", true);
            pluginGeneratedSerialDescriptor.addElement("isAdmin", true);
            pluginGeneratedSerialDescriptor.addElement("premiumLevel", true);
            pluginGeneratedSerialDescriptor.addElement("premiumBadgeColor", true);
            pluginGeneratedSerialDescriptor.addElement("premiumBadgeHidden", true);
            pluginGeneratedSerialDescriptor.addElement("statusSticker", true);
            pluginGeneratedSerialDescriptor.addElement("background", true);
            pluginGeneratedSerialDescriptor.addElement("profileStyle", true);
            pluginGeneratedSerialDescriptor.addElement("layout", true);
            pluginGeneratedSerialDescriptor.addElement("trialAvailable", true);
            pluginGeneratedSerialDescriptor.addElement("locale", true);
            pluginGeneratedSerialDescriptor.addElement("theme", true);
            pluginGeneratedSerialDescriptor.addElement("tagPrivacy", true);
            pluginGeneratedSerialDescriptor.addElement("invitePrivacy", true);
            pluginGeneratedSerialDescriptor.addElement("lastSeenPrivacy", true);
            pluginGeneratedSerialDescriptor.addElement("discoveryPrivacy", true);
            pluginGeneratedSerialDescriptor.addElement("ghostUntil", true);
            pluginGeneratedSerialDescriptor.addElement("presenceHidden", true);
            pluginGeneratedSerialDescriptor.addElement("airlock", true);
            pluginGeneratedSerialDescriptor.addElement("email", true);
            pluginGeneratedSerialDescriptor.addElement("emailVerified", true);
            pluginGeneratedSerialDescriptor.addElement("phone", true);
            pluginGeneratedSerialDescriptor.addElement("hasPassword", true);
            pluginGeneratedSerialDescriptor.addElement("googleEmail", true);
            pluginGeneratedSerialDescriptor.addElement("memberSince", true);
            pluginGeneratedSerialDescriptor.addElement("features", true);
            pluginGeneratedSerialDescriptor.addElement("legalPending", true);
            // The registration order 0–43 fixes each element's index. Reordering these lines
            // silently changes which case in deserialize and which slot in childSerializers
            // handles each name.
            pluginGeneratedSerialDescriptor.addElement("realtime", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * Decodes by asking the format for element indices until it reports -1, storing each value
         * in a local variable and marking its presence bit. It then builds Self through the masked
         * constructor, which applies defaults for unmarked elements.
         */
        public final Self deserialize(final Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            // Reads the static field directly instead of calling getDescriptor, so both refer to
            // the same object.
            final SerialDescriptor descriptor = $serializer.descriptor;
            final CompositeDecoder input = decoder.beginStructure(descriptor);
            // Reference locals start as null and primitives start as 0 or false. These starting
            // values are never used for absent elements, because the constructor checks the masks
            // and substitutes its own defaults.
            String theme = null;
            String legalPending = null;
            Features features = null;
            String ghostUntil = null;
            String email = null;
            String phone = null;
            String googleEmail = null;
            RealtimeSocket realtime = null;
            ProfileBackground background = null;
            ProfileStyle profileStyle = null;
            ProfileLayout layout = null;
            String memberSince = null;
            String locale = null;
            String username = null;
            String nickname = null;
            String bio = null;
            String statusText = null;
            Birthday birthday = null;
            String title = null;
            String titleColor = null;
            String titleBg = null;
            Integer titleBgAlpha = null;
            Integer titleAlpha = null;
            String titleShape = null;
            String frame = null;
            String avatarUrl = null;
            Long avatarVersion = null;
            String premiumBadgeColor = null;
            StickerRef statusSticker = null;
            // seen0 and seen1 are presence masks: element i sets bit i of seen0 for i 0–31, and
            // bit (i − 32) of seen1 for i 32–43.
            int seen1 = 0;
            boolean reading = true;
            int seen0 = 0;
            int id = 0;
            int birthdayPrivacy = 0;
            boolean verified = false;
            boolean isAdmin = false;
            int premiumLevel = 0;
            boolean premiumBadgeHidden = false;
            boolean trialAvailable = false;
            int tagPrivacy = 0;
            int invitePrivacy = 0;
            int lastSeenPrivacy = 0;
            int discoveryPrivacy = 0;
            boolean presenceHidden = false;
            boolean airlock = false;
            boolean emailVerified = false;
            boolean hasPassword = false;
            // The loop runs until the decoder signals the end of the structure, so elements may
            // arrive in any order. A repeated element overwrites the earlier local, and the last
            // decoded value is kept.
            while (reading) {
                final int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    // -1 is the decoder's "no more elements" index, which ends the loop.
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        // Decoded as a plain int, so a null id in the input fails inside the
                        // decoder instead of reaching the constructor.
                        id = input.decodeIntElement(descriptor, 0);
                        // Setting bit 1 is what satisfies the constructor's required-field check
                        // for id.
                        seen0 |= 1;
                        continue;
                    case 1:
                        // Decoded as a non-nullable string, so username and nickname cannot be set
                        // to null through this path.
                        username = input.decodeStringElement(descriptor, 1);
                        seen0 |= 2;
                        continue;
                    case 2:
                        nickname = input.decodeStringElement(descriptor, 2);
                        seen0 |= 4;
                        continue;
                    case 3:
                        // For nullable elements, the current local is passed as the previous
                        // value, and the decoder returns either the new value or null.
                        bio = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, bio);
                        seen0 |= 8;
                        continue;
                    case 4:
                        statusText = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, statusText);
                        // The mask bit always equals 1 shifted left by the element index. For
                        // example, index 4 sets 1 << 4 = 0x10.
                        seen0 |= 0x10;
                        continue;
                    case 5:
                        birthday = (Birthday) input.decodeNullableSerializableElement(descriptor, 5, Birthday.Serializer.INSTANCE, birthday);
                        seen0 |= 0x20;
                        continue;
                    case 6:
                        birthdayPrivacy = input.decodeIntElement(descriptor, 6);
                        seen0 |= 0x40;
                        continue;
                    case 7:
                        title = (String) input.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, title);
                        seen0 |= 0x80;
                        continue;
                    case 8:
                        titleColor = (String) input.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, titleColor);
                        seen0 |= 0x100;
                        continue;
                    case 9:
                        titleBg = (String) input.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, titleBg);
                        seen0 |= 0x200;
                        continue;
                    case 10:
                        titleBgAlpha = (Integer) input.decodeNullableSerializableElement(descriptor, 10, IntSerializer.INSTANCE, titleBgAlpha);
                        seen0 |= 0x400;
                        continue;
                    case 11:
                        titleAlpha = (Integer) input.decodeNullableSerializableElement(descriptor, 11, IntSerializer.INSTANCE, titleAlpha);
                        seen0 |= 0x800;
                        continue;
                    case 12:
                        titleShape = (String) input.decodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, titleShape);
                        seen0 |= 0x1000;
                        continue;
                    case 13:
                        frame = (String) input.decodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, frame);
                        seen0 |= 0x2000;
                        continue;
                    case 14:
                        avatarUrl = (String) input.decodeNullableSerializableElement(descriptor, 14, StringSerializer.INSTANCE, avatarUrl);
                        seen0 |= 0x4000;
                        continue;
                    case 15:
                        avatarVersion = (Long) input.decodeNullableSerializableElement(descriptor, 15, LongSerializer.INSTANCE, avatarVersion);
                        // Index 15 sets 1 << 15 = 0x8000, matching the constructor's test against
                        // 32768.
                        seen0 |= 0x8000;
                        continue;
                    case 16:
                        verified = input.decodeBooleanElement(descriptor, 16);
                        seen0 |= 0x10000;
                        continue;
                    case 17:
                        isAdmin = input.decodeBooleanElement(descriptor, 17);
                        seen0 |= 0x20000;
                        continue;
                    case 18:
                        premiumLevel = input.decodeIntElement(descriptor, 18);
                        seen0 |= 0x40000;
                        continue;
                    case 19:
                        premiumBadgeColor = (String) input.decodeNullableSerializableElement(descriptor, 19, StringSerializer.INSTANCE, premiumBadgeColor);
                        seen0 |= 0x80000;
                        continue;
                    case 20:
                        premiumBadgeHidden = input.decodeBooleanElement(descriptor, 20);
                        seen0 |= 0x100000;
                        continue;
                    case 21:
                        statusSticker = (StickerRef) input.decodeNullableSerializableElement(descriptor, 21, StickerRef.$serializer.INSTANCE, statusSticker);
                        seen0 |= 0x200000;
                        continue;
                    case 22:
                        background = (ProfileBackground) input.decodeNullableSerializableElement(descriptor, 22, ProfileBackground.$serializer.INSTANCE, background);
                        seen0 |= 0x400000;
                        continue;
                    case 23:
                        profileStyle = (ProfileStyle) input.decodeNullableSerializableElement(descriptor, 23, ProfileStyle.$serializer.INSTANCE, profileStyle);
                        seen0 |= 0x800000;
                        continue;
                    case 24:
                        layout = (ProfileLayout) input.decodeNullableSerializableElement(descriptor, 24, ProfileLayout.$serializer.INSTANCE, layout);
                        seen0 |= 0x1000000;
                        continue;
                    case 25:
                        trialAvailable = input.decodeBooleanElement(descriptor, 25);
                        seen0 |= 0x2000000;
                        continue;
                    case 26:
                        locale = (String) input.decodeNullableSerializableElement(descriptor, 26, StringSerializer.INSTANCE, locale);
                        seen0 |= 0x4000000;
                        continue;
                    case 27:
                        theme = (String) input.decodeNullableSerializableElement(descriptor, 27, StringSerializer.INSTANCE, theme);
                        seen0 |= 0x8000000;
                        continue;
                    case 28:
                        tagPrivacy = input.decodeIntElement(descriptor, 28);
                        seen0 |= 0x10000000;
                        continue;
                    case 29:
                        invitePrivacy = input.decodeIntElement(descriptor, 29);
                        seen0 |= 0x20000000;
                        continue;
                    case 30:
                        // Index 30 sets 1 << 30 = 0x40000000.
                        lastSeenPrivacy = input.decodeIntElement(descriptor, 30);
                        seen0 |= 0x40000000;
                        continue;
                    case 31:
                        discoveryPrivacy = input.decodeIntElement(descriptor, 31);
                        // Index 31 needs 1 << 31, which as a Java int is the sign bit,
                        // Integer.MIN_VALUE.
                        seen0 |= Integer.MIN_VALUE;
                        continue;
                    case 32:
                        ghostUntil = (String) input.decodeNullableSerializableElement(descriptor, 32, StringSerializer.INSTANCE, ghostUntil);
                        // From index 32 on, bits go into seen1 starting again at 1. For example,
                        // index 32 sets seen1 bit 1 << 0.
                        seen1 |= 1;
                        continue;
                    case 33:
                        presenceHidden = input.decodeBooleanElement(descriptor, 33);
                        seen1 |= 2;
                        continue;
                    case 34:
                        airlock = input.decodeBooleanElement(descriptor, 34);
                        seen1 |= 4;
                        continue;
                    case 35:
                        email = (String) input.decodeNullableSerializableElement(descriptor, 35, StringSerializer.INSTANCE, email);
                        seen1 |= 8;
                        continue;
                    case 36:
                        emailVerified = input.decodeBooleanElement(descriptor, 36);
                        seen1 |= 0x10;
                        continue;
                    case 37:
                        phone = (String) input.decodeNullableSerializableElement(descriptor, 37, StringSerializer.INSTANCE, phone);
                        seen1 |= 0x20;
                        continue;
                    case 38:
                        hasPassword = input.decodeBooleanElement(descriptor, 38);
                        seen1 |= 0x40;
                        continue;
                    case 39:
                        googleEmail = (String) input.decodeNullableSerializableElement(descriptor, 39, StringSerializer.INSTANCE, googleEmail);
                        seen1 |= 0x80;
                        continue;
                    case 40:
                        memberSince = (String) input.decodeNullableSerializableElement(descriptor, 40, StringSerializer.INSTANCE, memberSince);
                        seen1 |= 0x100;
                        continue;
                    case 41:
                        // features is the only object element decoded without a null wrapper, so
                        // an explicit null in the input fails here instead of producing a null
                        // field.
                        features = (Features) input.decodeSerializableElement(descriptor, 41, Features.$serializer.INSTANCE, features);
                        seen1 |= 0x200;
                        continue;
                    case 42:
                        legalPending = (String) input.decodeNullableSerializableElement(descriptor, 42, StringSerializer.INSTANCE, legalPending);
                        seen1 |= 0x400;
                        continue;
                    case 43:
                        realtime = (RealtimeSocket) input.decodeNullableSerializableElement(descriptor, 43, RealtimeSocket.$serializer.INSTANCE, realtime);
                        // Index 43 sets 1 << (43 − 32) = 1 << 11 = 0x800.
                        seen1 |= 0x800;
                        continue;
                    default:
                        // Any index outside 0–43 that the decoder reports is rejected with
                        // UnknownFieldException carrying that index.
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure before construction, so a decoder error at the end surfaces
            // before any object exists.
            input.endStructure(descriptor);
            // Arguments follow element order, preceded by the two masks. The constructor fills
            // defaults for each element whose bit is clear and throws if id's bit is missing.
            return new Self(seen0, seen1, id, username, nickname, bio, statusText, birthday, birthdayPrivacy, title, titleColor, titleBg, titleBgAlpha, titleAlpha, titleShape, frame, avatarUrl, avatarVersion, verified, isAdmin, premiumLevel, premiumBadgeColor, premiumBadgeHidden, statusSticker, background, profileStyle, layout, trialAvailable, locale, theme, tagPrivacy, invitePrivacy, lastSeenPrivacy, discoveryPrivacy, ghostUntil, presenceHidden, airlock, email, emailVerified, phone, hasPassword, googleEmail, memberSince, features, legalPending, realtime);
        }

        /**
         * Returns one serializer per element, with array slot i matching descriptor index i.
         * Nullable elements are wrapped with getNullable, while id, the int and boolean flags,
         * username, nickname and features use bare serializers because those fields cannot be
         * null.
         */
        @Override
        public final KSerializer[] childSerializers() {
            final IntSerializer intSerializer = IntSerializer.INSTANCE;
            final StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Each nullable wrapper is obtained separately, but they all wrap the same
            // StringSerializer instance.
            final KSerializer bioSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            final KSerializer statusTextSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            final KSerializer birthdaySerializer = BuiltinSerializersKt.getNullable(Birthday.Serializer.INSTANCE);
            final KSerializer titleSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            final KSerializer titleColorSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            final KSerializer titleBgSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            final KSerializer titleBgAlphaSerializer = BuiltinSerializersKt.getNullable(intSerializer);
            final KSerializer titleAlphaSerializer = BuiltinSerializersKt.getNullable(intSerializer);
            final KSerializer titleShapeSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            final KSerializer frameSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            final KSerializer avatarUrlSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            final KSerializer avatarVersionSerializer = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
            final KSerializer premiumBadgeColorSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            final KSerializer statusStickerSerializer = BuiltinSerializersKt.getNullable(StickerRef.$serializer.INSTANCE);
            final KSerializer backgroundSerializer = BuiltinSerializersKt.getNullable(ProfileBackground.$serializer.INSTANCE);
            final KSerializer profileStyleSerializer = BuiltinSerializersKt.getNullable(ProfileStyle.$serializer.INSTANCE);
            final KSerializer layoutSerializer = BuiltinSerializersKt.getNullable(ProfileLayout.$serializer.INSTANCE);
            final KSerializer localeSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            final KSerializer themeSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            final KSerializer ghostUntilSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer emailSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer phoneSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer googleEmailSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer memberSinceSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer legalPendingSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer realtimeSerializer = BuiltinSerializersKt.getNullable(RealtimeSocket.$serializer.INSTANCE);
            // Size 44 matches the descriptor's element count. A missing slot would leave a null
            // entry in the array.
            final KSerializer[] serializers = new KSerializer[44];
            serializers[0] = intSerializer;
            serializers[1] = stringSerializer;
            // username (1) and nickname (2) share the non-nullable string serializer, which
            // matches their decodeStringElement calls.
            serializers[2] = stringSerializer;
            serializers[3] = bioSerializer;
            serializers[4] = statusTextSerializer;
            serializers[5] = birthdaySerializer;
            serializers[6] = intSerializer;
            serializers[7] = titleSerializer;
            serializers[8] = titleColorSerializer;
            serializers[9] = titleBgSerializer;
            serializers[10] = titleBgAlphaSerializer;
            serializers[11] = titleAlphaSerializer;
            serializers[12] = titleShapeSerializer;
            serializers[13] = frameSerializer;
            serializers[14] = avatarUrlSerializer;
            serializers[15] = avatarVersionSerializer;
            final BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            serializers[16] = booleanSerializer;
            serializers[17] = booleanSerializer;
            serializers[18] = intSerializer;
            serializers[19] = premiumBadgeColorSerializer;
            serializers[20] = booleanSerializer;
            serializers[21] = statusStickerSerializer;
            serializers[22] = backgroundSerializer;
            serializers[23] = profileStyleSerializer;
            serializers[24] = layoutSerializer;
            serializers[25] = booleanSerializer;
            serializers[26] = localeSerializer;
            serializers[27] = themeSerializer;
            serializers[28] = intSerializer;
            serializers[29] = intSerializer;
            serializers[30] = intSerializer;
            serializers[31] = intSerializer;
            serializers[32] = ghostUntilSerializer;
            serializers[33] = booleanSerializer;
            serializers[34] = booleanSerializer;
            serializers[35] = emailSerializer;
            serializers[36] = booleanSerializer;
            serializers[37] = phoneSerializer;
            serializers[38] = booleanSerializer;
            serializers[39] = googleEmailSerializer;
            serializers[40] = memberSinceSerializer;
            // Bare Features serializer, which matches decodeSerializableElement and the
            // non-nullable field.
            serializers[41] = Features.$serializer.INSTANCE;
            serializers[42] = legalPendingSerializer;
            serializers[43] = realtimeSerializer;
            return serializers;
        }

        /**
         * Always writes id, then writes every other element only when the format asks for defaults
         * or the value differs from the constructor's default. Defaults omitted on encode
         * therefore come back as the same values on decode.
         */
        public final void serialize(final Encoder encoder, final Self self) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            // The value parameter is checked under the name "value", so a null Self fails before
            // any output starts.
            Intrinsics.checkNotNullParameter(self, "value");
            final SerialDescriptor descriptor = getDescriptor();
            final CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeIntElement(descriptor, 0, self.id);
            // shouldEncodeElementDefault lets the format force defaults, for example a Json
            // configured to encode defaults. Otherwise the format's default rule applies.
            boolean encodeUsernameDefault = output.shouldEncodeElementDefault(descriptor, 1);
            String username = self.username;
            String nickname = self.nickname;
            // username is skipped only when it equals "", the same default the constructor assigns
            // when the element is absent.
            if (encodeUsernameDefault || !Intrinsics.areEqual(username, "")) {
                output.encodeStringElement(descriptor, 1, username);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(nickname, "")) {
                output.encodeStringElement(descriptor, 2, nickname);
            }
            // Nullable elements are skipped when null, because null is their default. For example,
            // a Self with bio null and defaults not forced produces no bio element, and decoding
            // then leaves bio null again.
            if (output.shouldEncodeElementDefault(descriptor, 3) || self.bio != null) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, self.bio);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || self.statusText != null) {
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, self.statusText);
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || self.birthday != null) {
                output.encodeNullableSerializableElement(descriptor, 5, Birthday.Serializer.INSTANCE, self.birthday);
            }
            // The omit test compares against 1, birthdayPrivacy's default. A value of 0 is written
            // out, while 1 is dropped and restored by the constructor.
            if (output.shouldEncodeElementDefault(descriptor, 6) || self.birthdayPrivacy != 1) {
                output.encodeIntElement(descriptor, 6, self.birthdayPrivacy);
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || self.title != null) {
                output.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, self.title);
            }
            if (output.shouldEncodeElementDefault(descriptor, 8) || self.titleColor != null) {
                output.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, self.titleColor);
            }
            if (output.shouldEncodeElementDefault(descriptor, 9) || self.titleBg != null) {
                output.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, self.titleBg);
            }
            if (output.shouldEncodeElementDefault(descriptor, 10) || self.titleBgAlpha != null) {
                output.encodeNullableSerializableElement(descriptor, 10, IntSerializer.INSTANCE, self.titleBgAlpha);
            }
            if (output.shouldEncodeElementDefault(descriptor, 11) || self.titleAlpha != null) {
                output.encodeNullableSerializableElement(descriptor, 11, IntSerializer.INSTANCE, self.titleAlpha);
            }
            if (output.shouldEncodeElementDefault(descriptor, 12) || self.titleShape != null) {
                output.encodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, self.titleShape);
            }
            if (output.shouldEncodeElementDefault(descriptor, 13) || self.frame != null) {
                output.encodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, self.frame);
            }
            if (output.shouldEncodeElementDefault(descriptor, 14) || self.avatarUrl != null) {
                output.encodeNullableSerializableElement(descriptor, 14, StringSerializer.INSTANCE, self.avatarUrl);
            }
            if (output.shouldEncodeElementDefault(descriptor, 15) || self.avatarVersion != null) {
                output.encodeNullableSerializableElement(descriptor, 15, LongSerializer.INSTANCE, self.avatarVersion);
            }
            // Booleans with a false default are written only when true, unless defaults are
            // forced.
            if (output.shouldEncodeElementDefault(descriptor, 16) || self.verified) {
                output.encodeBooleanElement(descriptor, 16, self.verified);
            }
            if (output.shouldEncodeElementDefault(descriptor, 17) || self.isAdmin) {
                output.encodeBooleanElement(descriptor, 17, self.isAdmin);
            }
            // Int flags with a 0 default are written only when nonzero.
            if (output.shouldEncodeElementDefault(descriptor, 18) || self.premiumLevel != 0) {
                output.encodeIntElement(descriptor, 18, self.premiumLevel);
            }
            if (output.shouldEncodeElementDefault(descriptor, 19) || self.premiumBadgeColor != null) {
                output.encodeNullableSerializableElement(descriptor, 19, StringSerializer.INSTANCE, self.premiumBadgeColor);
            }
            if (output.shouldEncodeElementDefault(descriptor, 20) || self.premiumBadgeHidden) {
                output.encodeBooleanElement(descriptor, 20, self.premiumBadgeHidden);
            }
            if (output.shouldEncodeElementDefault(descriptor, 21) || self.statusSticker != null) {
                output.encodeNullableSerializableElement(descriptor, 21, StickerRef.$serializer.INSTANCE, self.statusSticker);
            }
            if (output.shouldEncodeElementDefault(descriptor, 22) || self.background != null) {
                output.encodeNullableSerializableElement(descriptor, 22, ProfileBackground.$serializer.INSTANCE, self.background);
            }
            if (output.shouldEncodeElementDefault(descriptor, 23) || self.profileStyle != null) {
                output.encodeNullableSerializableElement(descriptor, 23, ProfileStyle.$serializer.INSTANCE, self.profileStyle);
            }
            if (output.shouldEncodeElementDefault(descriptor, 24) || self.layout != null) {
                output.encodeNullableSerializableElement(descriptor, 24, ProfileLayout.$serializer.INSTANCE, self.layout);
            }
            if (output.shouldEncodeElementDefault(descriptor, 25) || self.trialAvailable) {
                output.encodeBooleanElement(descriptor, 25, self.trialAvailable);
            }
            if (output.shouldEncodeElementDefault(descriptor, 26) || self.locale != null) {
                output.encodeNullableSerializableElement(descriptor, 26, StringSerializer.INSTANCE, self.locale);
            }
            if (output.shouldEncodeElementDefault(descriptor, 27) || self.theme != null) {
                output.encodeNullableSerializableElement(descriptor, 27, StringSerializer.INSTANCE, self.theme);
            }
            if (output.shouldEncodeElementDefault(descriptor, 28) || self.tagPrivacy != 0) {
                output.encodeIntElement(descriptor, 28, self.tagPrivacy);
            }
            if (output.shouldEncodeElementDefault(descriptor, 29) || self.invitePrivacy != 0) {
                output.encodeIntElement(descriptor, 29, self.invitePrivacy);
            }
            if (output.shouldEncodeElementDefault(descriptor, 30) || self.lastSeenPrivacy != 0) {
                output.encodeIntElement(descriptor, 30, self.lastSeenPrivacy);
            }
            if (output.shouldEncodeElementDefault(descriptor, 31) || self.discoveryPrivacy != 0) {
                output.encodeIntElement(descriptor, 31, self.discoveryPrivacy);
            }
            if (output.shouldEncodeElementDefault(descriptor, 32) || self.ghostUntil != null) {
                output.encodeNullableSerializableElement(descriptor, 32, StringSerializer.INSTANCE, self.ghostUntil);
            }
            if (output.shouldEncodeElementDefault(descriptor, 33) || self.presenceHidden) {
                output.encodeBooleanElement(descriptor, 33, self.presenceHidden);
            }
            if (output.shouldEncodeElementDefault(descriptor, 34) || self.airlock) {
                output.encodeBooleanElement(descriptor, 34, self.airlock);
            }
            if (output.shouldEncodeElementDefault(descriptor, 35) || self.email != null) {
                output.encodeNullableSerializableElement(descriptor, 35, StringSerializer.INSTANCE, self.email);
            }
            if (output.shouldEncodeElementDefault(descriptor, 36) || self.emailVerified) {
                output.encodeBooleanElement(descriptor, 36, self.emailVerified);
            }
            if (output.shouldEncodeElementDefault(descriptor, 37) || self.phone != null) {
                output.encodeNullableSerializableElement(descriptor, 37, StringSerializer.INSTANCE, self.phone);
            }
            // The test is inverted because hasPassword defaults to true: a true value is omitted,
            // and a false value is written so that decoding does not restore true.
            if (output.shouldEncodeElementDefault(descriptor, 38) || !self.hasPassword) {
                output.encodeBooleanElement(descriptor, 38, self.hasPassword);
            }
            if (output.shouldEncodeElementDefault(descriptor, 39) || self.googleEmail != null) {
                output.encodeNullableSerializableElement(descriptor, 39, StringSerializer.INSTANCE, self.googleEmail);
            }
            if (output.shouldEncodeElementDefault(descriptor, 40) || self.memberSince != null) {
                output.encodeNullableSerializableElement(descriptor, 40, StringSerializer.INSTANCE, self.memberSince);
            }
            // Builds a fresh Features to compare by equals against the default. A features object
            // equal to new Features() is omitted, and the constructor recreates that default on
            // decode.
            if (output.shouldEncodeElementDefault(descriptor, 41) || !Intrinsics.areEqual(self.features, new Features())) {
                output.encodeSerializableElement(descriptor, 41, Features.$serializer.INSTANCE, self.features);
            }
            if (output.shouldEncodeElementDefault(descriptor, 42) || self.legalPending != null) {
                output.encodeNullableSerializableElement(descriptor, 42, StringSerializer.INSTANCE, self.legalPending);
            }
            if (output.shouldEncodeElementDefault(descriptor, 43) || self.realtime != null) {
                output.encodeNullableSerializableElement(descriptor, 43, RealtimeSocket.$serializer.INSTANCE, self.realtime);
            }
            // Closes the structure after all 44 possible elements have been considered in index
            // order.
            output.endStructure(descriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            // Returns the shared static descriptor built in the static block.
            return descriptor;
        }

        /**
         * Private, so INSTANCE is the only serializer object.
         */
        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Self has no type parameters, so this returns the library's shared empty array.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(final Encoder encoder, final Object value) {
            // Untyped entry point used through the KSerializer interface. It casts and delegates,
            // so passing anything other than a Self throws ClassCastException.
            serialize(encoder, (Self) value);
        }
    }

    /**
     * Exposes the serializer in Kotlin's Self.serializer() form. The static serializer() above
     * forwards here.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            // Always the same singleton, never a new serializer.
            return $serializer.INSTANCE;
        }
    }

    /**
     * Takes two presence masks plus one argument per element in index order. Each field is set
     * from its argument when the matching bit is set, and from a fixed default otherwise. Callers
     * must pass masks built with the same bit layout deserialize uses, or the wrong fields take
     * defaults.
     */
    public Self(int seen0, int seen1, int id, String username, String nickname, String bio, String statusText, Birthday birthday, int birthdayPrivacy, String title, String titleColor, String titleBg, Integer titleBgAlpha, Integer titleAlpha, String titleShape, String frame, String avatarUrl, Long avatarVersion, boolean verified, boolean isAdmin, int premiumLevel, String premiumBadgeColor, boolean premiumBadgeHidden, StickerRef statusSticker, ProfileBackground background, ProfileStyle profileStyle, ProfileLayout layout, boolean trialAvailable, String locale, String theme, int tagPrivacy, int invitePrivacy, int lastSeenPrivacy, int discoveryPrivacy, String ghostUntil, boolean presenceHidden, boolean airlock, String email, boolean emailVerified, String phone, boolean hasPassword, String googleEmail, String memberSince, Features features, String legalPending, RealtimeSocket realtime) {
        // Bit 1 of seen0 is id's presence flag. If that bit is clear, construction stops here
        // before any field is assigned.
        if (1 != (seen0 & 1)) {
            // The second array gives the required-bit masks (only bit 1 in seen0, none in seen1).
            // The helper uses them with the descriptor to name the missing elements in a
            // MissingFieldException.
            PluginExceptionsKt.throwArrayMissingFieldException(new int[]{seen0, seen1}, new int[]{1, 0}, $serializer.INSTANCE.getDescriptor());
            // The helper always throws; this statement exists only so Java accepts that the branch
            // ends here and does not fall through.
            throw null;
        }
        this.id = id;
        // The bit for username is clear, so it falls back to the empty string that serialize also
        // treats as its default.
        if ((seen0 & 2) == 0) {
            this.username = "";
        } else {
            this.username = username;
        }
        if ((seen0 & 4) == 0) {
            this.nickname = "";
        } else {
            this.nickname = nickname;
        }
        if ((seen0 & 8) == 0) {
            this.bio = null;
        } else {
            this.bio = bio;
        }
        if ((seen0 & 16) == 0) {
            this.statusText = null;
        } else {
            this.statusText = statusText;
        }
        if ((seen0 & 32) == 0) {
            this.birthday = null;
        } else {
            this.birthday = birthday;
        }
        // birthdayPrivacy's fallback is 1. For example, seen0 = 0x1 (only id present) yields
        // birthdayPrivacy 1, premiumLevel 0 and all nullable fields null.
        if ((seen0 & 64) == 0) {
            this.birthdayPrivacy = 1;
        } else {
            this.birthdayPrivacy = birthdayPrivacy;
        }
        if ((seen0 & 128) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((seen0 & 256) == 0) {
            this.titleColor = null;
        } else {
            this.titleColor = titleColor;
        }
        if ((seen0 & 512) == 0) {
            this.titleBg = null;
        } else {
            this.titleBg = titleBg;
        }
        if ((seen0 & 1024) == 0) {
            this.titleBgAlpha = null;
        } else {
            this.titleBgAlpha = titleBgAlpha;
        }
        if ((seen0 & 2048) == 0) {
            this.titleAlpha = null;
        } else {
            this.titleAlpha = titleAlpha;
        }
        if ((seen0 & 4096) == 0) {
            this.titleShape = null;
        } else {
            this.titleShape = titleShape;
        }
        if ((seen0 & 8192) == 0) {
            this.frame = null;
        } else {
            this.frame = frame;
        }
        if ((seen0 & 16384) == 0) {
            this.avatarUrl = null;
        } else {
            this.avatarUrl = avatarUrl;
        }
        // The literal 32768 is 1 << 15, the bit deserialize sets for avatarVersion.
        if ((32768 & seen0) == 0) {
            this.avatarVersion = null;
        } else {
            this.avatarVersion = avatarVersion;
        }
        if ((65536 & seen0) == 0) {
            this.verified = false;
        } else {
            this.verified = verified;
        }
        if ((131072 & seen0) == 0) {
            this.isAdmin = false;
        } else {
            this.isAdmin = isAdmin;
        }
        if ((262144 & seen0) == 0) {
            this.premiumLevel = 0;
        } else {
            this.premiumLevel = premiumLevel;
        }
        if ((524288 & seen0) == 0) {
            this.premiumBadgeColor = null;
        } else {
            this.premiumBadgeColor = premiumBadgeColor;
        }
        if ((1048576 & seen0) == 0) {
            this.premiumBadgeHidden = false;
        } else {
            this.premiumBadgeHidden = premiumBadgeHidden;
        }
        if ((2097152 & seen0) == 0) {
            this.statusSticker = null;
        } else {
            this.statusSticker = statusSticker;
        }
        if ((4194304 & seen0) == 0) {
            this.background = null;
        } else {
            this.background = background;
        }
        if ((8388608 & seen0) == 0) {
            this.profileStyle = null;
        } else {
            this.profileStyle = profileStyle;
        }
        if ((16777216 & seen0) == 0) {
            this.layout = null;
        } else {
            this.layout = layout;
        }
        if ((33554432 & seen0) == 0) {
            this.trialAvailable = false;
        } else {
            this.trialAvailable = trialAvailable;
        }
        if ((67108864 & seen0) == 0) {
            this.locale = null;
        } else {
            this.locale = locale;
        }
        if ((134217728 & seen0) == 0) {
            this.theme = null;
        } else {
            this.theme = theme;
        }
        if ((268435456 & seen0) == 0) {
            this.tagPrivacy = 0;
        } else {
            this.tagPrivacy = tagPrivacy;
        }
        if ((536870912 & seen0) == 0) {
            this.invitePrivacy = 0;
        } else {
            this.invitePrivacy = invitePrivacy;
        }
        if ((1073741824 & seen0) == 0) {
            this.lastSeenPrivacy = 0;
        } else {
            this.lastSeenPrivacy = lastSeenPrivacy;
        }
        // discoveryPrivacy's bit is the sign bit, so the test masks with Integer.MIN_VALUE rather
        // than a positive literal.
        if ((seen0 & Integer.MIN_VALUE) == 0) {
            this.discoveryPrivacy = 0;
        } else {
            this.discoveryPrivacy = discoveryPrivacy;
        }
        // From here on the masks switch to seen1, with bit 1 for element 32 (ghostUntil).
        if ((seen1 & 1) == 0) {
            this.ghostUntil = null;
        } else {
            this.ghostUntil = ghostUntil;
        }
        if ((seen1 & 2) == 0) {
            this.presenceHidden = false;
        } else {
            this.presenceHidden = presenceHidden;
        }
        if ((seen1 & 4) == 0) {
            this.airlock = false;
        } else {
            this.airlock = airlock;
        }
        if ((seen1 & 8) == 0) {
            this.email = null;
        } else {
            this.email = email;
        }
        if ((seen1 & 16) == 0) {
            this.emailVerified = false;
        } else {
            this.emailVerified = emailVerified;
        }
        if ((seen1 & 32) == 0) {
            this.phone = null;
        } else {
            this.phone = phone;
        }
        // Evaluates to true when the element was absent, and to the decoded value when it was
        // present. For example, seen1 = 0 gives true, while seen1 = 0x40 with hasPassword false
        // gives false.
        this.hasPassword = (seen1 & 64) == 0 || hasPassword;
        if ((seen1 & 128) == 0) {
            this.googleEmail = null;
        } else {
            this.googleEmail = googleEmail;
        }
        if ((seen1 & 256) == 0) {
            this.memberSince = null;
        } else {
            this.memberSince = memberSince;
        }
        // The branch is written with the check reversed, but the effect matches the others: a
        // decoded value when bit 512 is set, and a fresh default Features when it is clear.
        if ((seen1 & 512) != 0) {
            this.features = features;
        } else {
            this.features = new Features();
        }
        if ((seen1 & 1024) == 0) {
            this.legalPending = null;
        } else {
            this.legalPending = legalPending;
        }
        // Bit 2048 is 1 << 11, element 43's position in seen1, and it is the last element handled.
        if ((seen1 & 2048) == 0) {
            this.realtime = null;
        } else {
            this.realtime = realtime;
        }
    }
}
