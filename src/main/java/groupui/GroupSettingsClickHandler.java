/*
 * Handles two buttons on the group settings screen, chosen by an action code fixed at
 * construction. Code 0 starts the sticker pack picker coroutine through the activity's
 * launchAction, and any other code opens JoinRequestsActivity for the current conversation.
 */
package groupui;

import android.content.Intent;
import android.view.View;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.group.JoinRequestsActivity;

public final /* synthetic */ class GroupSettingsClickHandler implements View.OnClickListener {
    public final /* synthetic */ GroupSettingsActivity activity;
    public final int action;

    public /* synthetic */ GroupSettingsClickHandler(int i, GroupSettingsActivity groupSettingsActivity) {
        this.action = i;
        this.activity = groupSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        GroupSettingsActivity groupSettingsActivity = this.activity;
        switch (i) {
            case 0:
                groupSettingsActivity.launchAction(null, new StickerPackPickerCoroutine(groupSettingsActivity, null, 2));
                return;
            default:
                int conversationId = groupSettingsActivity.getConversationId();
                // The id is read from the activity at click time, not captured, and travels as the
                // conversationId extra.
                Intent putExtra = new Intent(groupSettingsActivity, JoinRequestsActivity.class).putExtra("conversationId", conversationId);
                groupSettingsActivity.startActivity(putExtra);
                return;
        }
    }
}
