/*
 * Collects values from coroutine flows and routes each one to the screen chosen by kind: a premium
 * screen refresh, a conversation list update, a one-time consent dialog, a state holder update, a
 * full profile render, or, for any other kind, capturing the first value and stopping the flow.
 * emit never suspends; it returns Unit at once, except that the default branch throws
 * AbortFlowException after storing the value. kind and target are fixed at construction and must
 * match, because each branch casts target to a different type.
 */
package common;

import app.velvilin.lite.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.telephony.PhoneNumberUtils;
import android.text.format.DateUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.factory.ActionDispatcher;
import app.velvilin.lite.api.Birthday;
import app.velvilin.lite.api.Look;
import app.velvilin.lite.api.ProfileBackground;
import app.velvilin.lite.api.ProfileBanner;
import app.velvilin.lite.api.ProfileLayout;
import app.velvilin.lite.api.ProfileStyle;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.api.StickerRef;
import app.velvilin.lite.ui.NameLine;
import app.velvilin.lite.ui.PremiumActivity;
import app.velvilin.lite.ui.PremiumCompanion;
import app.velvilin.lite.ui.frames.FramedAvatarView;
import app.velvilin.lite.ui.main.MainActivity;
import app.velvilin.lite.ui.profile.ProfileBackgroundView;
import app.velvilin.lite.ui.profile.ProfileGridView;
import kotlin.Unit;
import databinding.ProfileBinding;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import screens.ConversationListFragment;
import screens.FaceKey;
import screens.MainActivityClickListener;
import chat.SuspendContinuation;
import app.account.Analytics;
import app.account.ConversationsState;
import dates.DateParsing;
import util.UiUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.AbortFlowException;
import formatting.ViewUtils;
import installation.ViewBuilder;
import helpers.MessageUi;
import androidx.core.view.ViewGroupKt;
import joins.PathConcat;
import app.badge.ProfileClickListener;
import app.badge.ProfileFragment;
import app.badge.ProfileLayouts;
import kotlin.jvm.internal.Intrinsics;
import state.UiStateHolder;
import themes.ThemeColors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class ProfileSuspendLambda implements FlowCollector {
    /**
     * Kind 0 expects a PremiumActivity target, 1 a ConversationListFragment, 2 a MainActivity, 3 a
     * UiStateHolder, 4 a ProfileFragment, and any other value a Ref.ObjectRef.
     */
    public final int kind;
    /**
     * Cast on every emit, so a target of the wrong type for kind throws ClassCastException on the
     * first value rather than at construction.
     */
    public final Object target;

    public ProfileSuspendLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0:
                Self self = (Self) obj;
                PremiumCompanion premiumCompanion = PremiumActivity.Companion;
                ((PremiumActivity) this.target).refreshViews();
                return Unit.INSTANCE;
            case 1:
                ConversationsState conversationsState = (ConversationsState) obj;
                ConversationListFragment conversationListFragment = (ConversationListFragment) this.target;
                // The state is saved on the fragment before updateList runs, so anything reading
                // listState during or after the update sees this emission.
                conversationListFragment.listState = conversationsState;
                conversationListFragment.updateList(conversationsState);
                return Unit.INSTANCE;
            case 2:
                Self account = (Self) obj;
                // Nothing is shown for a null account or one with no pending legal item; the check
                // runs on every emission, so the dialog appears as soon as a matching value
                // arrives.
                if ((account != null ? account.legalPending : null) != null) {
                    MainActivity mainActivity = (MainActivity) this.target;
                    if (!mainActivity.consentShown) {
                        // The flag is set before the dialog is built and this branch never clears
                        // it, so repeated emissions while the item stays pending do not stack
                        // further dialogs on the same activity.
                        mainActivity.consentShown = true;
                        LinearLayout linearLayout = new LinearLayout(mainActivity);
                        // Orientation 1 is vertical, so rows added through ViewBuilder stack top
                        // to bottom.
                        linearLayout.setOrientation(1);
                        ViewBuilder viewBuilder = new ViewBuilder(linearLayout);
                        String string = mainActivity.getString(2131755741);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        String string2 = mainActivity.getString(2131755742);
                        Context appContext = Analytics.appContext;
                        SharedPreferences sharedPreferences;
                        boolean analyticsEnabled;
                        // The switch starts from the saved analytics_enabled preference, which
                        // defaults to true; when Analytics has no application context, the
                        // in-memory analyticsEnabled value is used instead.
                        if (appContext != null && (sharedPreferences = appContext.getSharedPreferences("analytics", 0)) != null) {
                            analyticsEnabled = sharedPreferences.getBoolean("analytics_enabled", true);
                        } else {
                            analyticsEnabled = Analytics.analyticsEnabled;
                        }
                        viewBuilder.addSwitch(string, string2, analyticsEnabled, new ActionDispatcher(17));
                        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(mainActivity);
                        alertBuilder.setTitle(2131755748);
                        alertBuilder.setMessage(2131755743);
                        alertBuilder.setView(linearLayout);
                        alertBuilder.setPositiveButton(2131755745, new MainActivityClickListener(mainActivity, 0));
                        // The neutral button gets no listener here; its handler is attached after
                        // show, because getButton only returns a button once the dialog exists.
                        alertBuilder.setNeutralButton(2131755747, null);
                        // -3 is the neutral button. A listener set directly on the button replaces
                        // the default one that closes the dialog, so a tap runs ClickDispatcher
                        // and the dialog stays open unless that code closes it.
                        alertBuilder.show().getButton(-3).setOnClickListener(new ClickDispatcher(4, mainActivity));
                    }
                }
                return Unit.INSTANCE;
            case 3:
                ((UiStateHolder) this.target).state.set(obj);
                return Unit.INSTANCE;
            case 4:
                Self self2 = (Self) obj;
                // A null account leaves the profile screen as it was.
                if (self2 != null) {
                    ProfileFragment profileFragment = (ProfileFragment) this.target;
                    Context requireContext = profileFragment.requireContext();
                    ProfileBinding profileBinding = profileFragment.binding;
                    // binding is re-read and null-checked before each use, so if it is null,
                    // checkNotNull throws instead of drawing.
                    Intrinsics.checkNotNull(profileBinding);
                    ProfileBackground profileBackground = self2.background;
                    ProfileBackgroundView backgroundView = profileBinding.backgroundView;
                    String username = self2.username;
                    boolean onlineHidden = self2.presenceHidden;
                    StickerRef statusSticker = self2.statusSticker;
                    String bio = self2.bio;
                    int resolveThemeColor = ThemeColors.resolveThemeColor(requireContext, R.attr.colorSurface);
                    backgroundView.applyBackground(profileBackground, resolveThemeColor);
                    ProfileBinding profileBinding2 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding2);
                    Integer pickContrastColor = profileBinding2.backgroundView.pickContrastColor();
                    // This is the text and icon color for the whole render: the contrast color the
                    // background view picks, or the theme's colorOnSurface when that returns null.
                    // The same value feeds the tint and the name, status and handle styling.
                    int resolveThemeColor2 = pickContrastColor != null ? pickContrastColor.intValue() : ThemeColors.resolveThemeColor(requireContext, R.attr.colorOnSurface);
                    // Passed to each styling call to tell it whether the profile has its own
                    // background.
                    boolean hasBackground = profileBackground != null;
                    ProfileBinding profileBinding3 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding3);
                    profileBinding3.tintIcon.setImageTintList(ColorStateList.valueOf(resolveThemeColor2));
                    ProfileBinding profileBinding4 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding4);
                    FramedAvatarView avatarView = profileBinding4.avatarView;
                    FaceKey faceKey = new FaceKey('u', self2.id, self2.displayName(), self2.avatarUrl, self2.avatarVersion);
                    // The frame is set before the avatar is bound to its FaceKey, which is built
                    // from the account's id, display name, avatar URL and avatar version.
                    avatarView.setFrame(self2.frame);
                    avatarView.avatar.bind(faceKey);
                    ProfileBinding profileBinding5 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding5);
                    NameLine nameLine = profileBinding5.nameLine;
                    // The sticker URL is passed only when a status sticker exists; the remaining
                    // optional arguments are left empty.
                    NameLine.updateWithDefaults(nameLine, self2.displayName(), self2.premiumLevel, self2.premiumBadgeColor, self2.premiumBadgeHidden, statusSticker != null ? statusSticker.url : null, null, null, null, null, null, null, false, false, false, 65410);
                    ProfileStyle profileStyle = self2.profileStyle;
                    ProfileBinding profileBinding6 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding6);
                    TextView name = profileBinding6.nameLine.getName();
                    Look look = LookUtils.EMPTY_LOOK;
                    // normalizeLook turns a missing name style into EMPTY_LOOK, so applyLook
                    // always receives a non-null Look whose fields are valid or null.
                    TextStyler.applyLook(name, LookUtils.normalizeLook(profileStyle != null ? profileStyle.name : null), resolveThemeColor2, hasBackground);
                    ProfileBinding profileBinding7 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding7);
                    profileBinding7.nameLine.getTier().setOnClickListener(new ProfileClickListener(profileFragment, 9));
                    ProfileBinding profileBinding8 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding8);
                    profileBinding8.nameLine.getSticker().setOnClickListener(new ProfileClickListener(profileFragment, 0));
                    ProfileBinding profileBinding9 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding9);
                    // The add-sticker button is visible (0) only when no status sticker is set and
                    // gone (8) otherwise; the tier, sticker and add-sticker views all get fresh
                    // click handlers on every render.
                    profileBinding9.nameLine.getAddSticker().setVisibility(statusSticker == null ? 0 : 8);
                    ProfileBinding profileBinding10 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding10);
                    profileBinding10.nameLine.getAddSticker().setOnClickListener(new ProfileClickListener(profileFragment, 1));
                    ProfileBinding profileBinding11 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding11);
                    MessageUi.bindProfileBadges(profileBinding11.badgeContainer, self2.verified, self2.premiumLevel, self2.title, self2.titleColor, self2.titleBg, self2.titleBgAlpha, self2.titleAlpha, self2.titleShape, profileStyle);
                    String rawStatus = self2.statusText;
                    // A null or whitespace-only status becomes the empty string, so the length
                    // checks below need no null handling.
                    String trim = rawStatus != null ? StringsKt.trim(rawStatus).toString() : null;
                    if (trim == null) {
                        trim = "";
                    }
                    ProfileBinding profileBinding12 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding12);
                    TextView textView = profileBinding12.statusText;
                    String statusLine;
                    // Custom status text wins; otherwise the fallback string depends on whether
                    // presence is hidden. For example, a status of "  " with presence hidden trims
                    // to "" and shows the first fallback string.
                    if (trim.length() > 0) {
                        statusLine = trim;
                    } else if (onlineHidden) {
                        statusLine = profileFragment.getString(2131756284);
                        Intrinsics.checkNotNullExpressionValue(statusLine, "getString(...)");
                    } else {
                        statusLine = profileFragment.getString(2131756328);
                        Intrinsics.checkNotNullExpressionValue(statusLine, "getString(...)");
                    }
                    textView.setText(statusLine);
                    ProfileBinding profileBinding13 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding13);
                    TextStyler.applyLookAlpha(profileBinding13.statusText, LookUtils.normalizeLook(profileStyle != null ? profileStyle.status : null), resolveThemeColor2, 0.8f, hasBackground);
                    ProfileBinding profileBinding14 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding14);
                    TextView textView2 = profileBinding14.statusText;
                    // Small green dot marking the user as online when no status text is set
                    GradientDrawable gradientDrawable = (trim.length() != 0 || onlineHidden) ? null : new GradientDrawable();
                    if (gradientDrawable != null) {
                        float density = requireContext.getResources().getDisplayMetrics().density;
                        gradientDrawable.setShape(1);
                        gradientDrawable.setColor(Color.parseColor("#22c55e"));
                        // The dot scales with screen density, so at density 3.0 it is 18 px
                        // square; shape 1 makes the drawable an oval.
                        int dotSize = (int) (6 * density);
                        gradientDrawable.setSize(dotSize, dotSize);
                    }
                    // This runs on every render, so passing null removes a dot drawn by an earlier
                    // emission.
                    textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(gradientDrawable, null, null, null);
                    List list = ProfileLayouts.orderedItems;
                    // Without a valid layout the empty view shows (0 visible, 8 gone) and the grid
                    // is reset; with one, the grid is laid out from it.
                    ProfileLayout validLayout = ProfileLayouts.validLayout(self2.layout);
                    ProfileBinding profileBinding15 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding15);
                    profileBinding15.emptyView.setVisibility(validLayout == null ? 0 : 8);
                    if (validLayout == null) {
                        ProfileBinding profileBinding16 = profileFragment.binding;
                        Intrinsics.checkNotNull(profileBinding16);
                        profileBinding16.gridView.reset();
                    } else {
                        ProfileBinding profileBinding17 = profileFragment.binding;
                        Intrinsics.checkNotNull(profileBinding17);
                        // The handle text is set only in this branch; with no valid layout it
                        // keeps whatever it showed before.
                        profileBinding17.handleText.setText("@" + username);
                        ProfileBinding profileBinding18 = profileFragment.binding;
                        Intrinsics.checkNotNull(profileBinding18);
                        TextStyler.applyLookAlpha(profileBinding18.handleText, LookUtils.normalizeLook(profileStyle != null ? profileStyle.handle : null), resolveThemeColor2, 0.78f, hasBackground);
                        ProfileBinding profileBinding19 = profileFragment.binding;
                        Intrinsics.checkNotNull(profileBinding19);
                        ProfileGridView profileGridView = profileBinding19.gridView;
                        ProfileBanner validBanner = ProfileLayouts.validBanner(profileBackground);
                        // When validBanner returns null, no aspect is passed to the grid.
                        String bannerAspect = validBanner != null ? validBanner.aspect : null;
                        ProfileBinding profileBinding20 = profileFragment.binding;
                        Intrinsics.checkNotNull(profileBinding20);
                        Object avatarTarget = profileBinding20.avatarView;
                        Pair pair = new Pair("avatar", avatarTarget);
                        ProfileBinding profileBinding21 = profileFragment.binding;
                        Intrinsics.checkNotNull(profileBinding21);
                        Object nameTarget = profileBinding21.nameLine;
                        Pair pair2 = new Pair("name", nameTarget);
                        ProfileBinding profileBinding22 = profileFragment.binding;
                        Intrinsics.checkNotNull(profileBinding22);
                        Object handleTarget = profileBinding22.handleText;
                        Pair pair3 = new Pair("handle", handleTarget);
                        ProfileBinding profileBinding23 = profileFragment.binding;
                        Intrinsics.checkNotNull(profileBinding23);
                        // These are the views the grid receives, keyed by the slot names avatar,
                        // name, handle and status.
                        Map mapOf = MapsKt.mapOf(pair, pair2, pair3, new Pair("status", profileBinding23.statusText));
                        ProfileBinding profileBinding24 = profileFragment.binding;
                        Intrinsics.checkNotNull(profileBinding24);
                        LinearLayout linearLayout2 = profileBinding24.badgeContainer;
                        Iterator iterator = ViewGroupKt.iterator(linearLayout2);
                        // The badge container's children are copied into a list in display order:
                        // none gives EmptyList, exactly one goes through wrapInList, and two or
                        // more fill an ArrayList.
                        List badgeViews = EmptyList.INSTANCE;
                        if (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (iterator.hasNext()) {
                                ArrayList arrayList = new ArrayList();
                                arrayList.add(next);
                                while (iterator.hasNext()) {
                                    arrayList.add(iterator.next());
                                }
                                badgeViews = arrayList;
                            } else {
                                badgeViews = MessageUi.wrapInList(next);
                            }
                        }
                        ProfileBinding profileBinding25 = profileFragment.binding;
                        Intrinsics.checkNotNull(profileBinding25);
                        profileGridView.bindLayout(validLayout, bannerAspect, mapOf, badgeViews, profileBinding25.backgroundView);
                    }
                    // Collects one reminder for each missing item: no avatar URL, a blank
                    // nickname, or a null or blank bio; nickname must be non-null, because isBlank
                    // is called on it directly.
                    List itemList = CollectionsKt.createListBuilder(10);
                    if (self2.avatarUrl == null) {
                        itemList.add(profileFragment.getString(2131756331));
                    }
                    if (StringsKt.isBlank(self2.nickname)) {
                        itemList.add(profileFragment.getString(2131756333));
                    }
                    if (bio == null || StringsKt.isBlank(bio)) {
                        itemList.add(profileFragment.getString(2131756332));
                    }
                    List markAsFinished = CollectionsKt.build(itemList);
                    ProfileBinding profileBinding26 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding26);
                    // The box is gone (8) when nothing is missing, yet its title and text are
                    // still set below.
                    profileBinding26.missingInfoBox.setVisibility(markAsFinished.isEmpty() ? 8 : 0);
                    ProfileBinding profileBinding27 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding27);
                    profileBinding27.missingInfoTitle.setText(profileFragment.getString(2131756281));
                    ProfileBinding profileBinding28 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding28);
                    String string3 = profileFragment.getString(2131756280);
                    // Items are joined with no limit (-1) and a "\n\n• " lead, so two items A and
                    // B give the intro followed by "\n\n• A\n• B", one bullet per line.
                    String joinToString = CollectionsKt.joinToString(markAsFinished, "\n\u2022 ", "", "", -1, "...", null);
                    profileBinding28.missingInfoText.setText(string3 + "\n\n\u2022 " + joinToString);
                    ProfileBinding profileBinding29 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding29);
                    // Each emission rebuilds every detail row, so clearing first keeps rows from
                    // piling up across renders.
                    profileBinding29.detailsContainer.removeAllViews();
                    String phone = self2.phone;
                    if (phone != null) {
                        // A blank phone counts as absent and adds no row.
                        String nonBlankPhone = StringsKt.isBlank(phone) ? null : phone;
                        if (nonBlankPhone != null) {
                            String prefixed = "+".concat(nonBlankPhone);
                            ProfileBinding profileBinding30 = profileFragment.binding;
                            Intrinsics.checkNotNull(profileBinding30);
                            LinearLayout linearLayout3 = profileBinding30.detailsContainer;
                            // The number gets a "+" prefix and is formatted for the default
                            // locale's country; if formatNumber returns null, the unformatted "+"
                            // form is shown.
                            String formatNumber = PhoneNumberUtils.formatNumber(prefixed, Locale.getDefault().getCountry());
                            if (formatNumber == null) {
                                formatNumber = "+".concat(nonBlankPhone);
                            }
                            UiUtils.addInfoRow(linearLayout3, formatNumber, profileFragment.getString(2131756329), false);
                        }
                    }
                    ProfileBinding profileBinding31 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding31);
                    LinearLayout linearLayout4 = profileBinding31.detailsContainer;
                    String string4;
                    // A null or blank bio shows a placeholder string instead, and the last
                    // addInfoRow argument is true exactly in that case.
                    if (bio != null) {
                        string4 = !StringsKt.isBlank(bio) ? bio : null;
                        if (string4 == null) {
                            string4 = profileFragment.getString(2131756327);
                            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        }
                    } else {
                        string4 = profileFragment.getString(2131756327);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    }
                    UiUtils.addInfoRow(linearLayout4, string4, profileFragment.getString(2131756219), bio == null || StringsKt.isBlank(bio));
                    ProfileBinding profileBinding32 = profileFragment.binding;
                    Intrinsics.checkNotNull(profileBinding32);
                    // The username row is always added, prefixed with "@".
                    UiUtils.addInfoRow(profileBinding32.detailsContainer, PathConcat.concat("@", username), profileFragment.getString(2131756357), false);
                    Birthday birthday = self2.birthday;
                    if (birthday != null) {
                        // The birthday row appears only when formatBirthday returns a string.
                        String formatBirthday = UiUtils.formatBirthday(requireContext, birthday);
                        if (formatBirthday != null) {
                            ProfileBinding profileBinding33 = profileFragment.binding;
                            Intrinsics.checkNotNull(profileBinding33);
                            UiUtils.addInfoRow(profileBinding33.detailsContainer, formatBirthday, profileFragment.getString(2131756279), false);
                        }
                    }
                    Regex datePattern = DateParsing.PATTERN;
                    // memberSince is parsed to milliseconds, and when parseMillis returns null no
                    // member-since row is added.
                    Number memberSince = DateParsing.parseMillis(self2.memberSince);
                    if (memberSince != null) {
                        long longValue = memberSince.longValue();
                        ProfileBinding profileBinding34 = profileFragment.binding;
                        Intrinsics.checkNotNull(profileBinding34);
                        LinearLayout linearLayout5 = profileBinding34.detailsContainer;
                        String formatDateTime = DateUtils.formatDateTime(requireContext, longValue, 65588);
                        Intrinsics.checkNotNullExpressionValue(formatDateTime, "formatDateTime(...)");
                        // The formatted date fills the "date" placeholder of a format string, and
                        // this row passes null where the other rows pass a second string.
                        UiUtils.addInfoRow(linearLayout5, ViewUtils.formatString(requireContext, 2131756325, new Pair("date", formatDateTime)), null, false);
                    }
                }
                return Unit.INSTANCE;
            default:
                ((ObjectRef) this.target).element = obj;
                throw new AbortFlowException(this);
        }
    }
}
