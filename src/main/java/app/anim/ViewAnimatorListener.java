package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import chat.EmojiRainView;

import kotlin.collections.EmptyList;

/** Kind 8: when the emoji rain has fallen, its drops are cleared from the view. */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final EmojiRainView view;

    public ViewAnimatorListener(int kind, EmojiRainView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A newer rain may already run; only the current one clears the drops.
        if (view.animator == animation || view.animator == null) {
            view.animator = null;
            view.drops = EmptyList.INSTANCE;
            view.invalidate();
        }
    }
}
