package listeners;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.velvilin.lite.ui.profile.ProfileBackgroundView;

import coil.target.Target;

/** Image-load target: kind 19 puts a loaded background sticker into the background view's pattern. */
public final class BackgroundListener implements Target {
    public final int kind;
    public final ProfileBackgroundView view;

    public BackgroundListener(int kind, ProfileBackgroundView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onStart(Drawable placeholder) {
    }

    @Override
    public void onError(Drawable error) {
    }

    @Override
    public void onSuccess(Drawable result) {
        if (result instanceof BitmapDrawable) {
            view.patternBitmap = ((BitmapDrawable) result).getBitmap();
            // The rendered background is redrawn with the sticker pattern.
            view.cachedBitmap = null;
            view.invalidate();
        }
    }
}
