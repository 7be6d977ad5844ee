package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;

/** Kind 6: moves the preview's avatar column below the status bar; the background stays behind it. */
public final class ViewInsetsListener implements OnApplyWindowInsetsListener {
    public final View column;
    public final int kind;
    public final ProfileBackgroundActivity activity;

    public ViewInsetsListener(View column, int kind, ProfileBackgroundActivity activity) {
        this.column = column;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // The column's own top padding is 56dp; the status bar is added on top of it.
        column.setPadding(column.getPaddingLeft(), activity.dp(56) + bars.top, column.getPaddingRight(), column.getPaddingBottom());
        return insets;
    }
}
