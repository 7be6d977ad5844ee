/*
 * Constant state for CutoutDrawable that carries the cutout rectangle next to the material shape
 * state and creates drawables bound to itself.
 */
package V2;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;

public final class CutoutShapeState extends CutoutDrawable.StateBase {
    public final RectF cutoutBounds;

    public CutoutShapeState(ShapeAppearanceModel shapeModel, RectF rectF) {
        super(shapeModel);
        this.cutoutBounds = rectF;
    }

    public CutoutShapeState(CutoutShapeState state) {
        super(state);
        // Takes the source's RectF reference rather than allocating a new rectangle.
        this.cutoutBounds = state.cutoutBounds;
    }

    @Override
    public final Drawable newDrawable() {
        CutoutDrawable shapeDrawable = new CutoutDrawable(this);
        // The CutoutDrawable constructor does not set cutoutState, so it is assigned here, before
        // the drawable can draw.
        shapeDrawable.cutoutState = this;
        shapeDrawable.invalidateSelf();
        return shapeDrawable;
    }
}
