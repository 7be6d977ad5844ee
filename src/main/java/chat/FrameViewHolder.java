package chat;

import android.widget.FrameLayout;

public final class FrameViewHolder extends y0.r0_2 {

    public final com.google.android.gms.internal.measurement.L1_2 binding;

    public FrameViewHolder(com.google.android.gms.internal.measurement.L1_2 binding) {
        // Throws ClassCastException unless binding.q is a FrameLayout.
        super((FrameLayout) binding.q);
        this.binding = binding;
    }
}
