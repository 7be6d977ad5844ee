/*
 * Builds level badges for user names in two forms. labelWithBadge appends a CircleIconSpan,
 * carried on a thin space, after the name, and bindBadgeIcon sets up an ImageView with the icon,
 * its tint and an oval background. Both take the level's defaults from badgeStyle, which clamps
 * the level to 1..3, and both take the icon colour from badgeTextColor. A custom colour replaces
 * the circle colour only when it matches hexColorPattern; otherwise the level's own colour is
 * used.
 */
package common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;
import androidx.core.graphics.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

import styles.ConfigValue;

import kotlin.ranges.RangesKt;
import kotlin.text.Regex;

/** Badge styles per level: icon, circle colour and icon tint. */
public final class BadgeStyles {

    /**
     * Accepts exactly a '#' followed by six hex digits. Forms such as "#fff" or "#80ff0000" fail
     * and fall back to the level colour, so Color.parseColor is only reached with a matching
     * string.
     */
    public static final Regex hexColorPattern = new Regex("^#[0-9a-fA-F]{6}$");

    /** Display name followed by a space and the inline level badge, or [name] alone when the badge is hidden.
     *  [customHex] is a "#RRGGBB" circle colour, or null for the level's default colour. */
    public static CharSequence labelWithBadge(Context ctx, String name, int level, String customHex, boolean dimmed) {
        Intrinsics.checkNotNullParameter(name, "name");
        // A level of 0 or below, or a dimmed name, gets no badge at all, and the name is returned
        // alone.
        boolean hasMark = level > 0 && !dimmed;
        CharSequence mark;
        if (hasMark) {
            ConfigValue s = badgeStyle(level);
            Drawable icon = ctx.getDrawable(s.icon);
            Intrinsics.checkNotNull(icon);
            // mutate gives this drawable its own state, so setTint does not recolour other users
            // of the same icon resource.
            Drawable iconMut = icon.mutate();
            Intrinsics.checkNotNullExpressionValue(iconMut, "mutate(...)");
            iconMut.setTint(badgeTextColor(customHex, level));
            // A single thin space (U+2009) carries the badge span.
            SpannableString spannable = new SpannableString("\u2009");
            int bg = (customHex != null && hexColorPattern.matches(customHex)) ? android.graphics.Color.parseColor(customHex) : s.background;
            spannable.setSpan(
                new CircleIconSpan(bg, iconMut, dimmed ? 0.35f : 1f),
                0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            mark = spannable;
        } else {
            mark = "";
        }
        // mark is empty exactly when no badge was built. Otherwise the result is the name, an
        // ordinary space, and then the one-character span.
        boolean hasLabel = mark.length() != 0;
        if (!hasLabel) return name;
        {
            CharSequence cs = TextUtils.concat(name, " ", mark);
            Intrinsics.checkNotNullExpressionValue(cs, "concat(...)");
            return cs;
        }
    }

    public static void bindBadgeIcon(ImageView view, int level, String customHex, boolean dimmed, boolean showWhenDimmed) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Unlike labelWithBadge, a dimmed badge can still show here when showWhenDimmed is true,
        // and it is then drawn at 0.35 alpha. The values 0 and 8 are View.VISIBLE and View.GONE.
        boolean visible = level > 0 && (!dimmed || showWhenDimmed);
        view.setVisibility(visible ? 0 : 8);
        if (visible) {
            ConfigValue s = badgeStyle(level);
            view.setImageResource(s.icon);
            view.setImageTintList(ColorStateList.valueOf(badgeTextColor(customHex, level)));
            GradientDrawable pill = new GradientDrawable();
            pill.setShape(GradientDrawable.OVAL);
            pill.setColor((customHex != null && hexColorPattern.matches(customHex)) ? android.graphics.Color.parseColor(customHex) : s.background);
            view.setBackground(pill);
            view.setAlpha(dimmed ? 0.35f : 1f);
        }
    }

    /**
     * Example: custom "#ffffff" has luminance 1.0, above 0.179, so the icon is #0d0221; "#000000"
     * has luminance 0, so it is white. A null or non-matching hex falls through to the level's
     * text colour.
     */
    public static int badgeTextColor(String customHex, int level) {
        if (customHex != null && hexColorPattern.matches(customHex)) {
            int c = android.graphics.Color.parseColor(customHex);
            // Icon colour for a custom circle: dark "#0d0221" when ColorUtils.calculateLuminance of the colour exceeds
            // 0.179, otherwise -1, which is opaque white.
            return ColorUtils.calculateLuminance(c) > 0.179 ? android.graphics.Color.parseColor("#0d0221") : -1;
        }
        return badgeStyle(level).textColor;
    }

    public static ConfigValue badgeStyle(int level) {
        // coerceIn clamps the level, so 0 or a negative level uses the case 1 style and 5 uses the
        // default case; badgeTextColor can reach this with any level.
        return switch (RangesKt.coerceIn(level, 1, 3)) {
            case 1 -> new ConfigValue(
                    2131165462,
                    android.graphics.Color.parseColor("#ff2e97"),
                    -1);
            case 2 -> new ConfigValue(
                    2131165426,
                    android.graphics.Color.parseColor("#22d3ee"),
                    android.graphics.Color.parseColor("#0d0221"));
            default -> new ConfigValue(
                    2131165425,
                    android.graphics.Color.parseColor("#c6ff00"),
                    android.graphics.Color.parseColor("#0d0221"));
        };
    }

}
