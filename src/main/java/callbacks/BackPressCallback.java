package callbacks;

import androidx.activity.OnBackPressedCallback;

import screens.ConversationListFragment;

import kotlin.collections.EmptySet;

/** Kind 1: while chats are selected in the list, back clears the selection instead of leaving. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final ConversationListFragment fragment;

    public BackPressCallback(int kind, ConversationListFragment fragment) {
        // Enabled only once something is selected (see ConversationListFragment.setSelectedIds).
        super(false);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.setSelectedIds(EmptySet.INSTANCE);
    }
}
