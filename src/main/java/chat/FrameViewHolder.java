package chat;

import android.widget.FrameLayout;

public final class FrameViewHolder extends y0.r0_2 {

    public final databinding.ItemDayBinding binding;

    public FrameViewHolder(databinding.ItemDayBinding binding) {
        // Throws ClassCastException unless binding.q is a FrameLayout.
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
