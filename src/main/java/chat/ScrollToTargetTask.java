/*
 * Runnable that adjusts the thread list's scroll position after the items change. While
 * activity.autoScroll is set, it clears the flag and jumps to the first UnreadDivider, or to the
 * last item if there is none. Otherwise it follows new items when the list was at the bottom and
 * followNew is set. When countNew is set and the list was not at the bottom, it increments
 * jumpCount and refreshes the jump box instead. An empty item list does nothing.
 */
package chat;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.velvilin.lite.ui.thread.ThreadActivity;

import java.util.ArrayList;
import java.util.Iterator;

import databinding.ActivityThreadBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTargetTask implements Runnable {

    public final ArrayList items;

    public final ThreadActivity activity;

    public final boolean atBottom;

    public final boolean followNew;
    public final boolean countNew;

    public ScrollToTargetTask(ArrayList items, ThreadActivity activity, boolean atBottom, boolean followNew, boolean countNew) {
        this.items = items;
        this.activity = activity;
        this.atBottom = atBottom;
        this.followNew = followNew;
        this.countNew = countNew;
    }

    @Override
    public final void run() {
        ArrayList arrayList;
        ThreadActivity.Companion companion = ThreadActivity.Companion;
        ArrayList arrayList2 = this.items;
        // An empty list skips everything, including clearing autoScroll, so the one-time jump
        // waits for a non-empty list.
        if (!arrayList2.isEmpty()) {
            ThreadActivity threadActivity = this.activity;
            if (threadActivity.autoScroll) {
                // The flag is cleared before scrolling, so this jump happens only once until
                // autoScroll is set again.
                threadActivity.autoScroll = false;
                // Jump to the unread divider if present, otherwise to the last item.
                Iterator it = arrayList2.iterator();
                // Linear search for the first UnreadDivider. index ends at its position, or at -1
                // if there is none; for example, [message, message, divider, message] gives 2.
                int index = 0;
                while (true) {
                    boolean hasNext = it.hasNext();
                    arrayList = arrayList2;
                    if (!hasNext) {
                        index = -1;
                        break;
                    } else {
                        if (((ChatItem) it.next()) instanceof UnreadDivider) {
                            break;
                        }
                        index++;
                        arrayList2 = arrayList;
                    }
                }
                if (index >= 0) {
                    LinearLayoutManager linearLayoutManager = threadActivity.layoutManager;
                    if (linearLayoutManager != null) {
                        // Offset 0 puts the divider at the top edge of the list.
                        linearLayoutManager.scrollToPositionWithOffset(index, 0);
                        return;
                    } else {
                        // layoutManager must be set before this task runs, otherwise this throws.
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                }
                ActivityThreadBinding threadBinding = threadActivity.binding;
                if (threadBinding != null) {
                    // The list is known to be non-empty here, so size() - 1 is a valid last index
                    // of at least 0.
                    threadBinding.recycler.scrollToPosition(arrayList.size() - 1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
            }
            // atBottom and both flags were fixed when the task was constructed, so they describe
            // the list at that moment, not at run time.
            boolean atBottom = this.atBottom;
            if (atBottom && this.followNew) {
                ActivityThreadBinding threadBinding2 = threadActivity.binding;
                if (threadBinding2 != null) {
                    threadBinding2.recycler.scrollToPosition(arrayList2.size() - 1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
            }
            // At the bottom without followNew, nothing happens; the counter grows only while the
            // list is away from the bottom.
            if (this.countNew && !atBottom) {
                threadActivity.jumpCount++;
                threadActivity.updateJumpBox();
            }
        }
    }
}
