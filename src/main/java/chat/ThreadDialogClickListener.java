/*
 * Serves as the item listener for several dialogs, storing differently typed values in the same
 * four fields. Each constructor fixes kind and fills owner, items, callback and conversations, and
 * onClick casts them back by kind. The clicked index i always selects an entry of conversations.
 * Kind 0 passes the chosen conversation to an ActivityCoroutine. Kind 1 records the index and
 * relabels a view. Kind 2 opens a confirmation dialog with two delete buttons.
 */
package chat;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import app.velvilin.lite.R;
import app.velvilin.lite.api.Conversation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import ui.people.ActivityCoroutine;

import java.util.ArrayList;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import java.util.List;

/**
 * Click handler for the thread screen's list dialogs: picking a conversation (kind 0), choosing an
 * option for a label (kind 1) or confirming an action on messages (kind 2).
 */
public final class ThreadDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    /**
     * owner, items and callback are typed Object because each kind stores something different; the
     * constructor and the onClick branch for a kind must agree on those types.
     */
    public final Object owner;

    /**
     * The list indexed by the clicked row: conversations for kind 0, display entries for kind 1,
     * option texts for kind 2.
     */
    public final ArrayList conversations;

    public final Object items;

    public final Object callback;

    /**
     * Kind 1: owner is the selected index holder, items the label to update, and callback the
     * Context used to build the label text.
     */
    public ThreadDialogClickListener(Ref.IntRef selected, TextView label, Context context, ArrayList conversations) {
        this.kind = 1;
        this.owner = selected;
        this.items = label;
        this.callback = context;
        this.conversations = conversations;
    }

    public ThreadDialogClickListener(ArrayList conversations, androidx.appcompat.app.AppCompatActivity activity, List sel, Function1 callback) {
        this.kind = 0;
        this.conversations = conversations;
        this.owner = activity;
        this.items = sel;
        this.callback = callback;
    }

    public ThreadDialogClickListener(androidx.appcompat.app.AppCompatActivity activity, ArrayList options, List sel, ThreadActionHandler callback) {
        this.kind = 2;
        this.owner = activity;
        this.conversations = options;
        this.items = sel;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            case 0:
                androidx.appcompat.app.AppCompatActivity chatActivity = (androidx.appcompat.app.AppCompatActivity) this.owner;
                List items = (List) this.items;
                Function1 function1 = (Function1) callback;
                // i is the tapped row, so this list must be in the order the dialog shows it; an
                // index outside it throws.
                Object dest = this.conversations.get(i);

                Conversation destination = (Conversation) dest;

                w4.v_2.m(androidx.lifecycle.N_2.c(chatActivity), null, new ActivityCoroutine(
                        items,
                        destination,
                        function1, chatActivity, null, 4
                ), 3);
                break;

            case 1:
                Ref.IntRef selected = (Ref.IntRef) owner;
                TextView label = (TextView) this.items;
                Context context = (Context) callback;

                // The index is written into the shared IntRef so its creator can read the choice;
                // for i 2 the label becomes the forward label, ": " and conversations.get(2).
                selected.element = i;
                label.setText(context.getString(R.string.forward_to_label) + ": " + conversations.get(i));

                break;

            default:
                androidx.appcompat.app.AppCompatActivity threadActivity = (androidx.appcompat.app.AppCompatActivity) this.owner;
                List messages = (List) this.items;
                ThreadActionHandler messageCallback = (ThreadActionHandler) this.callback;

                MaterialAlertDialogBuilder confirmDialog = new MaterialAlertDialogBuilder(threadActivity);
                // The option text at i becomes the confirmation message.
                CharSequence s = (CharSequence) this.conversations.get(i);

                confirmDialog.setMessage(s);
                // Both delete buttons get an ActionClickListener for the same messages and index,
                // told apart only by the final 0 or 1; the negative button has no listener and
                // just closes the dialog.
                ActionClickListener listener = new ActionClickListener(threadActivity, messages, i, messageCallback, 0);
                confirmDialog.setNeutralButton(R.string.delete_for_everyone, listener);
                ActionClickListener deleteMessageContext = new ActionClickListener(threadActivity, messages, i, messageCallback, 1);
                confirmDialog.setPositiveButton(R.string.delete, deleteMessageContext);
                confirmDialog.setNegativeButton(2131755270, null);
                confirmDialog.show();
        }
    }
}
