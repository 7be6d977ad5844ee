package callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.velvilin.lite.ui.profile.ProfileBackgroundView;

import coil.target.Target;

/** Image-load target: kind 14 puts a loaded profile banner into the background view. */
public final class AccessibilityHelper implements Target {
    public final int kind;
    public final ProfileBackgroundView view;

    public AccessibilityHelper(int kind, ProfileBackgroundView view) {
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
            view.bannerBitmap = bitmap;
            // The rendered background is redrawn with the banner.
            view.cachedBitmap = null;
            view.invalidate();
        }
    }
}
