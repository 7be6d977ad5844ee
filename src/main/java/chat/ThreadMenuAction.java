/*
 * Function0 behind several conversation menu actions, with selector choosing what invoke runs.
 * Selector 0 either runs ConversationSync code 3 (when notifications are muted) or shows a dialog
 * of mute durations. Selector 1 launches a ThreadLoadCoroutine with the public URL. Selector 2
 * shows an options dialog whose entries are new ThreadMenuAction instances with selectors 5 and 6.
 * Selector 3 defers to confirmLeave. Selectors 4 and 5, and all others, run ConversationSync with
 * codes 4, 1 and 2 through activity.runAction.
 */
package chat;

import app.velvilin.lite.R;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.ui.thread.ThreadActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import common.ConfirmDialogListener;
import common.Dialogs;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import common.DialogButtonAction;
import W1.ViewUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ThreadMenuAction implements Function0 {
    public final int selector;
    public final Conversation conversation;
    public final ThreadActivity activity;

    /**
     * This constructor always yields selector 0, the mute branch.
     */
    public ThreadMenuAction(Conversation conversation, ThreadActivity activity) {
        this.selector = 0;
        this.conversation = conversation;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        // showDelete is an int flag, 1 or 0, read only by selector 2.
        int showDelete = 1;
        Unit unit = Unit.INSTANCE;
        Conversation mute = this.conversation;
        ThreadActivity activity = this.activity;
        switch (selector) {
            case 0:
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                // When notifications are already muted, no dialog is shown and the sync action
                // runs directly.
                if (mute.notificationsMuted) {
                    activity.runAction(new ConversationSync(mute, activity, null, 3));
                } else {
                    ThreadActivityHandler threadActivityHandler = new ThreadActivityHandler(activity, 15);
                    // One label per MUTE_DURATIONS entry, in list order, so item positions in the
                    // dialog line up with the list.
                    Iterable iterable = (Iterable) Dialogs.MUTE_DURATIONS;
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        int duration = ((Number) it.next()).intValue();
                        // The label comes from M0 with the composed name, for example mute_for_60
                        // for a duration of 60; a null result falls back to the bare number "60".
                        String label = ViewUtils.M0(activity, "mute_for_" + duration);
                        if (label == null) {
                            label = String.valueOf(duration);
                        }
                        arrayList.add(label);
                    }
                    String[] strArr = (String[]) arrayList.toArray(new String[0]);
                    MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(activity);
                    alertBuilder.setTitle(R.string.mute_dialog_title);
                    // The item listener receives the activity, the conversation and the handler
                    // with selector 15.
                    alertBuilder.setItems((CharSequence[]) strArr, new ConfirmDialogListener(activity, mute, threadActivityHandler, 0));
                    // Cancel has no listener, so it only closes the dialog.
                    alertBuilder.setNegativeButton(R.string.cancel, null);
                    alertBuilder.show();
                }
                return unit;
            case 1:
                ThreadActivity.Companion companion2 = ThreadActivity.Companion;
                String publicUrl = mute.publicUrl;
                // The launch uses the activity's lifecycle scope, so the coroutine is cancelled
                // when that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThreadLoadCoroutine(activity, publicUrl, null, 2));
                return unit;
            case 2:
                ThreadActivity.Companion companion3 = ThreadActivity.Companion;
                // The delete option is hidden for groups/channels the current user does not own.
                if (mute.isGroupOrChannel() && mute.ownerId != activity.selfId) {
                    showDelete = 0;
                }
                // Capacity 10 only pre-sizes the builder; the list holds one or two pairs.
                List actions = CollectionsKt.createListBuilder(10);
                // Clearing the history is always offered. Its entry re-enters this class with selector 5, and
                // delete uses selector 6, which reaches the default branch.
                actions.add(new Pair(activity.getString(R.string.ban_user), new ThreadMenuAction(activity, mute, 5)));
                if (showDelete != 0) {
                    actions.add(new Pair(activity.getString(R.string.delete_user_chat), new ThreadMenuAction(activity, mute, 6)));
                }
                // build returns a read-only list; each Pair holds a label and the action to run.
                List actions2 = CollectionsKt.build(actions);
                MaterialAlertDialogBuilder alertBuilder2 = new MaterialAlertDialogBuilder(activity);
                alertBuilder2.setTitle(R.string.ban_options);
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(actions2, 10));
                Iterator it2 = actions2.iterator();
                while (it2.hasNext()) {
                    arrayList2.add((String) ((Pair) it2.next()).getFirst());
                }
                // Titles are taken from the pairs in order, so an item index refers to the same
                // pair in both the titles and actions2.
                alertBuilder2.setItems((CharSequence[]) arrayList2.toArray(new String[0]), new DialogButtonAction(3, actions2));
                alertBuilder2.setNegativeButton(R.string.cancel, null);
                alertBuilder2.show();
                return unit;
            case 3:
                ThreadActivity.Companion companion4 = ThreadActivity.Companion;
                // Leaving is delegated to the activity's confirmation flow instead of acting here.
                activity.confirmLeave(mute);
                return unit;
            case 4:
                ThreadActivity.Companion companion5 = ThreadActivity.Companion;
                activity.runAction(new ConversationSync(mute, activity, null, 4));
                return unit;
            case 5:
                ThreadActivity.Companion companion6 = ThreadActivity.Companion;
                activity.runAction(new ConversationSync(mute, activity, null, 1));
                return unit;
            // Reached by selector 6 from the options dialog, and by any other unlisted value.
            default:
                ThreadActivity.Companion companion7 = ThreadActivity.Companion;
                activity.runAction(new ConversationSync(mute, activity, null, 2));
                return unit;
        }
    }

    /**
     * Builds the per-entry instances for the options dialog; this constructor takes activity
     * first, unlike the two-argument one.
     */
    public ThreadMenuAction(ThreadActivity activity, Conversation conversation, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.conversation = conversation;
    }
}
