package V2;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class CutoutShapeState extends R2.f_2 {
    public final RectF cutoutBounds;

    public CutoutShapeState(R2.j_2 shapeModel, RectF rectF) {
        super(shapeModel);
        this.cutoutBounds = rectF;
    }

    public CutoutShapeState(CutoutShapeState state) {
        super(state);
        // The bounds RectF is shared, not copied, so setCutoutBounds on one drawable also moves
        // the cutout of every state copied from it.
        this.cutoutBounds = state.cutoutBounds;
    }

    @Override
    public final Drawable newDrawable() {
        CutoutDrawable shapeDrawable = new CutoutDrawable(this);
        shapeDrawable.cutoutState = this;
        shapeDrawable.invalidateSelf();
        return shapeDrawable;
    }
}
