/*
 * Click listener for UserProfileActivity. Kind 0 starts ProfilePhotoTask in the activity's
 * lifecycle scope for the peer on show, and any other kind finishes the activity.
 */
package ui.people;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.api.Peer;
import app.velvilin.lite.ui.people.UserProfileActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final UserProfileActivity activity;

    public ProfileClickListener(UserProfileActivity userProfileActivity, int i) {
        this.kind = i;
        this.activity = userProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        final int kind = this.kind;
        UserProfileActivity activity = this.activity;

        switch (kind) {
            case 0:
                Peer peer = activity.currentPeer;
                // The task needs a peer, so the click is ignored until currentPeer is set.
                if (peer != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfilePhotoTask(activity, peer, null, 0));
                }
                return;
            default:
                activity.finish();
                return;
        }
    }
}
