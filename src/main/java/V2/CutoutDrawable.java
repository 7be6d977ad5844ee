/*
 * A material shape drawable whose stroke is drawn with a rectangular area clipped out. The
 * rectangle lives in a CutoutShapeState, the drawable's constant state, so drawables made from the
 * same state share it. setCutoutBounds edits that rectangle in place and redraws, and
 * drawStrokeShape clips it out. cutoutState must be assigned before drawing or setting bounds;
 * CutoutShapeState.newDrawable does so right after construction.
 */
package V2;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CutoutDrawable extends MaterialShapeDrawable {
    public static final int INIT_MARKER;
    /**
     * Unset until newDrawable assigns it. It is shared with other drawables built from the same
     * state until mutate swaps in a copy.
     */
    public CutoutShapeState cutoutState;

    static {
        INIT_MARKER = 0;
    }

    public CutoutDrawable(MaterialShapeDrawable.MaterialShapeDrawableState state) {
        super(state);
    }

    // Draws the shape with the cutout bounds clipped out
    @Override
    public final void drawStrokeShape(Canvas canvas) {
        // An empty rectangle, such as one with all four edges at zero, means no cutout, so the
        // save, clip and restore are skipped.
        if (this.cutoutState.cutoutBounds.isEmpty()) {
            super.drawStrokeShape(canvas);
            return;
        }
        // save and restore keep the clip confined to this stroke, so later drawing on the same
        // canvas is not clipped.
        canvas.save();
        // clipOutRect exists from API 26. Older versions get the same effect by clipping with
        // Region.Op.DIFFERENCE.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutRect(this.cutoutState.cutoutBounds);
        } else {
            canvas.clipRect(this.cutoutState.cutoutBounds, Region.Op.DIFFERENCE);
        }
        super.drawStrokeShape(canvas);
        canvas.restore();
    }

    @Override
    public final Drawable mutate() {
        // Replaces the shared state wrapper with a copy made by CutoutShapeState's copy
        // constructor.
        this.cutoutState = new CutoutShapeState(this.cutoutState);
        return this;
    }

    public final void setCutoutBounds(float f, float f2, float f3, float f4) {
        RectF rectF = this.cutoutState.cutoutBounds;
        // Identical bounds return early to avoid a needless invalidate and redraw.
        if (f == rectF.left && f2 == rectF.top && f3 == rectF.right && f4 == rectF.bottom) {
            return;
        }
        // Writes into the state's RectF in place, so each drawable holding that same RectF sees
        // the new bounds.
        rectF.set(f, f2, f3, f4);
        invalidateSelf();
    }

    /**
     * MaterialShapeDrawableState is protected in MaterialShapeDrawable, so CutoutShapeState (the
     * library's nested CutoutDrawableState) reaches it through this subclass.
     */
    public abstract static class StateBase extends MaterialShapeDrawable.MaterialShapeDrawableState {
        public StateBase(ShapeAppearanceModel shapeAppearanceModel) {
            super(shapeAppearanceModel, null);
        }

        public StateBase(StateBase state) {
            super(state);
        }
    }
}
