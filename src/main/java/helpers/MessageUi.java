/*
 * Builds profile badge views in code, and the bottom sheets that explain them. bindProfileBadges
 * clears a container and adds up to three views in a fixed order: verified mark, premium badge,
 * title chip. Each is added through addBadge, which spaces every view after the first. parseOr
 * supplies the colour fallbacks. showInfoDialog builds a sheet with an icon, an optional caption,
 * the text and one button whose action depends on copiedText and premiumOffer. wrapInList and
 * checkRadix forward to Kotlin library calls.
 */
package helpers;

import app.velvilin.lite.R;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.velvilin.lite.api.Look;
import app.velvilin.lite.api.ProfileStyle;
import app.velvilin.lite.ui.PremiumCompanion;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import common.BadgeStyles;
import common.CopyHexClickListener;
import common.DialogSpecProvider;
import common.LookUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import theme.ThemeColors;

/** Profile badges and the info sheets behind them. */
public final class MessageUi {
    private MessageUi() {
    }

    /**
     * Returns a one-element read-only list from Kotlin's listOf.
     */
    public static <T> List<T> wrapInList(T element) {
        return CollectionsKt.listOf(element);
    }

    /**
     * Returns radix unchanged when it lies within 2..36, and throws IllegalArgumentException
     * otherwise.
     */
    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }

    /**
     * Refills container with the profile's badges: the verified mark, the premium badge of level
     * and the custom title chip, each styled by the matching look of style. Tapping the verified or
     * premium badge explains it; tapping the title shows its colour.
     */
    public static void bindProfileBadges(ViewGroup container, boolean verified, int premiumLevel, String title, String titleColor, String titleBg, Integer titleBgAlpha, Integer titleAlpha, String titleShape, ProfileStyle style) {
        Context context = container.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp scaled by density: at density 2 a badge is 44px square and the gap between
        // badges is 12px.
        int size = (int) (22 * density);
        int gap = (int) (6 * density);
        // Cleared first, so binding again replaces the badges instead of stacking new ones after
        // the old.
        container.removeAllViews();
        if (verified) {
            Look look = LookUtils.normalizeLook(style != null ? style.verified : null);
            ImageView badge = new ImageView(context);
            badge.setImageResource(2131165416);
            // Without a look colour the mark is tinted -1, which as an ARGB int is opaque white.
            badge.setImageTintList(ColorStateList.valueOf(look.color != null ? Color.parseColor(look.color) : -1));
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(look.bg != null ? Color.parseColor(look.bg) : Color.parseColor("#3b9eff"));
            badge.setBackground(circle);
            int padding = (int) (3 * density);
            badge.setPadding(padding, padding, padding, padding);
            badge.setOnClickListener(v -> new DialogSpecProvider(context, 0).invoke());
            addBadge(container, badge, new LinearLayout.LayoutParams(size, size), gap);
        }
        // A level of zero or below adds no premium badge.
        if (premiumLevel > 0) {
            Look look = LookUtils.normalizeLook(style != null ? style.premium : null);
            ImageView badge = new ImageView(context);
            BadgeStyles.bindBadgeIcon(badge, premiumLevel, look.bg, false, false);
            badge.setOnClickListener(v -> new DialogSpecProvider(context, 1).invoke());
            addBadge(container, badge, new LinearLayout.LayoutParams(size, size), gap);
        }
        // A null title, or one of spaces only, adds no chip.
        if (title != null && !title.trim().isEmpty()) {
            Look look = LookUtils.normalizeLook(style != null ? style.title : null);
            int accent = ThemeColors.resolveColor(context, R.attr.colorPrimary);
            // The text colour falls through three levels: the title's own colour, then the
            // style's, then the theme's colorPrimary. A string is used only if it matches
            // HEX_PATTERN.
            int textColor = parseOr(titleColor, parseOr(look.color, accent));
            // The fill falls back to the text colour. A title with only titleColor set, for
            // example red, gets a red fill that the opacity below makes faint.
            int fillColor = parseOr(titleBg, parseOr(look.bg, textColor));
            TextView chip = new TextView(context);
            chip.setText(title);
            chip.setMaxLines(1);
            chip.setTypeface(chip.getTypeface(), Typeface.BOLD);
            chip.setTextColor(LookUtils.applyOpacity(textColor, titleAlpha != null ? titleAlpha : look.alpha));
            int horizontal = (int) (8 * density);
            int vertical = (int) (2 * density);
            chip.setPadding(horizontal, vertical, horizontal, vertical);
            GradientDrawable background = new GradientDrawable();
            // A per-title background alpha wins over the style's; with neither set, the fill uses
            // opacity 20.
            Integer bgAlpha = titleBgAlpha != null ? titleBgAlpha : look.bgAlpha;
            background.setColor(LookUtils.applyOpacity(fillColor, bgAlpha != null ? bgAlpha : 20));
            String shape = LookUtils.validateShape(titleShape != null ? titleShape : look.shape);
            // validateShape's result picks the corner radius: null gives 12dp, "square" gives 3dp
            // and any other value 6dp. At density 2 that is 24, 6 or 12 px.
            background.setCornerRadius(shape == null ? 12 * density : "square".equals(shape) ? 3 * density : 6 * density);
            chip.setBackground(background);
            chip.setOnClickListener(new CopyHexClickListener(textColor, context, title));
            // -2 is WRAP_CONTENT, so the chip sizes to its text while the icons use fixed squares.
            addBadge(container, chip, new LinearLayout.LayoutParams(-2, -2), gap);
        }
        // 8 is View.GONE and 0 is VISIBLE, so an empty row takes no space. An example is an
        // unverified profile with level 0 and no title.
        container.setVisibility(container.getChildCount() == 0 ? 8 : 0);
    }

    private static void addBadge(ViewGroup container, android.view.View badge, LinearLayout.LayoutParams params, int gap) {
        // Every badge is centred vertically, so the text chip lines up with the icon squares.
        params.gravity = Gravity.CENTER_VERTICAL;
        // Only views after the first get the start margin, so the row begins flush with the
        // container's edge.
        if (container.getChildCount() > 0) {
            params.setMarginStart(gap);
        }
        container.addView(badge, params);
    }

    private static int parseOr(String hex, int fallback) {
        // A null or non-matching string takes the fallback and never reaches Color.parseColor,
        // which throws on input it cannot parse.
        return hex != null && LookUtils.HEX_PATTERN.matches(hex) ? Color.parseColor(hex) : fallback;
    }

    /**
     * A sheet explaining a badge or colour: icon on a circle of colorHex, the caption (if any), the
     * text and one button. With copiedText the button copies colorHex and toasts copiedText; with
     * premiumOffer it opens the premium screen; otherwise it only closes the sheet.
     */
    public static void showInfoDialog(Context context, String colorHex, int iconRes, Integer captionRes, String text, int buttonRes, boolean premiumOffer, String copiedText) {
        float density = context.getResources().getDisplayMetrics().density;
        BottomSheetDialog sheet = new BottomSheetDialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (24 * density);
        root.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        // The icon is tinted white (-1) so it stands out on the coloured circle.
        icon.setImageTintList(ColorStateList.valueOf(-1));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // The same colorHex fills the circle and is what the button copies when copiedText is set.
        circle.setColor(Color.parseColor(colorHex));
        icon.setBackground(circle);
        int iconPadding = (int) (12 * density);
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        int iconSize = (int) (56 * density);
        root.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        if (captionRes != null) {
            TextView caption = new TextView(context);
            caption.setTextAppearance(2131821042);
            caption.setTypeface(caption.getTypeface(), Typeface.BOLD);
            caption.setGravity(Gravity.CENTER);
            caption.setText(captionRes);
            caption.setPadding(0, (int) (12 * density), 0, 0);
            root.addView(caption);
        }
        TextView message = new TextView(context);
        message.setTextAppearance(2131821039);
        message.setGravity(Gravity.CENTER);
        message.setText(text);
        message.setPadding(0, (int) (8 * density), 0, (int) (16 * density));
        root.addView(message);
        MaterialButton button = new MaterialButton(context);
        button.setText(buttonRes);
        button.setOnClickListener(v -> {
            // copiedText takes precedence: when it is set, premiumOffer is ignored.
            if (copiedText != null) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // colorHex serves as both the clip's label and its text.
                clipboard.setPrimaryClip(ClipData.newPlainText(colorHex, colorHex));
                Toast.makeText(context, copiedText, Toast.LENGTH_SHORT).show();
            } else if (premiumOffer) {
                context.startActivity(PremiumCompanion.newIntent(context, null, null));
            }
            // The sheet closes after whichever action ran, and also when the button only closes
            // it.
            sheet.dismiss();
        });
        // -1 is MATCH_PARENT, so the button spans the sheet's inner width.
        root.addView(button, new LinearLayout.LayoutParams(-1, -2));
        sheet.setContentView(root);
        sheet.show();
    }
}
