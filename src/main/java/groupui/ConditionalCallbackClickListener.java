/*
 * Click listener that passes its stored value to the callback on each click, unless it was built
 * with suppressed set to true, in which case every click is ignored.
 */
package groupui;

import android.view.View;
import kotlin.jvm.functions.Function1;

public final class ConditionalCallbackClickListener implements View.OnClickListener {
    public final boolean suppressed;
    public final Function1 callback;
    public final Object value;

    public ConditionalCallbackClickListener(boolean suppressed, Function1 callback, Object value) {
        this.suppressed = suppressed;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        if (this.suppressed) {
            return;
        }
        this.callback.invoke(this.value);
    }
}
