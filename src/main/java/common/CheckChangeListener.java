/*
 * Adapts a CompoundButton checked-state callback to a one-argument function: each change passes
 * the new checked value, boxed as a Boolean, to listener.
 */
package common;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Function1 listener;

    public CheckChangeListener(int kind, Function1 oneArgFunction) {
        this.kind = kind;
        this.listener = oneArgFunction;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Both kind branches act the same: the button argument must be non-null, or
        // checkNotNullParameter throws before the listener runs.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                this.listener.invoke(Boolean.valueOf(checked));
                return;
            default:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                this.listener.invoke(Boolean.valueOf(checked));
                return;
        }
    }

    public final int kind;
}
