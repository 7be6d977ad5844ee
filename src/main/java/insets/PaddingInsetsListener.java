package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.badge.ProfileFragment;

/**
 * Keeps the profile's top bar below the status bar: its top padding becomes the padding the layout
 * declares plus the status bar inset, so repeated dispatches do not make it grow.
 */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final int paddingTop;
    public final ProfileFragment fragment;

    public PaddingInsetsListener(int paddingTop, ProfileFragment fragment) {
        this.paddingTop = paddingTop;
        this.fragment = fragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
        View topBar = fragment.binding.topBar;
        topBar.setPadding(topBar.getPaddingLeft(), paddingTop + insets.top, topBar.getPaddingRight(), topBar.getPaddingBottom());
        // Returned unchanged so the rest of the screen still receives the insets.
        return windowInsets;
    }
}
