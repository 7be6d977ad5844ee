package J;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** R8's name for androidx.core's ViewCompat.Api21Impl; forwards to the public ViewCompat calls. */
public final class B_2 {
    public static float g(View view) {
        return ViewCompat.getZ(view);
    }

    public static void l(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
