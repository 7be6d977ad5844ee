/*
 * Animation listener used by PasswordToggleDelegate: mode 0 calls g(true) on the delegate's b when
 * an animation starts, and mode 1 calls g(false) when one ends. The delegate attaches mode 0 to
 * its show set and mode 1 to its fade-out. So g(true) runs before anything appears, and g(false)
 * only after the fade has finished.
 */
package V2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HintAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final PasswordToggleDelegate delegate;

    public HintAnimatorListener(PasswordToggleDelegate passwordToggleDelegate, int i) {
        this.mode = i;
        this.delegate = passwordToggleDelegate;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 1:
                this.delegate.b.g(false);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                this.delegate.b.g(true);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
