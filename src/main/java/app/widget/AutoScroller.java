/*
 * Scrolls a ListView automatically while a finger is held near its top or bottom edge. onTouch
 * turns the finger's depth in each edge zone into a per-axis velocity and stores it in the shared
 * ScrollState. It then starts an AutoScrollRunnable when the list can move that way. Lifting or
 * cancelling calls updateAnimation to begin the ramp-down. Nothing happens until enabled is true.
 */
package app.widget;

import app.tasks.AutoScrollRunnable;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.WeakHashMap;

public final class AutoScroller implements View.OnTouchListener {
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    public AutoScrollRunnable scrollRunnable;

    public final float[] speedFactor;
    public final int delay;
    public final AccelerateInterpolator interpolator;

    public final float[] edgeRatio;
    public final float[] edgeMax;
    public final float[] maxSpeed;
    public final float[] minSpeed;
    public final int mode;

    public boolean pending;
    public boolean enabled;
    public boolean touchDown;
    public boolean edgeActive;
    public boolean started;
    public final ListView listView;
    public final ListView view;
    public final ScrollState scrollState;

    public AutoScroller(ListView scrollable) {
        this.scrollState = new ScrollState();
        scrollState.startTime = Long.MIN_VALUE;
        scrollState.stopTime = -1L;
        scrollState.deltaTime = 0L;
        this.interpolator = new AccelerateInterpolator();
        this.edgeRatio = new float[]{0.0f, 0.0f};
        this.edgeMax = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.speedFactor = new float[]{0.0f, 0.0f};
        this.minSpeed = new float[]{0.0f, 0.0f};
        this.maxSpeed = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.view = scrollable;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The maximum is 1575 times density, rounded, divided by 1000: density 2 gives 3150/1000 =
        // 3.15. The minimum below gives 630/1000 = 0.63.
        float max_speed = ((int) ((1575.0f * density) + 0.5f)) / 1000.0f;
        float[] maxSpeed = this.maxSpeed;
        maxSpeed[0] = max_speed;
        maxSpeed[1] = max_speed;
        float min_speed = ((int) ((density * 315.0f) + 0.5f)) / 1000.0f;
        float[] minSpeed = this.minSpeed;
        minSpeed[0] = min_speed;
        minSpeed[1] = min_speed;
        this.mode = 1;
        edgeMax[0] = Float.MAX_VALUE;
        edgeMax[1] = Float.MAX_VALUE;
        // The edge zone is 20% of the view's size on each axis, with no cap because edgeMax is
        // Float.MAX_VALUE.
        edgeRatio[0] = 0.2f;
        edgeRatio[1] = 0.2f;
        speedFactor[0] = 0.001f;
        speedFactor[1] = 0.001f;
        delay = TAP_TIMEOUT;
        scrollState.rampUpDuration = 500;
        scrollState.rampDownDuration = 500;
        this.listView = scrollable;
    }

    public static float clamp(float value, float min, float max) {
        return value > max ? max : value < min ? min : value;
    }

    /**
     * Eases the difference between the end-zone and start-zone depths, then scales by 0.001 of the
     * scrollable size and clamps to minSpeed..maxSpeed. Example: size 1000 gives a 200 zone. At
     * position 950 the end ratio is 1 - 50/200 = 0.75 and the start ratio is 0. The interpolator
     * gives 0.5625, which a minimum of 0.63 then raises.
     */
    public final float computeScrollDelta(float currentPos, float size, float scrollableSize, int axis) {
        float edge_ratio = clamp(edgeRatio[axis] * size, 0, edgeMax[axis]);
        float edge_ratio_1 = computeEdgeRatio(currentPos, edge_ratio);
        float edge_ratio_2 = computeEdgeRatio(size - currentPos, edge_ratio);

        float deltaR = 0;

        float y = edge_ratio_2 - edge_ratio_1;
        if (y < 0) {
            deltaR = -this.interpolator.getInterpolation(-y);
            deltaR = clamp(deltaR, -1.0f, 1.0f);
        } else if (y > 0) {
            deltaR = this.interpolator.getInterpolation(y);
            deltaR = clamp(deltaR, -1.0f, 1.0f);
        }

        if (deltaR == 0.0f) {
            return 0.0f;
        }

        float scrollFactor = this.speedFactor[axis] * scrollableSize;
        float min = this.minSpeed[axis];
        float max = this.maxSpeed[axis];

        if (deltaR > 0.0f) {
            return clamp(scrollFactor * deltaR, min, max);
        }
        return -clamp((-deltaR) * scrollFactor, min, max);
    }

    /**
     * A zero edge returns 0 before any division. Modes 0 and 1 rise linearly from 0 at the zone's
     * inner boundary to 1 at the edge. A negative distance counts as 1 only in mode 1 while
     * scrolling is active. Mode 2 answers only negative distances, with distance/(-edge).
     */
    public final float computeEdgeRatio(float distance, float edge) {
        if (edge == 0.0f) {
            return 0.0f;
        }

        int mode = this.mode;
        if (mode != 0 && mode != 1) {
            if (mode != 2 || distance >= 0.0f) {
                return 0.0f;
            }
            return distance / (-edge);
        }

        if (distance < edge) {
            if (distance >= 0.0f) {
                return 1.0f - (distance / edge);
            }
            if (edgeActive && mode == 1) {
                return 1.0f;
            }
        }
        return 0.0f;
    }

    /**
     * While pending, only edgeActive is cleared. Otherwise elapsed time since startTime is
     * narrowed to int and clamped to 0..rampDownDuration: start 1000 and now 1300 give 300, while
     * now 1800 gives 500. The current value and time are then stored as the stop point.
     */
    public final void updateAnimation() {
        if (pending) {
            edgeActive = false;
            return;
        }
        long animTime = AnimationUtils.currentAnimationTimeMillis();

        long elapsed = (int) (animTime - this.scrollState.startTime);
        int duration = this.scrollState.rampDownDuration;

        if (elapsed > duration) {
            elapsed = duration;
        } else if (elapsed < 0) {
            elapsed = 0;
        }

        ScrollState state = this.scrollState;
        int elapsedInt = (int) elapsed;
        state.rampDownElapsed = elapsedInt;
        state.stopValue = state.valueAt(animTime);
        state.stopTime = animTime;
    }

    /**
     * Checks only the vertical direction: dy/|dy| gives 1 or -1, and zero velocity gives NaN,
     * which the int cast turns into 0.
     */
    public final boolean canScrollInDirection() {
        ScrollState scrollState = this.scrollState;
        float dy = scrollState.velocityY;
        int dir_y = (int) (dy / Math.abs(dy));
        Math.abs(scrollState.velocityX);

        if (dir_y == 0) {
            return false;
        }

        ListView ll = this.listView;
        int count = ll.getCount();
        if (count == 0) return false;

        int index = ll.getChildCount();
        int i = ll.getFirstVisiblePosition();

        if (dir_y > 0) {
            // Down is possible if items lie past the visible ones or the last child reaches below
            // the list's bottom.
            return i + index < count || ll.getChildAt(index - 1).getBottom() > ll.getHeight();

        } else if (dir_y < 0) {
            // Up is possible if the first visible item is not item 0 or the first child's top is
            // above the list.
            if (i > 0 || ll.getChildAt(0).getTop() < 0) {
                return true;
            }

        }
        return false;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        if (enabled) {
            // Down (0) resets started and falls through; move (2) recomputes; up (1) and cancel
            // (3) begin the ramp-down; other actions are ignored. false is always returned so the
            // list still receives the event.
            int action = e.getActionMasked();
            if (action != 0) {
                if (action == 1) {
                    updateAnimation();
                    return false;
                }

                if (action != 2) {
                    if (action != 3) {
                        return false;
                    } else {
                        updateAnimation();
                        return false;
                    }
                }
            } else {
                touchDown = true;
                started = false;
            }

            float x = computeScrollDelta(e.getX(), v.getWidth(), this.view.getWidth(), 0);
            float y = computeScrollDelta(e.getY(), v.getHeight(), this.view.getHeight(), 1);
            ScrollState state = this.scrollState;
            state.velocityX = x;
            state.velocityY = y;
            // Starts only when not already active and the list can move that way; the runnable is
            // created once and reused.
            if (!edgeActive && canScrollInDirection()) {
                if (this.scrollRunnable == null) {
                    this.scrollRunnable = new AutoScrollRunnable(1, this);
                }
                edgeActive = true;
                pending = true;
                // The first scroll step waits for the tap timeout unless scrolling already started.
                if (!started) {
                    int wert = this.delay;
                    if (wert > 0) {
                        View view = this.view;
                        AutoScrollRunnable runnable = this.scrollRunnable;
                        view.postOnAnimationDelayed(runnable, wert);
                    } else {
                        this.scrollRunnable.run();

                    }

                } else {
                    this.scrollRunnable.run();
                }
                // Later starts in the same gesture run at once, until the next down clears this
                // flag.
                this.started = true;
            }
        }

        return false;
    }
}
