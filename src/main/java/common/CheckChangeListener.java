package common;

import android.widget.CompoundButton;

import functions.OneArgFunction;
import runtime.NullChecks;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final OneArgFunction listener;

    public CheckChangeListener(int kind, OneArgFunction oneArgFunction) {
        this.kind = kind;
        this.listener = oneArgFunction;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Both kinds forward the checked state as a Boolean in the same way. A null button fails
        // the parameter check before the listener runs.
        switch (this.kind) {
            case 0:
                NullChecks.checkParameter(compoundButton, "<unused var>");
                this.listener.invoke(Boolean.valueOf(checked));
                return;
            default:
                NullChecks.checkParameter(compoundButton, "<unused var>");
                this.listener.invoke(Boolean.valueOf(checked));
                return;
        }
    }

    public final int kind;
}
