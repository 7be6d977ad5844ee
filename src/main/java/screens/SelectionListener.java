/*
 * Lets a sideways swipe on a conversation row toggle that conversation's id in the fragment's
 * selection. Only ChatListViewHolder rows are offered swipe directions, and dragging is off.
 * onSwiped copies the adapter's selectedIds, adds or removes the id, hands the new set to
 * fragment.setSelectedIds, then rebinds the row.
 */
package screens;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Swipe gesture of the chat list: swiping a conversation sideways adds it to the selection, or
 * takes it out; the row then springs back.
 */
public final class SelectionListener extends ItemTouchHelper.SimpleCallback {
    public final ConversationListFragment fragment;

    public SelectionListener(ConversationListFragment fragment) {
        // Drag flags of 0 disable moving; START | END allows a swipe either way.
        super(0, ItemTouchHelper.START | ItemTouchHelper.END);
        this.fragment = fragment;
    }

    @Override
    public final int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // Only conversation rows can be selected.
        return holder instanceof ChatListViewHolder ? super.getSwipeDirs(recyclerView, holder) : 0;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        ChatListAdapter adapter = ((ChatListViewHolder) holder).adapter;
        int position = holder.getBindingAdapterPosition();
        // A holder with no bound position has nothing to toggle.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Object item = adapter.t(position);
        if (item instanceof ChatKey) {
            Integer id = ((ChatKey) item).conversation.id;
            // Works on a copy, so the adapter's set is not edited in place; LinkedHashSet keeps
            // the order of selection.
            Set<Object> selected = new LinkedHashSet<Object>((Set) adapter.selectedIds);
            // remove returns false when the id was not selected, so one swipe selects and the next
            // one deselects.
            if (!selected.remove(id)) {
                selected.add(id);
            }
            fragment.setSelectedIds(selected);
        }
        // This runs for any item type, so the swiped row is always rebound.
        adapter.notifyItemChanged(position);
    }
}
