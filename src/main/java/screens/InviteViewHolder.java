/*
 * Holds one invite row. The binding's root FrameLayout is the item view, and the adapter gives
 * access to the accept and decline callbacks.
 */
package screens;

import androidx.recyclerview.widget.RecyclerView;

public final class InviteViewHolder extends RecyclerView.ViewHolder {
    public final InviteAdapter adapter;
    public final L0.InviteItemBinding binding;

    public InviteViewHolder(InviteAdapter inviteAdapter, L0.InviteItemBinding inviteItemBinding) {
        super((android.widget.FrameLayout) inviteItemBinding.root);
        this.adapter = inviteAdapter;
        this.binding = inviteItemBinding;
    }
}
