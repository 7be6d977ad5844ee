/*
 * Holds a discover card row's binding, with its root as the item view, and keeps the adapter so k
 * can build click listeners that reach onDiscoverClick.
 */
package screens;

import android.widget.LinearLayout;

import L0.DiscoverCardBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class DiscoverViewHolder extends RecyclerView.ViewHolder {
    public final ChatListAdapter adapter;
    public final DiscoverCardBinding binding;

    public DiscoverViewHolder(ChatListAdapter chatListAdapter, DiscoverCardBinding discoverCardBinding) {
        super((LinearLayout) discoverCardBinding.root);
        this.adapter = chatListAdapter;
        this.binding = discoverCardBinding;
    }
}
