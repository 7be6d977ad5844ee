package screens;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.ui.people.NewChatActivity;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The chat list's buttons, by kind: 0 (error panel) and 1 (inline error row) sync the list again,
 * 2 (floating button) starts a new chat, 3 takes back the conversations waiting in the undo bar.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final ConversationListFragment fragment;
    public final int kind;

    public ToolbarClickListener(ConversationListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ConversationListFragment fragment = this.fragment;
        switch (kind) {
            case 0:
            case 1:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshCoroutine(fragment, null, 2));
                return;
            case 2:
                fragment.startActivity(new Intent(fragment.requireContext(), NewChatActivity.class));
                return;
            default: {
                // Undo: the countdown stops and the queued conversations come back to the list.
                Job countdown = fragment.loadJob;
                if (countdown != null) {
                    countdown.cancel(null);
                }
                fragment.loadJob = null;
                if (fragment.progressAnimator != null) {
                    fragment.progressAnimator.cancel();
                }
                fragment.selection.q = EmptyList.INSTANCE;
                if (fragment.binding != null) {
                    ((View) fragment.binding.sourceUri).setVisibility(8);
                }
                if (fragment.listState != null) {
                    fragment.updateList(fragment.listState);
                }
            }
        }
    }
}
