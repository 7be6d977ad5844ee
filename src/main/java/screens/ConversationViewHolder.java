package screens;

/**
 * Row holder for one conversation. It keeps the adapter for callbacks and the binding for views.
 */
public final class ConversationViewHolder extends y0.r0_2 {
    public final ConversationAdapter adapter;
    public final t3.ConversationItemBinding binding;

    public ConversationViewHolder(ConversationAdapter conversationAdapter, t3.ConversationItemBinding conversationItemBinding) {
        super((android.widget.FrameLayout) conversationItemBinding.root);
        this.adapter = conversationAdapter;
        this.binding = conversationItemBinding;
    }
}
