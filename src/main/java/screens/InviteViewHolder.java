package screens;

/**
 * Row holder for one invite. It keeps the adapter for callbacks and the binding for views.
 */
public final class InviteViewHolder extends y0.r0_2 {
    public final InviteAdapter adapter;
    public final L0.InviteItemBinding binding;

    public InviteViewHolder(InviteAdapter inviteAdapter, L0.InviteItemBinding inviteItemBinding) {
        super((android.widget.FrameLayout) inviteItemBinding.root);
        this.adapter = inviteAdapter;
        this.binding = inviteItemBinding;
    }
}
