/*
 * A Runnable with two forms, chosen by constructor: kind 0 updates a TabBar's indicator, and kind
 * 1 scrolls a conversation list to its top. TabClickListener posts the kind 0 form so it runs
 * after the click returns.
 */
package common;

import androidx.recyclerview.widget.RecyclerView;

import app.velvilin.lite.ui.TabBar;

import screens.ConversationListFragment;
import binding.VideoTranscoder;

public final class DeferredAction implements Runnable {
    public final boolean flag;
    public final int kind;

    public final Object target;

    /**
     * Kind 0 passes the negation of flag to updateIndicator. TabClickListener sets flag true when
     * no tab was selected before, so the first selection passes false.
     */
    public DeferredAction(TabBar tabBar, boolean z) {
        this.kind = 0;
        this.target = tabBar;
        this.flag = z;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView;
        switch (this.kind) {
            case 0:
                TabBar tabBar = (TabBar) this.target;
                tabBar.updateIndicator(!this.flag);
                return;
            default:
                ConversationListFragment conversationListFragment = (ConversationListFragment) this.target;
                // The scroll happens only when flag is true and both the binding and its list view
                // exist; every other case does nothing.
                if (this.flag) {
                    VideoTranscoder videoTranscoder = conversationListFragment.binding;
                    if (!(videoTranscoder == null || (recyclerView = (RecyclerView) videoTranscoder.decoder) == null)) {
                        recyclerView.scrollToPosition(0);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public DeferredAction(boolean z, ConversationListFragment conversationListFragment) {
        this.kind = 1;
        this.flag = z;
        this.target = conversationListFragment;
    }
}
