/*
 * Coil Target that, once an image loads, puts it into layer 0 of a LayerDrawable with square
 * size-by-size bounds and invalidates the thread screen's composer input so it redraws. onStart
 * and onError do nothing, and both branches of onSuccess run the same steps whatever mode is.
 */
package chat;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import binding.ThreadViewBinding;
import coil.target.Target;
import app.velvilin.lite.ui.thread.ThreadActivity;

public final class LayerDrawableCallback implements Target {
    public final int mode;
    public final int size;
    public final LayerDrawable layers;
    public final ThreadActivity activity;

    public LayerDrawableCallback(int size, LayerDrawable layers, ThreadActivity activity, int mode) {
        this.mode = mode;
        this.size = size;
        this.layers = layers;
        this.activity = activity;
    }

    private final void onLoadStart(Drawable drawable) {
    }

    private final void onLoadEnd(Drawable drawable) {
    }

    private final void onCancel(Drawable drawable) {
    }

    private final void onRelease(Drawable drawable) {
    }

    @Override
    public final void onStart(Drawable placeholder) {
        switch (mode) {
            case 0 -> {}
            default -> {}
        }
    }

    @Override
    public final void onSuccess(Drawable drawable) {
        switch (mode) {
            case 0 -> {
                int i = size;
                // Square bounds keep the loaded image at the expected footprint; size 48 gives
                // bounds (0,0)-(48,48).
                drawable.setBounds(0, 0, i, i);
                layers.setDrawable(0, drawable);
                ThreadViewBinding threadViewBinding = activity.composerBinding;
                // The composer input is invalidated so the swapped layer is drawn on the next
                // frame without waiting for some other redraw.
                threadViewBinding.input.invalidate();
            }
            default -> {
                int i2 = size;
                drawable.setBounds(0, 0, i2, i2);
                layers.setDrawable(0, drawable);
                ThreadViewBinding threadViewBinding2 = activity.composerBinding;
                threadViewBinding2.input.invalidate();
            }
        }
    }

    @Override
    public final void onError(Drawable placeholder) {
        switch (mode) {
            case 0 -> {}
            default -> {}
        }
    }
}
