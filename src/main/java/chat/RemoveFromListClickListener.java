/*
 * Dialog click handler for a PendingMessage, where selector picks the action. Selector 0 launches
 * an ActivityTaskContinuation for the item in the activity's lifecycle scope. Any other selector
 * removes every pending entry with the item's localId from the repository's MutableStateFlow of
 * ThreadState. It does this with a compare-and-set retry loop, so an update made by another writer
 * is never overwritten.
 */
package chat;

import android.content.DialogInterface;
import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.ui.thread.ThreadActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.account.PendingMessage;
import app.account.ThreadState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RemoveFromListClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final ThreadActivity activity;
    public final PendingMessage item;

    public RemoveFromListClickListener(ThreadActivity activity, PendingMessage item, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int selector = this.selector;
        PendingMessage item = this.item;
        ThreadActivity activity = this.activity;
        switch (selector) {
            case 0:
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new tasks.ActivityTaskContinuation(activity, item, null, 28));
                return;
            default:
                app.velvilin.lite.data.MessageRepository repo = activity.repository;
                // If the repository was never set, this raises
                // UninitializedPropertyAccessException; the throw null after it cannot be reached.
                if (repo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                    throw null;
                }
                long localId = item.localId;
                kotlinx.coroutines.flow.MutableStateFlow messagesState = repo.messagesState;
                // Compare-and-set loop: drop the pending message with this local id.
                while (true) {
                    // Each pass reads a fresh snapshot and rebuilds the pending list from it. If
                    // the flow changed before compareAndSet, the write fails and the loop repeats
                    // with the newer state.
                    Object current = messagesState.getValue();
                    ThreadState threadState = (ThreadState) current;
                    Iterable iterable = (Iterable) threadState.pending;
                    ArrayList arrayList = new ArrayList();
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        // Every entry with a matching localId is dropped. When none matches, a
                        // copy with the same pending contents is still written.
                        if (((PendingMessage) next).localId != localId) {
                            arrayList.add(next);
                        }
                    }
                    // The new state comes from ThreadState.copy with the filtered list, and
                    // compareAndSet succeeds only if current is still the flow's value.
                    if (messagesState.compareAndSet(current, ThreadState.copy(threadState, null, arrayList, null, null, false, false, null, null, 1021))) {
                        return;
                    }
                }
        }
    }
}
