/*
 * Holds one inflated invite row plus the adapter that created it, so binding code can reach that
 * adapter's resolver; the row's root LinearLayout becomes the holder's item view.
 */
package common;

import android.widget.LinearLayout;

import binding.InviteItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ConversationHolder extends RecyclerView.ViewHolder {
    public final ConversationAdapter adapter;
    public final InviteItemBinding binding;

    public ConversationHolder(ConversationAdapter conversationAdapter, InviteItemBinding inviteItemBinding) {
        super((LinearLayout) inviteItemBinding.root);
        this.adapter = conversationAdapter;
        this.binding = inviteItemBinding;
    }
}
