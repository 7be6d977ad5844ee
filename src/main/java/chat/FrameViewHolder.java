/*
 * RecyclerView holder for day rows. It keeps the binding, whose root must be a FrameLayout or the
 * constructor cast fails.
 */
package chat;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {

    public final databinding.ItemDayBinding binding;

    public FrameViewHolder(databinding.ItemDayBinding binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
