package app.tasks;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.widget.AutoScroller;
import app.widget.ScrollState;

/**
 * Kind 1: one frame of an AutoScroller's edge scrolling. It scrolls the list by the ramped step and
 * posts itself for the next frame until the ramp has run down or the list can't move further.
 */
public final class AutoScrollRunnable implements Runnable {
    public final int kind;
    public final AutoScroller scroller;

    public AutoScrollRunnable(int kind, AutoScroller scroller) {
        this.kind = kind;
        this.scroller = scroller;
    }

    @Override
    public final void run() {
        AutoScroller helper = this.scroller;
        if (!helper.edgeActive) {
            return;
        }
        ScrollState state = helper.scrollState;
        if (helper.pending) {
            helper.pending = false;
            state.start();
        }
        if (state.isFinished() || !helper.canScrollInDirection()) {
            helper.edgeActive = false;
            return;
        }
        if (helper.touchDown) {
            // The touch that started the scroll must not also select a list item.
            helper.touchDown = false;
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
            helper.view.onTouchEvent(cancel);
            cancel.recycle();
        }
        state.computeScrollDelta();
        helper.listView.scrollListBy(state.deltaY);
        helper.view.postOnAnimation(this);
    }
}
