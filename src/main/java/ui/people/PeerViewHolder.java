package ui.people;

import androidx.recyclerview.widget.RecyclerView;

import binding.InviteItemBinding;

/** One peer row of PeerAdapter; binding holds the row's views. */
public final class PeerViewHolder extends RecyclerView.ViewHolder {
    public final PeerAdapter adapter;
    public final InviteItemBinding binding;

    public PeerViewHolder(PeerAdapter adapter, InviteItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
