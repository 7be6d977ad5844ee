package listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Kind 4: a choice button; a click hands its item to onSelect. */
public final class SelectionClickListener implements View.OnClickListener {
    public final Function1 onSelect;
    public final int kind;
    public final Object item;

    public SelectionClickListener(Function1 onSelect, int kind, Object item) {
        this.onSelect = onSelect;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        onSelect.invoke(item);
    }
}
