/*
 * Turns pinch gestures into zoom on a ZoomableImageView, keeping its stored scale and image matrix
 * in step and clamping the image back within bounds after each step.
 */
package chat;

import android.view.ScaleGestureDetector;
import kotlin.ranges.RangesKt;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomableImageView target;

    public ZoomScaleListener(ZoomableImageView zoomableImageView) {
        this.target = zoomableImageView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        l4.h_2.e(scaleGestureDetector, "d");
        ZoomableImageView zoomableImageView = this.target;
        float currentScale = zoomableImageView.scale;
        float newScale = RangesKt.coerceIn(scaleGestureDetector.getScaleFactor() * currentScale, 1.0f, 4.0f);
        // Applies only the ratio that survives the clamp. Example: scale 3.5 and gesture factor
        // 1.5 give 5.25, clamped to 4, so the matrix scales by 4/3.5.
        float factor = newScale / zoomableImageView.scale;
        zoomableImageView.scale = newScale;
        zoomableImageView.matrix.postScale(factor, factor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        ZoomableImageView.clampToBounds(zoomableImageView);
        return true;
    }
}
