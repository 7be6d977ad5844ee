/*
 * Zero-argument callback that runs one action, chosen by kind, for a peer on a
 * UserProfileActivity, and always returns Unit.
 */
package ui.people;

import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.api.Peer;
import app.velvilin.lite.ui.people.UserProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import tasks.ActivityTaskContinuation;

import util.UiUtils;

public final class PeerActionCallback implements Function0 {
    public final int kind;
    public final UserProfileActivity activity;
    public final Peer peer;

    public PeerActionCallback(UserProfileActivity userProfileActivity, Peer peer, int i) {
        this.kind = i;
        this.activity = userProfileActivity;
        this.peer = peer;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        final Peer peer = this.peer;
        UserProfileActivity activity = this.activity;
        // Kind 0 opens the report dialog for the peer's id. Kinds 1 and 2 both toggle the block
        // state; ProfileAction uses 1 for its unblock item and 2 for block. Any other kind starts
        // ActivityTaskContinuation with code 17 in the activity's lifecycle scope, so the
        // coroutine is cancelled when that lifecycle is destroyed.
        switch (kind) {
            case 0:
                UiUtils.showReportDialog(activity, peer.id, null);
                return unit;
            case 1:
                activity.toggleBlocked(peer);
                return unit;
            case 2:
                activity.toggleBlocked(peer);
                return unit;
            default:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new ActivityTaskContinuation(peer, activity, null, 17));
                return unit;
        }
    }
}
