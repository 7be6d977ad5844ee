/*
 * Handles a finger lift on the field. It clears the helper's flag m when the last dismissal lies
 * outside a 300 ms window, calls t, then sets m and stamps the time again. Returning false lets
 * the view's own touch handling still run.
 */
package V2;

import android.view.MotionEvent;
import android.view.View;

public final class DropdownTouchListener implements View.OnTouchListener {
    public final j_2 dropdownHelper;

    public DropdownTouchListener(j_2 dropdownHelper) {
        this.dropdownHelper = dropdownHelper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP.
        if (event.getAction() == 1) {
            long currentTimeMillis = System.currentTimeMillis();
            j_2 dropdownHelper = this.dropdownHelper;
            long elapsed = currentTimeMillis - dropdownHelper.o;
            // A touch well after the last dismiss is not part of it
            if (elapsed < 0L || elapsed > 300L) {
                // A negative gap, for example after the clock is set back, also clears the flag. A
                // lift at 1200 ms after a dismissal at 1000 ms gives 200, so m stays set.
                dropdownHelper.m = false;
            }
            dropdownHelper.t();
            dropdownHelper.m = true;
            dropdownHelper.o = System.currentTimeMillis();
        }
        return false;
    }
}
