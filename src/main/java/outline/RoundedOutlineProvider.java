package outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;

/** Kind 1: the background preview at the top of the screen, clipped with rounded bottom corners. */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final ProfileBackgroundActivity activity;
    public final int kind;

    public RoundedOutlineProvider(ProfileBackgroundActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int radius = activity.dp(24);
        // The rectangle reaches above the view by the radius, so only the bottom corners round.
        outline.setRoundRect(0, -radius, view.getWidth(), view.getHeight(), radius);
    }
}
