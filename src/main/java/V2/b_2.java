package V2;

import android.animation.ValueAnimator;

/**
 * R8-merged AnimatorUpdateListener of material's ClearTextEndIconDelegate (here
 * PasswordToggleDelegate): id 0 fades the end icon, id 1 scales it.
 */
public final class b_2 implements ValueAnimator.AnimatorUpdateListener {
    public final PasswordToggleDelegate delegate;
    public final int id;

    public b_2(PasswordToggleDelegate delegate, int id) {
        this.delegate = delegate;
        this.id = id;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        if (this.id == 0) {
            this.delegate.d.setAlpha(value);
        } else {
            this.delegate.d.setScaleX(value);
            this.delegate.d.setScaleY(value);
        }
    }
}
