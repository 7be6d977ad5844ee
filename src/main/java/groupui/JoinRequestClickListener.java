/*
 * Click handler for one row in JoinRequestsActivity, where the action code set at construction
 * picks the outcome. Code 0 opens the requester's profile, code 1 calls decide with true, and any
 * other code calls decide with false.
 */
package groupui;

import android.content.Intent;
import android.view.View;

import app.velvilin.lite.api.JoinRequest;
import app.velvilin.lite.ui.group.JoinRequestsActivity;
import app.velvilin.lite.ui.people.UserProfileActivity;
import groupnav.JoinRequestsCompanion;
import ui.people.UserProfileIntents;

public final class JoinRequestClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final JoinRequest request;
    public final JoinRequestsActivity activity;

    public JoinRequestClickListener(JoinRequestsActivity joinRequestsActivity, JoinRequest joinRequest, int i) {
        this.action = i;
        this.activity = joinRequestsActivity;
        this.request = joinRequest;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        JoinRequestsCompanion joinRequestsCompanion;
        JoinRequestsActivity joinRequestsActivity;
        switch (i) {
            case 0:
                joinRequestsCompanion = JoinRequestsActivity.Companion;
                joinRequestsActivity = this.activity;
                UserProfileActivity.Companion userProfileIntents = UserProfileActivity.Companion;
                int userId = this.request.id;
                userProfileIntents.getClass();
                // The request's id field is used as the user id for the profile intent.
                Intent intent = UserProfileIntents.createIntent(joinRequestsActivity, userId);
                joinRequestsActivity.startActivity(intent);
                break;
            case 1:
                joinRequestsCompanion = JoinRequestsActivity.Companion;
                joinRequestsActivity = this.activity;
                JoinRequest joinRequest = this.request;
                // Passing true to decide is the only path that marks the request as accepted.
                joinRequestsActivity.decide(joinRequest, true);
                break;
            // Every code other than 0 or 1, for example 2 or -1, reaches this branch. An
            // unexpected code therefore ends in decide(request, false).
            default:
                joinRequestsCompanion = JoinRequestsActivity.Companion;
                joinRequestsActivity = this.activity;
                JoinRequest decideFalse = this.request;
                joinRequestsActivity.decide(decideFalse, false);
                break;
        }

    }
}
