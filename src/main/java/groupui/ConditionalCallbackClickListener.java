package groupui;

import android.view.View;

/**
 * Click listener that passes a fixed value to the callback unless it was built with suppressed
 * set.
 */
public final class ConditionalCallbackClickListener implements View.OnClickListener {
    public final boolean suppressed;
    public final k4.l_2 callback;
    public final Object value;

    public ConditionalCallbackClickListener(boolean suppressed, k4.l_2 callback, Object value) {
        this.suppressed = suppressed;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // The flag is final, so a listener built suppressed ignores every click for its whole
        // life.
        if (this.suppressed) {
            return;
        }
        this.callback.k(this.value);
    }
}
