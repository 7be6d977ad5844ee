package chat;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Gestures of the zoomable image: a double tap zooms in at the tap (or back out), a drag pans a zoomed image. */
public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomableImageView view;

    public ZoomGestureListener(ZoomableImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // At about 1x there is nothing to pan; the swipe is left to the pager.
        if (view.scale <= 1.01f) {
            return false;
        }
        view.matrix.postTranslate(-distanceX, -distanceY);
        ZoomableImageView.clampToBounds(view);
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        float target = view.scale > 1.01f ? 1.0f : 2.5f;
        float factor = target / view.scale;
        view.scale = target;
        view.matrix.postScale(factor, factor, e.getX(), e.getY());
        ZoomableImageView.clampToBounds(view);
        return true;
    }
}
