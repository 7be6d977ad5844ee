package a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.velvilin.lite.R;

import theme.ThemeColors;

/** The app's small loading-spinner factory (l). */
public final class MessageUi {
    /**
     * A small indeterminate spinner (20dp, primary colour) shown in a slot while its content
     * loads; the reactions header puts one in the reader-avatar frame, and ReaderAvatarsBinder
     * removes it once the readers have come back.
     */
    public static ProgressBar l(Context context) {
        ProgressBar spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(ThemeColors.resolveColor(context, R.attr.colorPrimary)));
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        spinner.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        return spinner;
    }
}
