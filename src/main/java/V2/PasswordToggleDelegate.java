/*
 * End-icon delegate that shows the layout's end icon only while the edit text, or the view d, has
 * focus and the text is non-empty, and animates each change. q builds the animators; a and o then
 * call animateEndIcon, which plays the scale-and-fade-in set or the fade-out. q must run first,
 * because animateEndIcon uses both animators without null checks. Focus changes from the field and
 * from the icon go through one shared listener.
 */
package V2;

import app.velvilin.lite.R;

import common.ClickDispatcher;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.animation.AnimationUtils;

import q3.u0_2;

public final class PasswordToggleDelegate extends o_2 {
    public EditText editText;
    public AnimatorSet animatorSet;
    public ValueAnimator fadeOutAnimator;
    public final ClickDispatcher endIconClickListener = new ClickDispatcher(6, this);
    public final a_2 focusListener = new a_2(this, 0);
    public final int fadeInDuration;
    public final int scaleDuration;
    public final TimeInterpolator fadeInterpolator;
    public final TimeInterpolator scaleInterpolator;

    public PasswordToggleDelegate(n_2 endLayout) {
        super(endLayout);
        // Durations come from a theme attribute with fallbacks of 100 and 150 ms. Both read
        // motionDurationShort3, so when the theme sets it the two durations are equal.
        this.fadeInDuration = u0_2.f0(endLayout.getContext(), R.attr.motionDurationShort3, 100);
        this.scaleDuration = u0_2.f0(endLayout.getContext(), R.attr.motionDurationShort3, 150);
        // Fade uses the theme's linear easing and scale the emphasized easing, each with a library
        // interpolator as fallback.
        this.fadeInterpolator = u0_2.g0(endLayout.getContext(), R.attr.motionEasingLinearInterpolator, AnimationUtils.LINEAR_INTERPOLATOR);
        this.scaleInterpolator = u0_2.g0(endLayout.getContext(), R.attr.motionEasingEmphasizedInterpolator, AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
    }

    public final boolean hasInputAndFocus() {
        EditText editText = this.editText;
        // Empty text counts as no input even with focus. A null edit text, as before l is called,
        // also returns false.
        return editText != null && (editText.hasFocus() || this.d.hasFocus()) && this.editText.getText().length() > 0;
    }

    @Override
    public final View.OnClickListener f() {
        return this.endIconClickListener;
    }

    @Override
    public final View.OnFocusChangeListener e() {
        return this.focusListener;
    }

    @Override
    public final View.OnFocusChangeListener g() {
        return this.focusListener;
    }

    @Override
    public final void l(EditText editText) {
        this.editText = editText;
        // The initial visibility is applied directly, without animating.
        this.a.setEndIconVisible(hasInputAndFocus());
    }

    // Builds the show (scale + fade in) and hide (fade out) animations of the end icon
    @Override
    public final void q() {
        // Scale runs from 80% to full size.
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.8f, 1.0f);
        valueAnimatorOfFloat.setInterpolator(this.scaleInterpolator);
        valueAnimatorOfFloat.setDuration(this.scaleDuration);
        valueAnimatorOfFloat.addUpdateListener(new b_2(this, 1));
        ValueAnimator valueAnimatorOfFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        TimeInterpolator timeInterpolator = this.fadeInterpolator;
        valueAnimatorOfFloat2.setInterpolator(timeInterpolator);
        int i = this.fadeInDuration;
        valueAnimatorOfFloat2.setDuration(i);
        valueAnimatorOfFloat2.addUpdateListener(new b_2(this, 0));
        // Scale and fade-in play together as one set, and its start listener calls g(true) first.
        AnimatorSet animatorSet = new AnimatorSet();
        this.animatorSet = animatorSet;
        animatorSet.playTogether(valueAnimatorOfFloat, valueAnimatorOfFloat2);
        this.animatorSet.addListener(new HintAnimatorListener(this, 0));
        // Fade-out reuses the fade interpolator and duration, running from 1 to 0, and its end
        // listener calls g(false).
        ValueAnimator valueAnimatorOfFloat3 = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimatorOfFloat3.setInterpolator(timeInterpolator);
        valueAnimatorOfFloat3.setDuration(i);
        valueAnimatorOfFloat3.addUpdateListener(new b_2(this, 0));
        this.fadeOutAnimator = valueAnimatorOfFloat3;
        valueAnimatorOfFloat3.addListener(new HintAnimatorListener(this, 1));
    }

    @Override
    public final void a() {
        // Animates only when b.E is null; o does the reverse and animates only when E is set.
        if (this.b.E == null) {
            animateEndIcon(hasInputAndFocus());
        }
    }

    @Override
    public final void o(boolean z) {
        if (this.b.E == null) {
            return;
        }
        animateEndIcon(z);
    }

    @Override
    public final int d() {
        return 2131165511;
    }

    @Override
    public final int c() {
        return 2131755207;
    }

    @Override
    public final void r() {
        EditText editText = this.editText;
        if (editText != null) {
            editText.post(new A1.o_2(7, this));
        }
    }

    public final void animateEndIcon(boolean z) {
        // When the target already equals b.c(), the animation is started and then ended at once.
        // Its listeners and end values still apply, but nothing visibly moves.
        boolean alreadyInState = this.b.c() == z;
        // A show request while the show set is already running is ignored, so repeating it does
        // not restart the animation.
        if (z && !this.animatorSet.isRunning()) {
            this.fadeOutAnimator.cancel();
            this.animatorSet.start();
            if (alreadyInState) {
                this.animatorSet.end();
                return;
            }
            return;
        }
        if (!z) {
            // Cancelling the show set first keeps both animations from writing the same values at
            // once.
            this.animatorSet.cancel();
            this.fadeOutAnimator.start();
            if (alreadyInState) {
                this.fadeOutAnimator.end();
            }
        }
    }
}
