/*
 * Handles a choice in a dialog whose list begins with header entries and continues with
 * conversations. Picking a header entry sets pendingLink on the activity and opens
 * NewGroupActivity with this conversation's id and title. Picking any other entry maps the index
 * past the headers to a conversation and launches GroupPermissionsCoroutine with the admin flag,
 * the current conversation and the chosen one.
 */
package groupui;

import android.content.DialogInterface;
import android.content.Intent;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.people.NewGroupActivity;
import people.NewGroupCompanion;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MemberPickClickListener implements DialogInterface.OnClickListener {
    public final GroupSettingsActivity activity;
    public final boolean isAdmin;
    public final ArrayList members;
    public final Conversation conversation;
    public final List headerItems;

    public MemberPickClickListener(List list, GroupSettingsActivity groupSettingsActivity, Conversation conversation, ArrayList arrayList, boolean z) {
        this.headerItems = list;
        this.activity = groupSettingsActivity;
        this.conversation = conversation;
        this.members = arrayList;
        this.isAdmin = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GroupSettingsCompanion groupSettingsCompanion = GroupSettingsActivity.Companion;
        // Entries before the listed conversations open the new-group screen linked to this one
        if (i < this.headerItems.size()) {
            this.activity.pendingLink = true;
            NewGroupCompanion newGroupCompanion = NewGroupActivity.Companion;
            int id = this.conversation.id;
            String title = this.conversation.title;
            newGroupCompanion.getClass();
            Intent intent = new Intent(this.activity, NewGroupActivity.class)
                    .putExtra("linkTo", id)
                    .putExtra("linkTitle", title);
            Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
            this.activity.startActivity(intent);
            return;
        }
        // The index is shifted past the headers. For example, with 1 header, index 3 picks
        // members.get(2). The members list must line up with the dialog entries after the headers,
        // or get throws IndexOutOfBoundsException.
        Conversation conversation = (Conversation) this.members.get(i - this.headerItems.size());
        // The admin flag fixed at construction is passed through unchanged, together with the
        // current conversation and the chosen one.
        this.activity.launchAction(null, new GroupPermissionsCoroutine(this.isAdmin, this.activity, this.conversation, conversation, null));
    }
}
