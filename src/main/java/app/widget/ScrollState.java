/*
 * Turns elapsed time into ramped scroll distances: start() resets the timing, then each
 * computeScrollDelta() call reads valueAt for the current time and stores deltaX and deltaY. The
 * public fields are set and read by callers. isFinished() reports true once stopTime is positive
 * and rampDownElapsed milliseconds past it.
 */
package app.widget;

import android.view.animation.AnimationUtils;

/**
 * Stand-in for androidx.core's private AutoScrollHelper.ClampedScroller, which R8 let AutoScroller
 * (the inlined ListViewAutoScrollHelper) build and drive directly: a ramped scroll speed over time.
 */
public final class ScrollState {
    public int rampUpDuration;
    public int rampDownDuration;
    public float velocityX;
    public float velocityY;
    public long startTime;
    public long deltaTime;
    public int deltaX;
    public int deltaY;
    public long stopTime;
    public float stopValue;
    public int rampDownElapsed;

    public void start() {
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        // A negative stopTime means no stop yet, so valueAt stays on the ramp-up branch.
        this.stopTime = -1L;
        this.deltaTime = this.startTime;
        this.stopValue = 0.5f;
        this.deltaX = 0;
        this.deltaY = 0;
    }

    public boolean isFinished() {
        return this.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > this.stopTime + this.rampDownElapsed;
    }

    public float valueAt(long time) {
        if (time < this.startTime) {
            return 0.0f;
        }
        if (this.stopTime < 0L || time < this.stopTime) {
            return 0.5f * AutoScroller.clamp((time - this.startTime) / (float) this.rampUpDuration, 0.0f, 1.0f);
        }
        return (1.0f - this.stopValue) + this.stopValue * AutoScroller.clamp((time - this.stopTime) / (float) this.rampDownElapsed, 0.0f, 1.0f);
    }

    public void computeScrollDelta() {
        // start() sets deltaTime to the current time, so zero means start() was never called.
        if (this.deltaTime == 0L) {
            throw new RuntimeException("Cannot compute scroll delta before calling start()");
        }
        long now = AnimationUtils.currentAnimationTimeMillis();
        float value = valueAt(now);
        // Maps value to 4v - 4v², peaking at 1 when v is 0.5; v = 0.25 gives 0.75.
        float scale = -4.0f * value * value + 4.0f * value;
        long elapsed = now - this.deltaTime;
        this.deltaTime = now;
        // Example: 16 ms elapsed, scale 1 and velocityX 2 give deltaX 32, truncated by the int
        // cast.
        this.deltaX = (int) (elapsed * scale * this.velocityX);
        this.deltaY = (int) (elapsed * scale * this.velocityY);
    }
}
