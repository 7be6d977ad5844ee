package widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

/** Theme colours (see theme.ThemeColors) and the text lines of a link card. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int color(Context context, int attr) {
        return theme.ThemeColors.resolveColor(context, attr);
    }

    /** One line of a card: at most maxLines lines, ellipsized; small lines use 12sp, others 14sp. */
    public static TextView textLine(Context context, CharSequence text, int maxLines, int color, boolean bold, boolean small) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setMaxLines(maxLines);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextColor(color);
        view.setTextSize(small ? 12f : 14f);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }
}
