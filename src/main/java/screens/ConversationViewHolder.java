/*
 * Holds one conversation row. The binding's root FrameLayout becomes the item view, and the
 * adapter is kept so that binding can reach its settings and callbacks.
 */
package screens;

import androidx.recyclerview.widget.RecyclerView;

public final class ConversationViewHolder extends RecyclerView.ViewHolder {
    public final ConversationAdapter adapter;
    public final t3.ConversationItemBinding binding;

    public ConversationViewHolder(ConversationAdapter conversationAdapter, t3.ConversationItemBinding conversationItemBinding) {
        super((android.widget.FrameLayout) conversationItemBinding.root);
        this.adapter = conversationAdapter;
        this.binding = conversationItemBinding;
    }
}
