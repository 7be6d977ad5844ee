/*
 * Long-press listener whose kind decides what the host and item are. Kind 0 asks to delete a
 * sticker pack from group settings. Kind 1 forwards a conversation to the chat list adapter's
 * long-click callback. Any other kind forwards a message to the thread adapter's long-press
 * callback. Every branch returns true, which marks the long press as consumed so that no click
 * follows it.
 */
package groupui;

import android.view.View;

import app.jsonparse.DeferredAction;
import app.velvilin.lite.R;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.PackBrief;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import screens.ChatListAdapter;
import common.Dialogs;
import text.StringTemplates;
import kotlin.jvm.functions.Function1;
import chat.ThreadAdapter;

import java.util.List;
import kotlin.Pair;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final Object host;
    public final Object item;

    public LongClickHandler(Object host, int kind, Object item) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                GroupSettingsActivity ctx = (GroupSettingsActivity) this.host;
                PackBrief packCard = (PackBrief) this.item;
                GroupSettingsCompanion companion = GroupSettingsActivity.Companion;
                List muteDurations = Dialogs.MUTE_DURATIONS;
                // The pack title fills the title placeholder in the prompt, and the confirm
                // action, DeferredAction kind 3, carries the pack itself.
                String prompt = StringTemplates.format(ctx, R.string.group_delete_pack_message, new Pair("title", packCard.title));
                String packTitle = ctx.getString(R.string.group_delete_pack_action);
                String remove = ctx.getString(R.string.group_delete_pack_confirm);
                l4.h_2.d(remove, "getString(...)");
                Dialogs.showConfirmDialog(ctx, prompt, packTitle, remove, true, new DeferredAction(ctx, 3, packCard));
                return true;
            case 1:
                ChatListAdapter adapter = (ChatListAdapter) this.host;
                Conversation conversation = (Conversation) this.item;
                // The adapter's callback alone decides what a long press on a conversation does.
                adapter.onItemLongClick.invoke(conversation);
                return true;
            default:
                ThreadAdapter threadAdapter = (ThreadAdapter) this.host;
                Message message = (Message) this.item;
                // The callback is fetched from the adapter on each press rather than held by this
                // listener.
                Function1 messageActionHandler = threadAdapter.getOnLongPress();
                l4.h_2.b(view);
                // The adapter's long-press handler gets the message.
                messageActionHandler.invoke(message);
                return true;
        }
    }
}
