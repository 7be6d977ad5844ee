/*
 * Shows how the user's profile looks to others: up to two peer cards, for a stranger and for a
 * contact, and a list of exposure rows built from a PrivacyMirror loaded in the background.
 * buildRows switches on mirrorState. A null state starts loading, LoadingState shows a centred
 * message, MirrorUnavailable shows a message with a button, ReadyState builds the cards and the
 * list, and any other state throws. The helpers dpToPx, createTextView, createStyledText and
 * addWithTopMargin are shared by the card code and the list code, and every view here is created
 * in code.
 */
package app.velvilin.lite.ui.settings;

import app.velvilin.lite.R;

import app.factory.ActionDispatcher;

import app.velvilin.lite.api.MirrorExposure;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.api.PrivacyMirror;

import chat.AwayStatus;
import chat.HiddenStatus;
import chat.LastSeenStatus;
import chat.OnlineStatus;
import chat.PeerStatus;
import chat.PeerStatusHelper;
import chat.UnknownStatus;

import domain.suffixes.RecentStickers;

import theme.ThemeColors;

import W0.ExposureRow;
import W0.LoadingState;
import W0.MirrorLoader;
import W0.MirrorState;
import W0.MirrorUnavailable;
import W0.ReadyState;
import W0.SettingsScreen;

import frames.FrameInfo;
import frames.FrameRegistry;

import app.velvilin.lite.ui.frames.FramedAvatarView;

import views.ViewUtils;


import concat.PathConcat;

import common.BadgeStyles;
import common.ClickDispatcher;

import screens.FaceKey;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.animation.AnimatorInflater;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import kotlin.NoWhenBranchMatchedException;

/**
 * Зеркало приватности: как тебя видят чужие — карточки профиля и список того,
 * что видно другим. Данные загружаются при открытии экрана.
 */
public final class MirrorActivity extends SettingsScreen {
    public static final MirrorActivityCompanion Companion = new MirrorActivityCompanion();
    /**
     * Null until the first buildRows call, which sets it to LoadingState; read again on each later
     * call.
     */
    public MirrorState mirrorState;
    public final int layoutRes;
    public final String route;

    public MirrorActivity() {
        route = "settings/mirror";
        layoutRes = 2131755874;
    }

    /**
     * Builds one rounded card: title, subtitle, then a row with the framed avatar and a column of
     * name, username and status, then the bio. The last argument picks a primary-coloured 2 dp
     * border instead of the outline colour. buildRows passes true for the stranger card and false
     * for the contact card.
     */
    public final LinearLayout createPeerCard(String str, String str2, Peer peer, boolean z) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ThemeColors.resolveColor(this, R.attr.colorSurfaceContainerHighest));
        gradientDrawable.setStroke(dpToPx(2), ThemeColors.resolveColor(this, z ? R.attr.colorPrimary : R.attr.colorOutlineVariant));
        gradientDrawable.setCornerRadius(dpToPx(24));
        linearLayout.setBackground(gradientDrawable);
        linearLayout.addView(createStyledText(this, 2131821039, str, 0, 4));
        int mutedColor = R.attr.colorOnSurfaceVariant;
        linearLayout.addView(createStyledText(this, 2131821040, str2, R.attr.colorOnSurfaceVariant, 8));

        LinearLayout linearLayout2 = new LinearLayout(this);
        linearLayout2.setGravity(16);
        // The avatar box is 64 dp square, and the same sizePx is reused for its layout params
        // below.
        int sizePx = dpToPx(64);
        FramedAvatarView framedAvatarView = new FramedAvatarView(this, null, 2, null);
        int id = peer.id;
        String str3 = peer.frame;
        String displayName = peer.getDisplayName();
        String str4 = peer.avatarUrl;
        Long l = peer.avatarVersion;
        // The frame is set before the face key is bound to the avatar.
        FaceKey faceKey = new FaceKey('u', id, displayName, str4, l);
        framedAvatarView.setFrame(str3);
        framedAvatarView.avatar.bind(faceKey);
        if (peer.avatarUrl == null) {
            // Без фото: заглушка в кружке, отступ зависит от размера рамки.
            ImageView avatar = framedAvatarView.getAvatar();
            FrameInfo frameInfoLookup = FrameRegistry.lookup(str3);
            // The placeholder inset follows the frame-scaled size. At density 2, sizePx is 128, a
            // frame scale of 1.5 gives 192, and the inset is (int)(192 * 0.3) = 57 px on each
            // side.
            int sizePx2 = frameInfoLookup == null ? sizePx : (int) Math.round(sizePx * frameInfoLookup.scale);
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setShape(1);
            gradientDrawable2.setColor(ThemeColors.resolveColor(this, R.attr.colorSurfaceContainer));
            Drawable drawable = getDrawable(2131165469);
            // mutate gives this drawable its own state, so the tint does not change other uses of
            // the same resource.
            Drawable drawableMutate = drawable.mutate();
            drawableMutate.setTint(ThemeColors.resolveColor(this, R.attr.colorOnSurfaceVariant));
            int inset = (int) (sizePx2 * 0.3f);
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gradientDrawable2, drawableMutate});
            layerDrawable.setLayerInset(1, inset, inset, inset, inset);
            avatar.setImageDrawable(layerDrawable);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sizePx, sizePx);
        layoutParams.setMarginEnd(dpToPx(12));
        linearLayout2.addView(framedAvatarView, layoutParams);
        LinearLayout linearLayout3 = new LinearLayout(this);
        linearLayout3.setOrientation(1);
        Regex regex = BadgeStyles.hexColorPattern;
        // The name carries the premium badge and is cut to one line with an ellipsis.
        TextView nameView = createStyledText(this, 2131821039, BadgeStyles.labelWithBadge(this, peer.getDisplayName(), peer.premiumLevel, peer.premiumBadgeColor, peer.premiumBadgeHidden), 0, 4);
        nameView.setMaxLines(1);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        linearLayout3.addView(nameView);
        linearLayout3.addView(createStyledText(this, 2131821039, PathConcat.prefix("@", peer.username), R.attr.colorOnSurfaceVariant, 8));
        // Each status picks a string. HiddenStatus leaves timestamp empty, so no status row is
        // added. Any other subtype throws.
        PeerStatus statusOf = PeerStatusHelper.statusOf(PeerStatus.Companion, peer);
        String timestamp = "";
        if (statusOf.equals(UnknownStatus.INSTANCE)) {
            timestamp = getString(2131755859);
        } else if (statusOf instanceof LastSeenStatus) {
            // The last-seen time is formatted with DateUtils and passed as the "when" argument.
            timestamp = ViewUtils.getStringWithArgs(this, 2131755855, new Pair("when", DateUtils.formatDateTime(this, ((LastSeenStatus) statusOf).time, 65553)));
        } else if (statusOf.equals(OnlineStatus.INSTANCE)) {
            timestamp = getString(2131755871);
        } else if (statusOf.equals(AwayStatus.INSTANCE)) {
            timestamp = getString(2131755870);
        } else if (!statusOf.equals(HiddenStatus.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
        }
        if (timestamp.length() > 0) {
            LinearLayout linearLayout4 = new LinearLayout(this);
            linearLayout4.setGravity(16);
            // Only the online status gets the dot, a fixed colour that overrides the theme
            // colour, and bold text.
            boolean z2 = statusOf.equals(OnlineStatus.INSTANCE);
            if (z2) {
                View dot = new View(this);
                GradientDrawable gradientDrawable3 = new GradientDrawable();
                gradientDrawable3.setShape(1);
                gradientDrawable3.setColor(-14498466);
                dot.setBackground(gradientDrawable3);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(dpToPx(8), dpToPx(8));
                layoutParams2.setMarginEnd(dpToPx(6));
                linearLayout4.addView(dot, layoutParams2);
            }
            TextView statusView = createTextView(2131821040, R.attr.colorOnSurfaceVariant, timestamp, z2);
            if (z2) {
                // The fixed colour is set after createTextView so that it replaces the theme
                // colour applied there.
                statusView.setTextColor(-14498466);
            }
            linearLayout4.addView(statusView);
            linearLayout3.addView(linearLayout4);
        }
        // Zero width with weight 1 lets the text column take the space left after the avatar.
        linearLayout2.addView(linearLayout3, new LinearLayout.LayoutParams(0, -2, 1.0f));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams3.topMargin = dpToPx(12);
        linearLayout.addView(linearLayout2, layoutParams3);
        String str5 = peer.bio;
        // A missing or blank bio shows a fallback string in the muted colour. A real bio uses
        // colorOnSurface, and both are cut at three lines.
        if (str5 == null || StringsKt.isBlank(str5)) {
            str5 = getString(2131755858);
        }
        String str6 = peer.bio;
        TextView bioView = createStyledText(this, 2131821039, str5, (str6 == null || StringsKt.isBlank(str6)) ? mutedColor : R.attr.colorOnSurface, 8);
        bioView.setMaxLines(3);
        bioView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams4.topMargin = dpToPx(12);
        linearLayout.addView(bioView, layoutParams4);
        return linearLayout;
    }

    /**
     * Adds a full-width, wrap-height child whose top margin is given in dp and converted with the
     * activity's density.
     */
    public static final void addWithTopMargin(LinearLayout layout, MirrorActivity activity, View view, int topMarginDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = activity.dpToPx(topMarginDp);
        layout.addView(view, params);
    }

    // Бит 4 в flags — цвет по умолчанию, бит 8 — без жирного начертания.
    public static TextView createStyledText(MirrorActivity mirrorActivity, int i, CharSequence charSequence, int i2, int i3) {
        // Examples: flags 12 give colorOnSurface at normal weight; flags 8 keep the passed colour
        // at normal weight; flags 4 give colorOnSurface in bold.
        return mirrorActivity.createTextView(i, (i3 & 4) != 0 ? R.attr.colorOnSurface : i2, charSequence, (i3 & 8) == 0);
    }

    /**
     * A centred, padded message added straight to binding().content; used for the loading and
     * unavailable states.
     */
    public final void addCenteredMessage(String str) {
        TextView messageView = createStyledText(this, 2131821039, str, R.attr.colorOnSurfaceVariant, 8);
        messageView.setGravity(17);
        messageView.setPadding(dpToPx(32), dpToPx(40), dpToPx(32), 0);
        ((LinearLayout) binding().content).addView(messageView);
    }

    public final int dpToPx(int i) {
        // Truncates toward zero, so 1 dp at density 0.75 gives 0 px. Callers that need a visible
        // line clamp the result to at least 1.
        return (int) (i * getResources().getDisplayMetrics().density);
    }

    /**
     * The colour is set after the text appearance so the theme attribute i2 overrides the
     * appearance's colour. A true z keeps the current typeface and adds bold.
     */
    public final TextView createTextView(int i, int i2, CharSequence charSequence, boolean z) {
        TextView textView = new TextView(this);
        textView.setTextAppearance(i);
        textView.setText(charSequence);
        textView.setTextColor(ThemeColors.resolveColor(this, i2));
        if (z) {
            textView.setTypeface(textView.getTypeface(), 1);
        }
        return textView;
    }

    @Override
    public final String getRoute() {
        return route;
    }

    @Override
    public final void buildRows() {
        MirrorState mirrorState = this.mirrorState;
        LoadingState loadingState = LoadingState.INSTANCE;
        // On the first call only, the state becomes LoadingState before MirrorLoader is launched.
        // A repeat call while loading then shows the loading message instead of launching again.
        // This call itself adds no rows.
        if (mirrorState == null) {
            this.mirrorState = loadingState;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MirrorLoader(this, null));
            return;
        }
        if (mirrorState.equals(loadingState)) {
            String string = getString(2131755856);
            addCenteredMessage(string);
            return;
        }
        // Unavailable: the message plus a styled button whose clicks go to ClickDispatcher(9,
        // this).
        if (mirrorState.equals(MirrorUnavailable.INSTANCE)) {
            String string2 = getString(2131755853);
            addCenteredMessage(string2);
            MaterialButton materialButton = new MaterialButton(this);
            materialButton.setText(getString(2131755860));
            materialButton.setTextAppearance(2131821039);
            materialButton.setTypeface(materialButton.getTypeface(), 1);
            materialButton.setTextColor(ThemeColors.resolveColor(this, R.attr.colorPrimary));
            materialButton.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.resolveColor(this, R.attr.colorSurfaceContainer)));
            materialButton.setIconResource(2131165455);
            materialButton.setIconTint(ColorStateList.valueOf(ThemeColors.resolveColor(this, R.attr.colorPrimary)));
            materialButton.setIconSize(dpToPx(18));
            materialButton.setCornerRadius(dpToPx(16));
            materialButton.setInsetTop(0);
            materialButton.setInsetBottom(0);
            materialButton.setMinHeight(dpToPx(48));
            materialButton.setStateListAnimator(AnimatorInflater.loadStateListAnimator(materialButton.getContext(), 2130837538));
            materialButton.setOnClickListener(new ClickDispatcher(9, this));
            LinearLayout linearLayout = (LinearLayout) binding().content;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 1;
            layoutParams.topMargin = dpToPx(12);
            linearLayout.addView(materialButton, layoutParams);
            return;
        }
        // Each card is added only when the mirror has that peer. The stranger card has no top
        // margin and the contact card has 18 dp, so a lone contact card still starts 18 dp down.
        if (mirrorState instanceof ReadyState) {
            PrivacyMirror privacyMirror = ((ReadyState) mirrorState).mirror;
            LinearLayout linearLayout2 = new LinearLayout(this);
            linearLayout2.setOrientation(1);
            linearLayout2.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), 0);
            Peer peer = privacyMirror.stranger;
            if (peer != null) {
                String string3 = getString(2131755873);
                String string4 = getString(2131755872);
                addWithTopMargin(linearLayout2, this, createPeerCard(string3, string4, peer, true), 0);
            }
            Peer contact = privacyMirror.contact;
            if (contact != null) {
                String string5 = getString(2131755850);
                String string6 = getString(2131755849);
                addWithTopMargin(linearLayout2, this, createPeerCard(string5, string6, contact, false), 18);
            }
            String string7 = getString(2131755852);
            addWithTopMargin(linearLayout2, this, createStyledText(this, 2131821039, string7, 0, 4), 18);
            LinearLayout linearLayout3 = new LinearLayout(this);
            linearLayout3.setOrientation(1);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ThemeColors.resolveColor(this, R.attr.colorSurfaceContainerHighest));
            int strokeWidth = dpToPx(1);
            // Clamped so the border stays visible even when dpToPx rounds down to 0.
            gradientDrawable.setStroke(strokeWidth < 1 ? 1 : strokeWidth, ThemeColors.resolveColor(this, R.attr.colorOutlineVariant));
            gradientDrawable.setCornerRadius(dpToPx(24));
            linearLayout3.setBackground(gradientDrawable);
            // Clips children to the rounded background, so rows and dividers do not draw past the
            // 24 dp corners.
            linearLayout3.setClipToOutline(true);
            // Unit words for days, hours and minutes, used by the ghost duration suffix.
            String string8 = getString(2131755851);
            String string9 = getString(2131755854);
            String string10 = getString(2131755857);
            ListBuilder itemList = new ListBuilder(10);
            MirrorExposure mirrorExposure = privacyMirror.exposure;
            MirrorActivityCompanion loadTask = Companion;
            Peer peer2 = privacyMirror.stranger;
            // Only the stranger's frame is looked up, and the frame row is added only when
            // FrameRegistry.lookup returns info for it.
            String str = peer2 != null ? peer2.frame : null;
            // One clock reading is used for the whole ghost calculation.
            long now = System.currentTimeMillis();
            loadTask.getClass();
            int invite = mirrorExposure.invite;
            int tag = mirrorExposure.tag;
            int discovery = mirrorExposure.discovery;
            int lastSeen = mirrorExposure.lastSeen;
            boolean z = mirrorExposure.presenceHidden;
            // A null parse result, or a time not after now, gives 0 minutes and no ghost row.
            Long ghostUntil = RecentStickers.parse(mirrorExposure.ghostUntil);
            // Минуты до конца режима призрака, с округлением вверх.
            int ghostMinutes = (ghostUntil == null || ghostUntil.longValue() <= now) ? 0 : (int) (((ghostUntil.longValue() - now) + 59999) / 60000);
            FrameInfo frameInfoLookup = FrameRegistry.lookup(str);
            // Hidden presence overrides lastSeen. It forces the string used for lastSeen values
            // other than 0 or 1 and sets the highlight flag, so lastSeen 0 with visible presence
            // is the only unhighlighted case.
            itemList.add(new ExposureRow("lastSeen", 2131755867, z ? 2131755880 : lastSeen != 0 ? lastSeen != 1 ? 2131755880 : 2131755876 : 2131755875, z || lastSeen != 0, 0));
            if (ghostMinutes > 0) {
                itemList.add(new ExposureRow("ghost", 2131755865, 2131755877, true, ghostMinutes));
            }
            // discovery maps 0, 1 and other values like its neighbours, but its string for other
            // values differs from theirs.
            itemList.add(new ExposureRow("discovery", 2131755863, discovery != 0 ? discovery != 1 ? 2131755879 : 2131755876 : 2131755875, discovery != 0, 0));
            itemList.add(new ExposureRow("tag", 2131755869, tag != 0 ? tag != 1 ? 2131755880 : 2131755876 : 2131755875, tag != 0, 0));
            itemList.add(new ExposureRow("invite", 2131755866, invite != 0 ? invite != 1 ? 2131755880 : 2131755876 : 2131755875, invite != 0, 0));
            itemList.add(new ExposureRow("airlock", 2131755861, mirrorExposure.airlock ? 2131755882 : 2131755881, mirrorExposure.airlock, 0));
            // The photo, bio and frame rows are never highlighted, and only the ghost row carries
            // non-zero minutes.
            itemList.add(new ExposureRow("photo", 2131755868, mirrorExposure.hasAvatar ? 2131755883 : 2131755878, false, 0));
            itemList.add(new ExposureRow("bio", 2131755862, mirrorExposure.hasBio ? 2131755883 : 2131755878, false, 0));
            if (frameInfoLookup != null) {
                itemList.add(new ExposureRow("frame", 2131755864, frameInfoLookup.styleRes, false, 0));
            }
            // Rows are drawn in list order, with a divider before every row except the first.
            ListIterator listIterator = CollectionsKt.build(itemList).listIterator(0);
            int index = 0;
            while (listIterator.hasNext()) {
                Object next = listIterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ExposureRow exposureRow = (ExposureRow) next;
                if (index > 0) {
                    View divider = new View(this);
                    divider.setBackgroundColor(ThemeColors.resolveColor(this, R.attr.colorOutlineVariant));
                    int dividerHeight = dpToPx(1);
                    if (dividerHeight < 1) {
                        dividerHeight = 1;
                    }
                    linearLayout3.addView(divider, new LinearLayout.LayoutParams(-1, dividerHeight));
                }
                String string11 = getString(exposureRow.value);
                int minutes = exposureRow.ghostMinutes;
                String suffix = "";
                if (minutes > 0) {
                    loadTask.getClass();
                    if (minutes > 0) {
                        // Длительность: дни и часы, часы и минуты или только минуты; нулевые части не выводятся.
                        int days = minutes / 1440;
                        int hours = (minutes % 1440) / 60;
                        int mins = minutes % 60;
                        // Examples: 1500 min gives 1 day and 1 hour; 1440 gives 1 day with the
                        // zero hours dropped; 90 gives 1 hour and 30 minutes; 45 gives 45 minutes.
                        // Minutes never appear next to days.
                        List parts = days > 0 ? CollectionsKt.listOf(new Pair(Integer.valueOf(days), string8), new Pair(Integer.valueOf(hours), string9)) : hours > 0 ? CollectionsKt.listOf(new Pair(Integer.valueOf(hours), string9), new Pair(Integer.valueOf(mins), string10)) : CollectionsKt.listOf(new Pair(Integer.valueOf(mins), string10));
                        ArrayList arrayList = new ArrayList();
                        for (Object obj : (Iterable) parts) {
                            if (((Number) ((Pair) obj).getFirst()).intValue() > 0) {
                                arrayList.add(obj);
                            }
                        }
                        // The kept parts are joined with single spaces, each rendered by the
                        // ActionDispatcher transform.
                        suffix = CollectionsKt.joinToString(arrayList, " ", "", "", -1, "...", new ActionDispatcher(27));
                    }
                    // PathConcat.prefix combines the duration with a " · " separator, and the
                    // result is then appended to the row's value text.
                    suffix = PathConcat.prefix(" \u00b7 ", suffix);
                }
                String valueText = PathConcat.join(string11, suffix);
                String string12 = getString(exposureRow.label);
                boolean z2 = exposureRow.tight;
                LinearLayout linearLayout4 = new LinearLayout(this);
                linearLayout4.setGravity(16);
                linearLayout4.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12));
                // Flags 12 give a colorOnSurface label at normal weight. Weight 1 makes the label
                // fill the space before the value.
                TextView labelView = createStyledText(this, 2131821039, string12, 0, 12);
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                layoutParams5.setMarginEnd(dpToPx(12));
                linearLayout4.addView(labelView, layoutParams5);
                // Highlighted rows colour the value with colorPrimary. The value is bold and kept
                // to one line, at most 55% of the screen width, e.g. 594 px on a 1080 px screen.
                TextView valueView = createTextView(2131821040, z2 ? R.attr.colorPrimary : R.attr.colorOnSurfaceVariant, valueText, true);
                valueView.setMaxLines(1);
                valueView.setEllipsize(TextUtils.TruncateAt.END);
                valueView.setMaxWidth((int) (valueView.getResources().getDisplayMetrics().widthPixels * 0.55f));
                linearLayout4.addView(valueView);
                linearLayout3.addView(linearLayout4);
                index = nextIndex;
            }
            addWithTopMargin(linearLayout2, this, linearLayout3, 8);
            ((LinearLayout) binding().content).addView(linearLayout2);
            return;
        }
        // Any MirrorState subtype not matched above ends here and throws.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final int titleRes() {
        return layoutRes;
    }
}
