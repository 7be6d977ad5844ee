/*
 * A single animator update listener sends each frame to one of several targets, chosen by kind.
 * The target is stored as Any and cast on every frame, so kind and target must match when the
 * listener is built, or the first update throws ClassCastException. The kinds either forward the
 * frame, set a progress or alpha value, or pulse the alpha of a list of views.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View
import com.google.android.material.progressindicator.CircularProgressIndicator
import screens.ConversationListFragment
import V2.o_2 as IconFadeController
import androidx.core.view.ViewPropertyAnimatorUpdateListener as ContainerInvalidator
import chat.EmojiRainView
import java.util.ArrayList

class AnimationUpdater : ValueAnimator.AnimatorUpdateListener {
        val kind: Int
        val target: Any

        constructor(kind: Int, target: Any) {
            this.kind = kind
            this.target = target
        }

        /** ViewPropertyAnimatorCompat's listener [b] of [view] (R8 had inlined WindowDecorActionBar's, which redraws the bar's container). */
        constructor(b: ContainerInvalidator, view: View) {
            this.kind = 0
            this.target = b to view
        }

        override fun onAnimationUpdate(animator: ValueAnimator) {
            when (kind) {
                0 -> {
                    val (b, view) = target as Pair<*, *>
                    (b as ContainerInvalidator).onAnimationUpdate(view as View)
                }
                1 -> {
                    val b = target as ConversationListFragment
                    // The frame is skipped while the fragment has no binding.
                    val binding = b.binding ?: return
                    (binding.renderer as CircularProgressIndicator).setProgressCompat(animator.animatedValue as Int, false)
                }
                2 -> {
                    val b = target as IconFadeController
                    b.d.setAlpha(animator.animatedValue as Float)
                }
                3 -> {
                    val b = target as EmojiRainView
                    b.progress = animator.animatedValue as Float
                    b.invalidate()
                }
                else -> {
                    val b = target as ArrayList<*>
                    val p = animator.animatedValue as Float
                    // Each view's window is shifted by 0.2 of progress. Alpha rises from 0.2 to
                    // 0.7 over the first 0.2 of the window, falls back over the next 0.2, and
                    // stays at 0.2 outside it. For example, at p=0.3, view 0 (localP 0.3) and view
                    // 1 (localP 0.1) both get 0.45, and view 2 (localP -0.1) gets 0.2.
                    b.forEachIndexed { i, o ->
                        val v = o as View
                        val localP = p - i * 0.2f
                        val alpha = when {
                            localP < 0f || localP > 0.4f -> 0.2f
                            localP < 0.2f -> 0.2f + (localP / 0.2f) * 0.5f
                            else -> 0.7f - ((localP - 0.2f) / 0.2f) * 0.5f
                        }
                        v.alpha = alpha
                    }
                }
            }
        }
    }
