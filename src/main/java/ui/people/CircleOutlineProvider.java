package ui.people;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rectangle with corners of the given radius: the profile card (kind 0) and the
 * message bubble with its highlight (kind 3).
 */
public final class CircleOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final float radius;

    public CircleOutlineProvider(int kind, float radius) {
        this.kind = kind;
        this.radius = radius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
