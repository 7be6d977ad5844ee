/*
 * Lets the signed-in user edit their profile background against a live preview before saving it.
 * onCreate takes the user's current background, or one built from the theme's surface colour, and
 * keeps it twice: as the baseline in original and as the working copy in draft. It then builds a
 * header preview, a scrolling control panel and a footer, and installs a DraftRenderer as
 * onDraftChanged. Edits go through setDraft, setMode, setStyle or setBaseColor, which replace
 * draft with a copy and call refreshPreview. refreshPreview repaints the preview, recolours the
 * header, updates the save and reset buttons, then invokes onDraftChanged so the controls follow
 * the draft. Members that read draft or a view need onCreate to have run first, since those fields
 * start unset and their readers throw.
 */
package app.velvilin.lite.ui.profile;

import app.velvilin.lite.R;

import tasks.ActivityTaskContinuation;
import actions.HueHandler;

import app.factory.ActionDispatcher;
import app.factory.ServiceLocator;

import callbacks.IndexedAction;

import app.media.DispatchLambda;

import common.BaseActivity;
import common.ClickListener;
import common.MenuClickListener;

import groupui.MultiTextWatcher;

import screens.FaceKey;

import background.ActivityCompanion;
import app.badge.BackgroundColors;
import app.badge.ColorInputListener;
import app.badge.DraftRenderer;
import app.badge.HueSlider;
import app.badge.LightnessSeekListener;
import app.badge.OffsetSeekListener;
import app.badge.ProfileActivityAction;
import app.badge.ProfileBackgroundClickListener;
import app.badge.ProfileBackgroundUpdater;
import app.badge.SwatchStyler;
import app.badge.UiUpdater;
import app.badge.ValueClickListener;

import theme.ThemeColors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.api.BackgroundSticker;
import app.velvilin.lite.api.ProfileBackground;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.frames.FramedAvatarView;

import util.UiUtils;

import com.google.android.material.button.MaterialButton;

import strings.PathConcat;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import insets.ViewInsetsListener;

import outline.RoundedOutlineProvider;

import app.config.MathUtil;

public final class ProfileBackgroundActivity extends BaseActivity {
    public static final ActivityCompanion Companion = new ActivityCompanion();
    /**
     * Working copy the controls edit. It is unset until onCreate, so each reader checks it and
     * throws an UninitializedPropertyAccessException naming "draft" if it is read earlier. Within
     * this class it is only ever reassigned to new copies, never changed in place.
     */
    public ProfileBackground draft;
    /**
     * Footer message for a failed save. onCreate creates it hidden, and launchSave hides it again
     * at the start of each attempt.
     */
    public TextView failedView;
    public LinearLayout controlsLayout;
    public MaterialButton resetButton;
    public MaterialButton saveButton;
    /**
     * True while a task started by launchSave is in progress; refreshPreview disables both footer
     * buttons while it is set.
     */
    public boolean saving;
    public TextView lineText;
    public TextView nameText;
    public ImageButton backButton;
    /**
     * The background the user already has (self.background), or null when they have none.
     * refreshPreview compares draft against it to decide whether the buttons are enabled.
     */
    public ProfileBackground original;
    public ProfileBackgroundView preview;
    /**
     * Fixed tag "profile-background", returned by getScreenTag.
     */
    public final String screenTag;

    /**
     * Display scale, computed lazily through ProfileActivityAction and read through scale(). The
     * first read happens when dp() is first called, in onCreate or later, not during construction.
     */
    public final Lazy density;
    /**
     * Hook that refreshPreview calls last. onCreate replaces the constructor's initial value with
     * a DraftRenderer bound to every control, so from then on each draft change also resyncs the
     * swatches, sliders, hex field and choice rows.
     */
    public Function0 onDraftChanged;

    public ProfileBackgroundActivity() {
        screenTag = "profile-background";
        // Starts in mode 1, where activeColor and setBaseColor work on the first colour.
        mode = 1;
        ProfileActivityAction densityAction = new ProfileActivityAction(this, 1);
        density = LazyKt.lazy(densityAction);
        onDraftChanged = new IndexedAction(14);
    }

    /**
     * Reads the current session user. A missing user counts as level 0, so with no user this
     * returns true. Levels below 2 count as free.
     */
    public static boolean isFreeTier() {
        Self self = (Self) ServiceLocator.session().userState.getValue();
        return (self != null ? self.premiumLevel : 0) < 2;
    }

    /** Whether saving a background needs premium: isFreeTier under the name the save button uses. */
    public static boolean isPremiumRequired() {
        return isFreeTier();
    }

    /**
     * Unboxes the lazy density; the first call triggers its computation.
     */
    public final float scale() {
        return ((Number) this.density.getValue()).floatValue();
    }

    /** scale() under the name the editor's helpers use. */
    public final float getDensity() {
        return scale();
    }

    /**
     * Converts dp to pixels by truncating, not rounding. With a scale of 2.625, dp(10) is 26.25
     * and returns 26, and dp(20) is 52.5 and returns 52.
     */
    public final int dp(int n) {
        return (int) (n * scale());
    }

    /** showStickerPicker under the name the sticker controls use. */
    public final void openEditor() {
        showStickerPicker();
    }

    /**
     * Opens a bottom sheet with a title, a muted subtitle and MathUtil's sticker picker. The
     * picker is preselected with the draft's current sticker id, or null when the draft has none.
     * Its callback is a DispatchLambda that holds both this activity and the dialog. Needs draft
     * to be set.
     */
    public final void showStickerPicker() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        LinearLayout popup = new LinearLayout(this);
        popup.setOrientation(LinearLayout.VERTICAL);
        popup.setPadding(this.dp(20), this.dp(20), this.dp(20), this.dp(16));
        TextView title = new TextView(this);
        title.setTextAppearance(2131821043);
        title.setText(2131756249);
        popup.addView(title);
        TextView subtitle = new TextView(this);
        subtitle.setTextAppearance(2131821039);
        subtitle.setTextColor(ThemeColors.resolveColor(this, R.attr.colorOnSurfaceVariant));
        subtitle.setText(2131756248);
        subtitle.setPadding(0, this.dp(4), 0, this.dp(12));
        popup.addView(subtitle);
        ProfileBackground draft = this.draft;
        if (draft == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            draft = null;
        }
        BackgroundSticker sticker = draft.sticker;
        // Boxed so that null can stand for "no sticker" when handed to the picker.
        Long l = null;
        if (sticker != null) {
            l = Long.valueOf(sticker.id);
        }
        View stickerPicker = MathUtil.createStickerPicker(this, l, new DispatchLambda(this, 8, dialog));
        popup.addView(stickerPicker);
        dialog.setContentView(popup);
        dialog.show();
    }

    /**
     * Entry point for most edits: it stores the new draft and repaints at once, so the preview,
     * buttons and controls always match draft after the call.
     */
    public final void setDraft(ProfileBackground profileBackground) {
        draft = profileBackground;
        refreshPreview();
    }

    /**
     * A flat style forces mode 1 and passes null for the second colour, since only the first
     * colour is edited then. Any other style keeps the draft's second colour, or derives one from
     * the first with BackgroundColors.secondaryColor. Example: "radial" on a draft with color
     * "#336699" and no color2 gives color2 = secondaryColor("#336699") and gradient "radial".
     */
    public final void setStyle(String style) {
        ProfileBackground profileBackground;
        if (Intrinsics.areEqual(style, "flat")) {
            mode = 1;
            profileBackground = draft;
            if (profileBackground == null) {
                Intrinsics.throwUninitializedPropertyAccessException("draft");
                profileBackground = null;
            }
            // Mask 4089 is 4095 minus 2 and 4, the slots of the second-colour and style arguments.
            // It is the same mask setMode and the non-flat branch below use when they set exactly
            // those two fields.
            setDraft(ProfileBackground.copy(profileBackground, null, null, "flat", null, 0, 0, 0, 0, 0, null, 4089));
            return;
        }
        profileBackground = draft;
        if (profileBackground == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            profileBackground = null;
        }
        String color2 = profileBackground.color2;
        if (color2 == null) {
            color2 = BackgroundColors.secondaryColor(profileBackground.color);
        }
        setDraft(ProfileBackground.copy(profileBackground, null, color2, style, null, 0, 0, 0, 0, 0, null, 4089));
    }

    /** setStyle under the name the style chips use. */
    public final void selectStyle(String style) {
        setStyle(style);
    }

    /** setDraft under the name the editor's controls use. */
    public final void updateDraft(ProfileBackground background) {
        setDraft(background);
    }

    /**
     * Writes value to whichever colour activeColor reads: the second colour in mode 2 when the
     * draft has one, otherwise the first. The masks follow the same pattern as setStyle: 4093 is
     * 4095 minus 2, leaving only the second-colour argument, and 4094 is 4095 minus 1, leaving
     * only the first.
     */
    public final void setBaseColor(String value) {
        ProfileBackground profileBackground;
        if (this.mode == 2) {
            ProfileBackground profileBackground3 = this.draft;
            if (profileBackground3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("draft");
                profileBackground3 = null;
            }
            if (profileBackground3.color2 != null) {
                profileBackground = ProfileBackground.copy(profileBackground3, null, value, null, null, 0, 0, 0, 0, 0, null, 4093);
                this.setDraft(profileBackground);
                return;
            }
        }
        // Reached in mode 1, and also in mode 2 when color2 is null, so the value always lands in
        // some colour.
        ProfileBackground profileBackground2 = this.draft;
        if (profileBackground2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            profileBackground2 = null;
        }
        profileBackground = ProfileBackground.copy(profileBackground2, value, null, null, null, 0, 0, 0, 0, 0, null, 4094);
        this.setDraft(profileBackground);
    }

    /**
     * 1 edits the first colour, 2 the second (when the draft has one). Read by activeColor and
     * setBaseColor; set by setMode and by setStyle("flat").
     */
    public int mode;

    /** setMode under the name the colour swatches use. */
    public final void select(int value) {
        setMode(value);
    }

    /**
     * Switching to mode 2 on a single-colour draft first derives a second colour and turns a flat
     * style into vertical. Example: color "#336699", color2 null, gradient "flat" becomes color2 =
     * secondaryColor("#336699") and gradient "vertical". Draft is assigned directly rather than
     * through setDraft, so the single refreshPreview at the end sees both the new draft and the
     * new mode.
     */
    public final void setMode(int value) {
        ProfileBackground profileBackground;
        if (value == 2) {
            profileBackground = this.draft;
            if (profileBackground == null) {
                Intrinsics.throwUninitializedPropertyAccessException("draft");
                profileBackground = null;
            }
            if (profileBackground.color2 == null) {
                // Switching to two colours: derive the second one and replace a flat gradient
                String secondary = BackgroundColors.secondaryColor(profileBackground.color);
                String gradient = Intrinsics.areEqual(profileBackground.gradient, "flat") ? "vertical" : profileBackground.gradient;
                this.draft = ProfileBackground.copy(profileBackground, null, secondary, gradient, null, 0, 0, 0, 0, 0, null, 4089);
            }
        }
        this.mode = value;
        this.refreshPreview();
    }

    /**
     * Marks a task as running, hides the last failure message (8 is View.GONE) and refreshes, so
     * both footer buttons are disabled before work starts. It then runs action inside
     * ActivityTaskContinuation on the activity's lifecycle scope, which Android cancels when the
     * activity is destroyed.
     */
    public final void launchSave(Function1 action) {
        this.saving = true;
        TextView failedView = this.failedView;
        if (failedView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("failed");
            failedView = null;
        }
        failedView.setVisibility(8);
        this.refreshPreview();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (kotlin.jvm.functions.Function2) new ActivityTaskContinuation(action, this, null));
    }

    /** launchSave under the name the save and reset buttons use. */
    public final void launchTask(Function1 task) {
        launchSave(task);
    }

    /**
     * Draws draft, then gives the header text and back icon the preview's contrast colour, falling
     * back to -1 (opaque white) when the preview offers none. Needs onCreate to have created
     * preview, both header texts, the back button and both footer buttons.
     */
    public final void refreshPreview() {
        ProfileBackgroundView profileBackgroundView = this.preview;
        int color = -1;
        if (profileBackgroundView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preview");
            profileBackgroundView = null;
        }
        ProfileBackground profileBackground = this.draft;
        if (profileBackground == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            profileBackground = null;
        }
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // draft.color must already be a valid colour string when this runs.
        profileBackgroundView.applyBackground(profileBackground, Color.parseColor(profileBackground.color));
        ProfileBackgroundView profileBackgroundView2 = this.preview;
        if (profileBackgroundView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preview");
            profileBackgroundView2 = null;
        }
        Integer pickContrastColor = profileBackgroundView2.pickContrastColor();
        if (pickContrastColor != null) {
            color = pickContrastColor.intValue();
        }
        TextView textView = this.nameText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
            textView = null;
        }
        textView.setTextColor(color);
        TextView textView2 = this.lineText;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("line");
            textView2 = null;
        }
        textView2.setTextColor(color);
        TextView textView3 = this.nameText;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
            textView3 = null;
        }
        // A text shadow keyed to the same colour is applied, so the text reads on both light and
        // dark backgrounds.
        UiUtils.setTextShadow(textView3, color);
        TextView textView4 = this.lineText;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("line");
            textView4 = null;
        }
        UiUtils.setTextShadow(textView4, color);
        ImageButton imageButton = this.backButton;
        if (imageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("back");
            imageButton = null;
        }
        imageButton.setImageTintList(ColorStateList.valueOf(color));
        ProfileBackground profileBackground2 = this.draft;
        if (profileBackground2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            profileBackground2 = null;
        }
        ProfileBackground original = this.original;
        boolean z = true;
        // With no original, this compares draft with null, which is false because draft was
        // checked non-null above. Otherwise the two backgrounds are compared through their field
        // maps.
        boolean zAreEqual = original == null
                ? Intrinsics.areEqual(profileBackground2, original)
                : BackgroundColors.toFieldMap(profileBackground2).equals(BackgroundColors.toFieldMap(original));
        MaterialButton materialButton = this.saveButton;
        if (materialButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("save");
            materialButton = null;
        }
        // Save needs no task running, and then either a change or a free-tier user. Example: level
        // 2 with an unchanged draft gives disabled, level 0 with an unchanged draft gives enabled,
        // and any level while saving gives disabled.
        materialButton.setEnabled(!this.saving && (!zAreEqual || isFreeTier()));
        MaterialButton materialButton2 = this.resetButton;
        if (materialButton2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reset");
            materialButton2 = null;
        }
        // Reset is disabled while saving, or when there is no original and the comparison reports
        // no difference.
        if (this.saving || (this.original == null && zAreEqual)) {
            z = false;
        }
        materialButton2.setEnabled(z);
        // Runs last, so the controls read the already-updated draft and mode.
        this.onDraftChanged.invoke();
    }

    /**
     * Builds the whole screen in code: a header frame with the preview under the avatar, name,
     * status line and back button; a weighted scroll area of controls; and a footer with the
     * failure text and the reset and save buttons. It ends by installing DraftRenderer and
     * refreshing once.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops when ensureLoggedIn returns false; draft and the views then stay unset.
        if (!ensureLoggedIn()) {
            return;
        }
        Self self = (Self) ServiceLocator.session().userState.getValue();
        // Finishes when the session holds no user, since the header and baseline both come from
        // it.
        if (self == null) {
            finish();
            return;
        }
        ProfileBackground defaultBackground = self.background;
        original = defaultBackground;
        // original keeps the real value, possibly null, while draft falls back to a background
        // built from the theme surface colour. The mask drops alpha before formatting, so a
        // surface of 0xFF1C1B1F becomes "#1c1b1f".
        if (defaultBackground == null) {
            defaultBackground = BackgroundColors.toProfileBackground(
                    String.format("#%06x", ThemeColors.resolveColor(this, R.attr.colorSurface) & 0xFFFFFF));
        }
        draft = defaultBackground;
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout frameLayout = new FrameLayout(this);
        // Clips the header, preview included, to the rounded outline.
        frameLayout.setClipToOutline(true);
        frameLayout.setOutlineProvider(new RoundedOutlineProvider(this, 1));
        preview = new ProfileBackgroundView(this);
        // The preview fills the frame; the avatar column and back button added later are drawn
        // above it in the order they are added.
        frameLayout.addView(preview, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout linearLayout2 = new LinearLayout(this);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setGravity(1);
        linearLayout2.setPadding(this.dp(64), this.dp(56), this.dp(64), this.dp(28));
        FramedAvatarView framedAvatarView = new FramedAvatarView(this, null, 2, null);
        FaceKey aKey = new FaceKey('u', self.id, self.displayName(), self.avatarUrl, self.avatarVersion);
        framedAvatarView.setFrame(self.frame);
        framedAvatarView.avatar.bind(aKey);
        linearLayout2.addView(framedAvatarView, new LinearLayout.LayoutParams(this.dp(88), this.dp(88)));
        TextView textView = new TextView(this);
        textView.setTextAppearance(2131821042);
        // Style 1 is Typeface.BOLD; the same value is used for the other bold texts below.
        textView.setTypeface(textView.getTypeface(), 1);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(self.displayName());
        textView.setGravity(17);
        textView.setPadding(0, this.dp(12), 0, 0);
        nameText = textView;
        TextView statusView = new TextView(this);
        statusView.setTextAppearance(2131821040);
        statusView.setTypeface(statusView.getTypeface(), 1);
        statusView.setMaxLines(1);
        statusView.setEllipsize(TextUtils.TruncateAt.END);
        // The trimmed status, or the handle when there is none
        String status = self.statusText;
        String line = null;
        if (status != null) {
            line = StringsKt.trim(status).toString();
            if (line.length() <= 0) {
                line = null;
            }
        }
        if (line == null) {
            line = PathConcat.concat("@", self.username);
        }
        statusView.setText(line);
        statusView.setGravity(17);
        statusView.setAlpha(0.8f);
        lineText = statusView;
        TextView nameView = nameText;
        if (nameView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
            nameView = null;
        }
        linearLayout2.addView(nameView);
        TextView lineView = lineText;
        if (lineView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("line");
            lineView = null;
        }
        linearLayout2.addView(lineView);
        // With height -2 (WRAP_CONTENT), the header's height follows this column of avatar and
        // text, not the preview.
        frameLayout.addView(linearLayout2, new FrameLayout.LayoutParams(-1, -2));
        ImageButton imageButton = new ImageButton(this);
        imageButton.setImageResource(2131165404);
        imageButton.setBackgroundResource(2131165314);
        int padding = this.dp(10);
        imageButton.setPadding(padding, padding, padding, padding);
        imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageButton.setContentDescription(this.getString(2131755269));
        imageButton.setOnClickListener(new ProfileBackgroundClickListener(this, 0));
        backButton = imageButton;
        ViewGroup.MarginLayoutParams marginLayoutParams = new FrameLayout.LayoutParams(this.dp(44), this.dp(44));
        marginLayoutParams.setMarginStart(this.dp(8));
        frameLayout.addView(imageButton, marginLayoutParams);
        linearLayout.addView(frameLayout);
        // Insets reach the frame but are handed to the content column, so the back button and
        // preview themselves are not padded.
        ViewInsetsListener insetsListener = new ViewInsetsListener(linearLayout2, 6, this);
        ViewCompat.setOnApplyWindowInsetsListener(frameLayout, insetsListener);
        LinearLayout linearLayout3 = new LinearLayout(this);
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        linearLayout3.setPadding(this.dp(20), this.dp(16), this.dp(20), this.dp(20));
        // Lets the container take focus ahead of its children, so a focusable child such as the
        // hex field is not focused first.
        linearLayout3.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        linearLayout3.setFocusableInTouchMode(true);
        controlsLayout = linearLayout3;
        ScrollView scrollView = new ScrollView(this);
        LinearLayout viewGroup = controlsLayout;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controls");
            viewGroup = null;
        }
        scrollView.addView(viewGroup);
        // Height 0 with weight 1 makes the scroll area take whatever height the header and footer
        // leave.
        linearLayout.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        LinearLayout linearLayout4 = new LinearLayout(this);
        linearLayout4.setOrientation(LinearLayout.VERTICAL);
        linearLayout4.setPadding(this.dp(20), this.dp(8), this.dp(20), this.dp(12));
        // Opaque footer, so scrolled controls do not show through behind the buttons.
        linearLayout4.setBackgroundColor(ThemeColors.resolveColor(this, android.R.attr.colorBackground));
        TextView textView2 = new TextView(this);
        textView2.setTextAppearance(2131821040);
        textView2.setTextColor(ThemeColors.resolveColor(this, R.attr.colorOnSurfaceVariant));
        textView2.setGravity(17);
        textView2.setText(2131756231);
        textView2.setVisibility(8);
        failedView = textView2;
        linearLayout4.addView(textView2);
        LinearLayout linearLayout5 = new LinearLayout(this);
        MaterialButton materialButton = new MaterialButton(this, null, R.attr.materialButtonOutlinedStyle);
        materialButton.setText(2131756250);
        resetButton = materialButton;
        MaterialButton materialButton2 = new MaterialButton(this);
        materialButton2.setText(2131756253);
        saveButton = materialButton2;
        MaterialButton reset = this.resetButton;
        if (reset == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reset");
            reset = null;
        }
        // Reset and save get weight 1 each and width 0, splitting the row equally apart from the
        // save margin.
        linearLayout5.addView(reset, new LinearLayout.LayoutParams(0, -2, 1.0f));
        MaterialButton save = this.saveButton;
        if (save == null) {
            Intrinsics.throwUninitializedPropertyAccessException("save");
            save = null;
        }
        ViewGroup.MarginLayoutParams saveParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        saveParams.setMarginStart(this.dp(8));
        linearLayout5.addView(save, saveParams);
        linearLayout4.addView(linearLayout5);
        linearLayout.addView(linearLayout4);
        this.setContentView(linearLayout);
        // Applied after setContentView, once the footer is attached to the window.
        BaseActivity.applyInsets(linearLayout4);
        MaterialButton materialButton3 = this.saveButton;
        if (materialButton3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("save");
            materialButton3 = null;
        }
        materialButton3.setOnClickListener(new ProfileBackgroundClickListener(this, 5));
        MaterialButton materialButton4 = this.resetButton;
        if (materialButton4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reset");
            materialButton4 = null;
        }
        materialButton4.setOnClickListener(new ProfileBackgroundClickListener(this, 6));
        ViewGroup viewGroup2 = this.controlsLayout;
        if (viewGroup2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controls");
            viewGroup2 = null;
        }
        String string = this.getString(2131756237);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Flag 2 resets the top padding to 0, leaving this label centred and not bold; see
        // createLabel.
        viewGroup2.addView(ProfileBackgroundActivity.createLabel(this, string, 0, false, 2));
        // Free-tier users get an extra bold note in the primary colour.
        if (isFreeTier()) {
            String string2 = this.getString(2131756239);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            TextView textViewLabel = ProfileBackgroundActivity.createLabel(this, string2, 0, true, 2);
            textViewLabel.setTextColor(ThemeColors.resolveColor(this, R.attr.colorPrimary));
            viewGroup2.addView(textViewLabel);
        }
        String string3 = this.getString(2131756226);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        viewGroup2.addView(ProfileBackgroundActivity.createLabel(this, string3, 18, false, 12));
        LinearLayout linearLayout6 = new LinearLayout(this);
        linearLayout6.setGravity(17);
        String string4 = this.getString(2131756227);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        // Both swatch pairs are kept: the view goes into the row, and the styler half is handed to
        // DraftRenderer at the end.
        Pair swatch1 = this.createSwatch(string4, new ProfileActivityAction(this, 2));
        String string5 = this.getString(2131756228);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
        Pair swatch2 = this.createSwatch(string5, new ProfileActivityAction(this, 0));
        linearLayout6.addView((View) swatch1.getFirst());
        View swatch2View = (View) swatch2.getFirst();
        ViewGroup.MarginLayoutParams marginLayoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        marginLayoutParams2.setMarginStart(this.dp(24));
        linearLayout6.addView(swatch2View, marginLayoutParams2);
        viewGroup2.addView(linearLayout6);
        HueSlider hueSlider = new HueSlider(this);
        hueSlider.setOnHue(new HueHandler(1, this));
        LinearLayout.LayoutParams marginLayoutParams3 = new LinearLayout.LayoutParams(-1, this.dp(42));
        marginLayoutParams3.topMargin = this.dp(12);
        viewGroup2.addView(hueSlider, marginLayoutParams3);
        String string6 = this.getString(2131756238);
        Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
        viewGroup2.addView(ProfileBackgroundActivity.createLabel(this, string6, 8, false, 12));
        SeekBar seekBar = new SeekBar(this);
        // Lightness runs from 0 to 100; LightnessSeekListener receives the progress values.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new LightnessSeekListener(this));
        viewGroup2.addView(seekBar);
        LinearLayout linearLayout7 = new LinearLayout(this);
        linearLayout7.setGravity(16);
        linearLayout7.setPadding(0, this.dp(8), 0, 0);
        EditText hexView = new EditText(this);
        hexView.setTextAppearance(2131821039);
        hexView.setBackgroundResource(2131165311);
        hexView.setHintTextColor(ThemeColors.resolveColor(this, R.attr.colorOnSurfaceVariant));
        hexView.setMaxLines(1);
        // Seven characters fit "#" followed by six hex digits.
        hexView.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(7)});
        // 524289 is TYPE_CLASS_TEXT with TYPE_TEXT_FLAG_NO_SUGGESTIONS. IME option 6 is
        // IME_ACTION_DONE, which ColorInputListener handles next to the apply button.
        hexView.setInputType(524289);
        hexView.setImeOptions(6);
        hexView.setPadding(this.dp(16), this.dp(12), this.dp(16), this.dp(12));
        MaterialButton materialButton5 = new MaterialButton(this);
        materialButton5.setText(2131756224);
        materialButton5.setOnClickListener(new MenuClickListener(hexView, 18, this));
        hexView.setOnEditorActionListener(new ColorInputListener(hexView, this));
        // The text watcher is given the apply button, so typing in the field can change the
        // button's state.
        hexView.addTextChangedListener(new MultiTextWatcher(5, materialButton5));
        linearLayout7.addView(hexView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        ViewGroup.MarginLayoutParams marginLayoutParams4 = new LinearLayout.LayoutParams(-2, -2);
        marginLayoutParams4.setMarginStart(this.dp(8));
        linearLayout7.addView(materialButton5, marginLayoutParams4);
        viewGroup2.addView(linearLayout7);
        MaterialButton materialButton6 = new MaterialButton(this, null, R.attr.materialButtonOutlinedStyle);
        materialButton6.setText(2131756229);
        materialButton6.setIconResource(2131165473);
        materialButton6.setIconGravity(2);
        materialButton6.setOnClickListener(new ProfileBackgroundClickListener(this, 1));
        LinearLayout.LayoutParams marginLayoutParams5 = new LinearLayout.LayoutParams(-1, -2);
        marginLayoutParams5.topMargin = this.dp(8);
        viewGroup2.addView(materialButton6, marginLayoutParams5);
        String style = this.getString(2131756232);
        Intrinsics.checkNotNullExpressionValue(style, "getString(...)");
        viewGroup2.addView(ProfileBackgroundActivity.createLabel(this, style, 18, false, 12));
        List styles = BackgroundColors.gradientStyles;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(styles, 10));
        // Any style name not listed in the switch gets the default label, so each entry in
        // gradientStyles produces a chip.
        for (Object item : styles) {
            String styleName = (String) item;
            int labelRes;
            switch (styleName) {
                case "vertical":
                    labelRes = 2131756236;
                    break;
                case "radial":
                    labelRes = 2131756235;
                    break;
                case "diagonal":
                    labelRes = 2131756233;
                    break;
                default:
                    labelRes = 2131756234;
                    break;
            }
            String label = this.getString(labelRes);
            arrayList.add(new Pair(styleName, label));
        }
        Function1 function1 = new ProfileBackgroundUpdater(this, 5);
        // The row's second element, a DispatchLambda over its chips, is passed to DraftRenderer
        // along with the view.
        Pair gradientRow = this.createChoiceRow(arrayList, function1);
        viewGroup2.addView((View) gradientRow.getFirst());
        String photoLabel = this.getString(2131756257);
        Intrinsics.checkNotNullExpressionValue(photoLabel, "getString(...)");
        viewGroup2.addView(ProfileBackgroundActivity.createLabel(this, photoLabel, 18, false, 12));
        LinearLayout swatchRow = new LinearLayout(this);
        swatchRow.setGravity(16);
        ImageView imageView = new ImageView(this);
        int imagePadding = this.dp(8);
        imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        GradientDrawable drawable = new GradientDrawable();
        // The radius is computed from scale directly, keeping the fractional pixels that dp()
        // would truncate.
        drawable.setCornerRadius(16 * this.scale());
        drawable.setColor(ThemeColors.resolveColor(this, R.attr.colorSurfaceContainerHighest));
        imageView.setBackground(drawable);
        imageView.setOnClickListener(new ProfileBackgroundClickListener(this, 2));
        swatchRow.addView(imageView, new LinearLayout.LayoutParams(this.dp(64), this.dp(64)));
        MaterialButton gradientButton = new MaterialButton(this);
        gradientButton.setText(2131756225);
        gradientButton.setIconResource(2131165462);
        gradientButton.setIconGravity(2);
        gradientButton.setOnClickListener(new ProfileBackgroundClickListener(this, 3));
        MaterialButton managedColorsButton = new MaterialButton(this, null, R.attr.materialButtonOutlinedStyle);
        managedColorsButton.setText(2131756244);
        managedColorsButton.setIconResource(2131165473);
        managedColorsButton.setIconGravity(2);
        managedColorsButton.setOnClickListener(new ProfileBackgroundClickListener(this, 4));
        LinearLayout placeholder = new LinearLayout(this);
        placeholder.setOrientation(LinearLayout.VERTICAL);
        placeholder.addView(gradientButton, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout.LayoutParams marginLayoutParams6 = new LinearLayout.LayoutParams(-1, -2);
        marginLayoutParams6.topMargin = this.dp(4);
        placeholder.addView(managedColorsButton, marginLayoutParams6);
        ViewGroup.MarginLayoutParams marginLayoutParams7 = new LinearLayout.LayoutParams(0, -2, 1.0f);
        marginLayoutParams7.setMarginStart(this.dp(12));
        swatchRow.addView(placeholder, marginLayoutParams7);
        viewGroup2.addView(swatchRow);
        MaterialButton editPatternButton = new MaterialButton(this, null, R.attr.materialButtonOutlinedStyle);
        editPatternButton.setText(2131756247);
        editPatternButton.setIconResource(2131165462);
        editPatternButton.setIconGravity(2);
        editPatternButton.setOnClickListener(new ProfileBackgroundClickListener(this, 7));
        viewGroup2.addView(editPatternButton, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout managedColorsSection = new LinearLayout(this);
        managedColorsSection.setOrientation(LinearLayout.VERTICAL);
        managedColorsSection.setPadding(0, this.dp(8), 0, 0);
        String colorLabel = this.getString(2131756230);
        Intrinsics.checkNotNullExpressionValue(colorLabel, "getString(...)");
        // Each slider row gets its range, an ActionDispatcher as formatter for the value text, and
        // a ProfileBackgroundUpdater that applies the new value. The returned UiUpdaters go to
        // DraftRenderer.
        UiUpdater countSlider = this.addSliderRow(managedColorsSection, colorLabel, BackgroundColors.countRange, new ActionDispatcher(26), new ProfileBackgroundUpdater(this, 6));
        String sizeLabel = this.getString(2131756256);
        Intrinsics.checkNotNullExpressionValue(sizeLabel, "getString(...)");
        UiUpdater sizeSlider = this.addSliderRow(managedColorsSection, sizeLabel, BackgroundColors.sizeRange, new ActionDispatcher(22), new ProfileBackgroundUpdater(this, 0));
        String opacityLabel = this.getString(2131756245);
        Intrinsics.checkNotNullExpressionValue(opacityLabel, "getString(...)");
        UiUpdater opacitySlider = this.addSliderRow(managedColorsSection, opacityLabel, BackgroundColors.opacityRange, new ActionDispatcher(23), new ProfileBackgroundUpdater(this, 1));
        String rotationLabel = this.getString(2131756252);
        Intrinsics.checkNotNullExpressionValue(rotationLabel, "getString(...)");
        UiUpdater rotationSlider = this.addSliderRow(managedColorsSection, rotationLabel, BackgroundColors.rotationRange, new ActionDispatcher(24), new ProfileBackgroundUpdater(this, 2));
        UiUpdater channelSlider = this.addSliderRow(
                managedColorsSection,
                PathConcat.concatAll(this.getString(2131756254), " — ", this.getString(2131756255)),
                BackgroundColors.channelRange,
                new ActionDispatcher(25),
                new ProfileBackgroundUpdater(this, 3));
        String motionLabel = this.getString(2131756240);
        Intrinsics.checkNotNullExpressionValue(motionLabel, "getString(...)");
        managedColorsSection.addView(ProfileBackgroundActivity.createLabel(this, motionLabel, 10, false, 12));
        List motionStyles = BackgroundColors.motionStyles;
        arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(motionStyles, 10));
        for (Object item : motionStyles) {
            String motionStyle = (String) item;
            // "float" and "spin" get their own labels; any other motion style gets the third.
            String label = this.getString(Intrinsics.areEqual(motionStyle, "float") ? 2131756241
                    : (Intrinsics.areEqual(motionStyle, "spin") ? 2131756242 : 2131756243));
            arrayList.add(new Pair(motionStyle, label));
        }
        Pair motionRow = this.createChoiceRow(arrayList, new ProfileBackgroundUpdater(this, 4));
        managedColorsSection.addView((View) motionRow.getFirst());
        viewGroup2.addView(managedColorsSection);
        // Replaces the constructor's hook with a renderer over every control that follows the
        // draft. Its arguments are these views, pairs and updaters in the order DraftRenderer
        // takes them.
        this.onDraftChanged = new DraftRenderer(
                swatch1,
                this,
                swatch2,
                hueSlider,
                seekBar,
                hexView,
                materialButton6,
                gradientRow,
                swatchRow,
                editPatternButton,
                managedColorsSection,
                imageView,
                countSlider,
                sizeSlider,
                opacitySlider,
                rotationSlider,
                channelSlider,
                motionRow);
        // First refresh: it paints the preview and, through the new renderer, sets every control
        // to the starting draft.
        this.refreshPreview();
    }

    /**
     * Flags in n2 override the arguments: bit 2 resets the top padding to 0, bit 4 turns centring
     * off, and bit 8 forces bold. Examples: (0, false, 2) is centred and not bold; (18, false, 12)
     * has 18dp top padding, is left-aligned and bold; 14 gives 0 padding, left-aligned and bold.
     */
    public static TextView createLabel(ProfileBackgroundActivity profileBackgroundActivity, String string, int n, boolean b, int n2) {
        if ((n2 & 2) != 0) {
            n = 0;
        }
        int center = (n2 & 4) != 0 ? 0 : 1;
        boolean bold = (n2 & 8) != 0 ? true : b;

        TextView label = new TextView(profileBackgroundActivity);
        label.setTextAppearance(2131821040);
        if (bold) {
            label.setTypeface(label.getTypeface(), 1);
        }

        label.setTextColor(ThemeColors.resolveColor(profileBackgroundActivity, R.attr.colorOnSurfaceVariant));
        label.setText(string);
        if (center != 0) {
            label.setGravity(17);
        }

        // Bottom padding is always 6dp, whatever the flags.
        label.setPadding(0, profileBackgroundActivity.dp(n), 0, profileBackgroundActivity.dp(6));
        return label;
    }

    /** The colour the editor currently changes (see activeColor). */
    public final String currentHex() {
        return activeColor();
    }

    /** Gives the colour the editor currently changes the value hex (see setBaseColor). */
    public final void applyHex(String hex) {
        setBaseColor(hex);
    }

    /**
     * Returns the second colour in mode 2 when the draft has one, otherwise the first.
     * setBaseColor writes to the same colour under the same rule.
     */
    public final String activeColor() {
        if (this.mode == 2) {
            ProfileBackground profileBackground = this.draft;
            if (profileBackground == null) {
                Intrinsics.throwUninitializedPropertyAccessException("draft");
                profileBackground = null;
            }
            String string = profileBackground.color2;
            if (string != null) {
                return string;
            }
        }

        ProfileBackground profileBackground2 = this.draft;
        if (profileBackground2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            profileBackground2 = null;
        }

        return profileBackground2.color;
    }

    /**
     * Adds a row with the label and an empty value text, then a SeekBar under it to host. The
     * returned UiUpdater holds the value text, the formatter function1, the bar and the range, so
     * DraftRenderer can set both from the draft.
     */
    public final UiUpdater addSliderRow(LinearLayout host, String str, IntRange colorsRange, Function1 function1, Function1 function2) {
        LinearLayout linearLayout = new LinearLayout(this);

        linearLayout.setPadding(0, this.dp(8), 0, 0);
        TextView textView = ProfileBackgroundActivity.createLabel(this, str, 0, false, 14);

        linearLayout.addView(textView, new LinearLayout.LayoutParams(0, -2, 1.0f));

        TextView textView2 = ProfileBackgroundActivity.createLabel(this, "", 0, false, 14);
        linearLayout.addView(textView2);

        host.addView(linearLayout);
        SeekBar seekBar = new SeekBar(this);
        // The bar counts from 0, so its maximum is the width of the range. For example, 3..12
        // gives a maximum of 9, and OffsetSeekListener receives the range alongside function2.
        seekBar.setMax(colorsRange.getLast() - colorsRange.getFirst());
        seekBar.setOnSeekBarChangeListener(new OffsetSeekListener(function2, colorsRange));

        host.addView(seekBar);

        return new UiUpdater(textView2, function1, seekBar, colorsRange, 0);
    }

    /**
     * Builds one bold chip per (value, label) pair; tapping a chip passes its value to function1.
     * The (chip, value) pairs collected on the way back the returned DispatchLambda, and the first
     * element of the result is the scroll view holding the chips.
     */
    public final Pair createChoiceRow(ArrayList arrayList, Function1 function1) {
        LinearLayout linearLayout = new LinearLayout(this);

        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        int size = arrayList.size();

        for (int i = 0; i < size; i++) {
            Pair pair = (Pair) arrayList.get(i);
            String value = (String) pair.getFirst();
            String string = (String) pair.getSecond();
            TextView textView = new TextView(this);
            textView.setTextAppearance(2131821039);
            textView.setTypeface(textView.getTypeface(), 1);
            textView.setText(string);
            textView.setPadding(this.dp(14), this.dp(8), this.dp(14), this.dp(8));
            textView.setOnClickListener(new ValueClickListener(function1, value, 0));

            ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(-2, -2);

            marginLayoutParams.setMarginEnd(this.dp(8));

            linearLayout.addView(textView, marginLayoutParams);

            arrayList2.add(new Pair(textView, value));
        }

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        // Wrapped in a horizontal scroller with its bar hidden, so a long list of chips scrolls
        // sideways instead of wrapping.
        horizontalScrollView.addView(linearLayout);
        DispatchLambda dispatchLambda = new DispatchLambda(arrayList2, 7, this);
        return new Pair(horizontalScrollView, dispatchLambda);
    }

    /**
     * Builds a clickable column holding a 48dp square over a bold label; a tap anywhere in the
     * column runs function0. Returns the column with a SwatchStyler over the square and label,
     * which restyles them later.
     */
    public final Pair createSwatch(String string, Function0 function0) {
        LinearLayout linearLayout = new LinearLayout(this);

        linearLayout.setOrientation(1);
        linearLayout.setGravity(1);
        linearLayout.setOnClickListener(new ClickListener(function0, 12));

        View view = new View(this);

        linearLayout.addView(view, new LinearLayout.LayoutParams(this.dp(48), this.dp(48)));

        TextView textView = new TextView(this);

        textView.setTextAppearance(2131821040);
        textView.setTypeface(textView.getTypeface(), 1);
        textView.setText(string);
        textView.setPadding(0, this.dp(4), 0, 0);
        linearLayout.addView(textView);

        SwatchStyler swatchStyler = new SwatchStyler(view, textView, this);

        return new Pair(linearLayout, swatchStyler);
    }

    /**
     * Returns the fixed screenTag set in the constructor.
     */
    @Override
    public final String getScreenTag() {
        return this.screenTag;
    }
}
