/*
 * Image view with pinch zoom and pan. Every touch event goes to a ScaleGestureDetector and a
 * GestureDetector, whose listeners, ZoomScaleListener and ZoomGestureListener, are handed this
 * view. The view holds one Matrix and a scale value. The static clampToBounds takes the view,
 * switches it from fit-center to matrix scaling the first time it runs, and then centers the image
 * or keeps its edges in view. onTouchEvent also uses the scale and the finger count to decide
 * whether the parent may take over the gesture.
 */
package chat;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.network.LazyProvider;
import androidx.appcompat.widget.AppCompatImageView;

public final class ZoomableImageView extends AppCompatImageView {
    public static final int NONE = 0;

    public final Matrix matrix;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public Function0 cache;
    /**
     * Starts at 1.0; onTouchEvent treats anything above 1.01 as zoomed.
     */
    public float scale;

    public ZoomableImageView(Context context) {
        super(context);
        this.matrix = new Matrix();
        this.scale = 1.0f;
        LazyProvider factory = new LazyProvider(15);
        this.cache = factory;
        this.scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        this.gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
        // The image starts fitted and centered; clampToBounds later takes over with MATRIX
        // scaling.
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /** The accumulated pinch and pan transform (matrix), reset when a recycled page shows a new image. */
    public final Matrix getZoomMatrix() {
        return this.matrix;
    }

    // Centers the image on an axis where it is smaller than the view, otherwise keeps its edges inside the view.
    public static final void clampToBounds(ZoomableImageView zoomableImageView) {
        Matrix matrix = zoomableImageView.matrix;
        // On the first call the fit-center image matrix is folded into the zoom matrix before
        // switching to MATRIX, so the picture does not jump to its raw size and position.
        if (zoomableImageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            Matrix newMatrix = new Matrix(zoomableImageView.getImageMatrix());
            newMatrix.postConcat(matrix);
            matrix.set(newMatrix);
            zoomableImageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        Drawable drawable = zoomableImageView.getDrawable();
        // With no drawable there is nothing to measure, so the matrix stays converted but
        // untranslated.
        if (drawable == null) {
            return;
        }
        RectF rectF = new RectF(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rectF);
        float f = 0.0f;
        // For example, with view width 1000 and mapped width 800 at left 50, the offset is (1000 -
        // 800) / 2 - 50 = 50, which centers the image; a wider image with left 20 shifts by -20,
        // and one whose right edge is at 900 shifts by +100.
        float centerOffsetX = rectF.width() <= ((float) zoomableImageView.getWidth()) ? ((zoomableImageView.getWidth() - rectF.width()) / 2) - rectF.left : rectF.left > 0.0f ? -rectF.left : rectF.right < ((float) zoomableImageView.getWidth()) ? zoomableImageView.getWidth() - rectF.right : f;
        if (rectF.height() <= ((float) zoomableImageView.getHeight())) {
            f = (((zoomableImageView.getHeight() - rectF.height()) / 2) - rectF.top);
        } else if (rectF.top > 0.0f) {
            f = -rectF.top;
        } else if (rectF.bottom < ((float) zoomableImageView.getHeight())) {
            f = zoomableImageView.getHeight() - rectF.bottom;
        }
        // Both offsets are applied in one translation after the two axes are worked out, so
        // neither axis affects the other.
        matrix.postTranslate(centerOffsetX, f);
        zoomableImageView.setImageMatrix(matrix);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Both detectors see every event, so a pinch and a drag or tap can be recognized from the
        // same stream.
        this.scaleDetector.onTouchEvent(motionEvent);
        this.gestureDetector.onTouchEvent(motionEvent);
        ViewParent parent = getParent();
        if (parent != null) {
            // The parent may intercept only at about normal scale with a single finger; the 1.01
            // threshold absorbs float drift around 1.0.
            parent.requestDisallowInterceptTouchEvent(this.scale > 1.01f || motionEvent.getPointerCount() > 1);
        }
        return true;
    }
}
