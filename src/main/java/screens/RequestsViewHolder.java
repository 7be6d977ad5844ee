/*
 * Holds the requests row, with binding.q cast to LinearLayout as the item view; k reuses that same
 * view as the click target and the adapter reference to build its listener.
 */
package screens;

import android.widget.LinearLayout;

import com.google.android.gms.internal.measurement.L1_2;

import androidx.recyclerview.widget.RecyclerView;

public final class RequestsViewHolder extends RecyclerView.ViewHolder {
    public final ChatListAdapter adapter;
    public final L1_2 binding;

    public RequestsViewHolder(ChatListAdapter chatListAdapter, L1_2 binding) {
        super((LinearLayout) binding.q);
        this.adapter = chatListAdapter;
        this.binding = binding;
    }
}
