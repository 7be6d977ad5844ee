/*
 * Zero-argument callback for UserProfileActivity, chosen by kind: kind 0 closes the activity, and
 * any other kind opens an options menu for the profile on show. The menu always offers report,
 * then either unblock or block depending on peer.blocked. Each item is wired to a
 * PeerActionCallback whose kind picks the action. Every path returns Unit.
 */
package ui.people;

import app.velvilin.lite.R;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.people.UserProfileActivity;

import app.ui2.OptionsDialog;

import app.factory.ServiceLocator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileAction implements Function0 {
    public final int kind;
    public final UserProfileActivity activity;

    public ProfileAction(UserProfileActivity userProfileActivity, int i) {
        this.kind = i;
        this.activity = userProfileActivity;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        UserProfileActivity activity = this.activity;

        switch (kind) {
            case 0:
                activity.finish();
                return unit;
            default:
                // With no currentPeer set, the call does nothing.
                final Peer peer = activity.currentPeer;
                if (peer != null) {
                    UserProfileActivity userProfileActivity = activity;
                    ServiceLocator serviceLocator = ServiceLocator.instance;
                    // Reads the signed-in user from the session's selfState. When it is null the
                    // menu is still shown, because the own-profile check cannot match.
                    Self self = (Self) ServiceLocator.getSession().selfState.getValue();
                    // no menu on the user's own profile
                    if (self == null || peer.id != self.id) {
                        OptionsDialog dialog = new OptionsDialog(activity, 3);
                        String option1Str = userProfileActivity.getString(R.string.report_message);
                        Intrinsics.checkNotNullExpressionValue(option1Str, "getString(...)");
                        // Report uses kind 0, unblock kind 1 and block kind 2. Report and block
                        // pass true as addItem's third argument, while unblock passes false.
                        dialog.addItem(R.drawable.baseline_report_24, option1Str, true, new PeerActionCallback(activity, peer, 0));
                        if (peer.blocked) {
                            String option3Str = userProfileActivity.getString(R.string.unblock);
                            Intrinsics.checkNotNullExpressionValue(option3Str, "getString(...)");
                            dialog.addItem(R.drawable.baseline_block_24, option3Str, false, new PeerActionCallback(activity, peer, 1));
                        } else {
                            String option2Str = userProfileActivity.getString(R.string.block_user);
                            Intrinsics.checkNotNullExpressionValue(option2Str, "getString(...)");
                            dialog.addItem(R.drawable.baseline_block_24, option2Str, true, new PeerActionCallback(activity, peer, 2));
                        }
                        dialog.show(null, false);
                    }
                }
                return unit;
        }
    }
}
