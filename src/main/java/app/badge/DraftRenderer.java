/*
 * Redraws the profile background editor from the activity's draft. The color swatches, hue slider,
 * lightness bar, hex hint, clear button, gradient style, sticker views and sticker sliders all
 * take their state from it. The callbacks it drives are the second elements of the holder pairs
 * and the UiUpdater fields, so one call to invoke after a draft change brings every control in
 * line. The draft is read fresh before each step, so it must already be set on the activity when
 * this runs.
 */
package app.badge;

import background.ActivityCompanion;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.factory.ServiceLocator;
import app.velvilin.lite.api.BackgroundSticker;
import app.velvilin.lite.api.ProfileBackground;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;

import java.util.List;
import kotlin.Pair;
import kotlin.ranges.RangesKt;

public final class DraftRenderer implements Function0 {
    public final ProfileBackgroundActivity activity;

    /**
     * Only stores the controls and callbacks; nothing is drawn until invoke runs.
     */
    public DraftRenderer(Pair backgroundHolder, ProfileBackgroundActivity activity, Pair colorHolder, HueSlider colorPicker, SeekBar brightnessBar, EditText hexInput, MaterialButton clearButton, Pair styleHolder, LinearLayout stickerContainer, MaterialButton editPatternButton, LinearLayout stickerPanel, ImageView stickerImage, UiUpdater shadowUpdater, UiUpdater blurUpdater, UiUpdater opacityUpdater, UiUpdater sizeUpdater, UiUpdater offsetUpdater, Pair fontHolder) {
        this.backgroundHolder = backgroundHolder;
        this.activity = activity;
        this.colorHolder = colorHolder;
        this.colorPicker = colorPicker;
        this.brightnessBar = brightnessBar;
        this.hexInput = hexInput;
        this.clearButton = clearButton;
        this.styleHolder = styleHolder;
        this.stickerContainer = stickerContainer;
        this.editPatternButton = editPatternButton;
        this.stickerPanel = stickerPanel;
        this.stickerImage = stickerImage;
        this.shadowUpdater = shadowUpdater;
        this.blurUpdater = blurUpdater;
        this.opacityUpdater = opacityUpdater;
        this.sizeUpdater = sizeUpdater;
        this.offsetUpdater = offsetUpdater;
        this.fontHolder = fontHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z;
        ActivityCompanion companion = ProfileBackgroundActivity.Companion;
        Function2 backgroundSwatch = (Function2) this.backgroundHolder.getSecond();
        ProfileBackground draft = this.activity.draft;
        // draft is a late-set property on the activity. Reading it before it is assigned throws
        // UninitializedPropertyAccessException instead of giving null.
        if (draft == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            throw null;
        }
        // The first swatch gets the main color and is marked selected only in mode 1.
        backgroundSwatch.invoke(draft.color, Boolean.valueOf(this.activity.mode == 1));
        Function2 function2 = (Function2) this.colorHolder.getSecond();
        draft = this.activity.draft;
        if (draft == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            throw null;
        }
        String str = draft.color2;
        // The second swatch counts as selected only in mode 2 and only when a second color exists,
        // so a null color2 is never shown as the active swatch.
        if (this.activity.mode != 2 || str == null) {
            z = false;
        } else {
            z = true;
        }
        function2.invoke(str, Boolean.valueOf(z));
        this.colorPicker.setColor(this.activity.currentHex());
        List list = BackgroundColors.gradientStyles;
        String hex = this.activity.currentHex();
        Intrinsics.checkNotNullParameter(hex, "hex");
        // This is the inverse of the lightness bar's mapping: lightness is clamped to 0.12..0.92
        // and scaled to 0..100. For example, lightness 0.52 gives (0.52 - 0.12) / 0.8 * 100 = 50,
        // and 0.05 is clamped to 0.12 and gives 0. Setting progress here is not a user change, and
        // LightnessSeekListener skips such changes.
        this.brightnessBar.setProgress((int) Math.round((RangesKt.coerceIn(BackgroundColors.lightness(hex), 0.12d, 0.92d) - 0.12d) / 0.8d * 100));
        // The current color appears as a hint, so it is visible only while the field is empty.
        this.hexInput.setHint(this.activity.currentHex());
        draft = this.activity.draft;
        if (draft == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            throw null;
        }
        // The clear button appears only when there is a second color to clear; 0 is View.VISIBLE
        // and 8 is View.GONE.
        this.clearButton.setVisibility(draft.color2 != null ? 0 : 8);
        Function1 styleSelector = (Function1) this.styleHolder.getSecond();
        draft = this.activity.draft;
        if (draft == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            throw null;
        }
        // A gradient needs a second color, so without one the style selector is told "flat"
        // whatever gradient the draft stores.
        styleSelector.invoke(draft.color2 == null ? "flat" : draft.gradient);
        draft = this.activity.draft;
        if (draft == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            throw null;
        }
        BackgroundSticker backgroundSticker = draft.sticker;
        int i = 0;
        // The container and panel show only when there is a sticker. editPatternButton, which picks
        // one, works the other way and shows only when there is none.
        this.stickerContainer.setVisibility(backgroundSticker != null ? 0 : 8);
        this.editPatternButton.setVisibility(backgroundSticker == null ? 0 : 8);
        // stickerPanel follows the same rule as the container: i stays 0 with a sticker and
        // becomes 8 without one.
        LinearLayout linearLayout = this.stickerPanel;
        if (backgroundSticker == null) {
            i = 8;
        }
        linearLayout.setVisibility(i);
        if (backgroundSticker != null) {
            long j = backgroundSticker.id;
            ImageView view = this.stickerImage;
            // Only reload the image when a different sticker is shown
            if (!Intrinsics.areEqual(view.getTag(), Long.valueOf(j))) {
                view.setTag(Long.valueOf(j));
                String str2 = backgroundSticker.url;
                ServiceLocator serviceLocator = ServiceLocator.instance;
                // The load is queued with the shared image loader and reaches the view later. The
                // tag set just before this is what stops a repeat load when the same sticker is
                // refreshed again.
                coil.ImageLoader imageLoader = ServiceLocator.imageLoader();
                coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(view.getContext());
                builder.data(str2);
                builder.target(view);
                imageLoader.enqueue(builder.build());
            }
        }
        draft = this.activity.draft;
        if (draft == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            throw null;
        }
        // Each of the five updaters is given one draft field in this order: stickerCount,
        // stickerSize, stickerOpacity, stickerRotation, stickerSeed. Each one shows whatever value
        // it receives, so this pairing decides which control shows which field.
        this.shadowUpdater.invoke(draft.stickerCount);
        draft = this.activity.draft;
        if (draft == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            throw null;
        }
        this.blurUpdater.invoke(draft.stickerSize);
        draft = this.activity.draft;
        if (draft == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            throw null;
        }
        this.opacityUpdater.invoke(draft.stickerOpacity);
        draft = this.activity.draft;
        if (draft == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            throw null;
        }
        this.sizeUpdater.invoke(draft.stickerRotation);
        draft = this.activity.draft;
        if (draft == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            throw null;
        }
        this.offsetUpdater.invoke(draft.stickerSeed);
        Function1 motionSelector = (Function1) this.fontHolder.getSecond();
        draft = this.activity.draft;
        if (draft == null) {
            Intrinsics.throwUninitializedPropertyAccessException("draft");
            throw null;
        }
        // The selector held in fontHolder receives the draft's motion value.
        motionSelector.invoke(draft.motion);
        return Unit.INSTANCE;
    }

    public final Pair backgroundHolder;
    public final Pair colorHolder;
    public final HueSlider colorPicker;
    public final SeekBar brightnessBar;
    public final EditText hexInput;
    public final MaterialButton clearButton;
    public final Pair styleHolder;
    public final LinearLayout stickerContainer;
    public final MaterialButton editPatternButton;
    public final LinearLayout stickerPanel;
    public final ImageView stickerImage;
    public final UiUpdater shadowUpdater;
    public final UiUpdater blurUpdater;
    public final UiUpdater opacityUpdater;
    public final UiUpdater sizeUpdater;
    public final UiUpdater offsetUpdater;
    public final Pair fontHolder;
}
