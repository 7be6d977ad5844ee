package listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.velvilin.lite.ui.profile.ProfileBackgroundView;

import coil.target.Target;

/**
 * Image-load target of the background view: kind 14 puts a loaded profile banner into it, kind 19
 * a loaded background sticker into its pattern.
 */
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
            Bitmap bitmap = ((BitmapDrawable) result).getBitmap();
            if (kind == 14) {
                view.bannerBitmap = bitmap;
            } else {
                view.patternBitmap = bitmap;
            }
            // The rendered background is redrawn with the banner or the sticker pattern.
            view.cachedBitmap = null;
            view.invalidate();
        }
    }
}
