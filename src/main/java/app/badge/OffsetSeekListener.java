/*
 * Reports user moves of a seek bar as values in a range: it adds the range's first value to the
 * progress and passes the result to a callback.
 */
package app.badge;

import android.widget.SeekBar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final IntRange base;
    public final Function1 listener;

    public OffsetSeekListener(Function1 listener, IntRange base) {
        this.listener = listener;
        this.base = base;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "sb");
        if (fromUser) {
            // For a range of -10..10, progress 0 reports -10 and progress 15 reports 5. UiUpdater
            // kind 0 does the reverse subtraction when the value comes back.
            this.listener.invoke(Integer.valueOf(this.base.getFirst() + progress));
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "sb");
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "sb");
    }
}
