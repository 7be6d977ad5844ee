/*
 * One click listener serves many screens: an action code picks the behaviour, and four untyped
 * slots (owner, extra, item, target) hold whatever that behaviour needs. Each case casts the slots
 * to its own types, so whoever constructs the listener must fill the slots in the layout that case
 * expects, or the click throws ClassCastException. The cases remove a group stop word, bind a
 * dialog, pin or unpin a GIF, start a background task for a popular pack, route taps in a message
 * thread, show a pick-list dialog, clear a poll's selection, and open a pack after closing a
 * sheet.
 */
package groupui;

import app.velvilin.lite.R;
import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.GifItem;
import app.velvilin.lite.api.GroupSettings;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.PackBrief;
import app.velvilin.lite.api.Poll;
import app.velvilin.lite.api.PopularPack;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.settings.StickersHubActivity;
import chat.MessageKind;
import chat.MessageViewHolder;
import chat.ThreadAdapter;
import chat.ThreadDialogClickListener;
import bindings.PackItemViews;
import app.velvilin.lite.ui.poll.PollStore;
import util.UiUtils;
import app.velvilin.lite.ui.helpers.ViewHelpers;
import app.velvilin.lite.ui.message.MessageUi;
import app.velvilin.lite.ui.util.ViewUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import common.Dialogs;
import app.factory.ServiceLocator;
import app.account.GifStore;
import app.media.BackgroundTaskCoroutine;
import app.media.DispatchLambda;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.BooleanRef;

public final /* synthetic */ class MultiActionClickHandler implements View.OnClickListener {
    public final /* synthetic */ Object extra;
    public final /* synthetic */ Object item;
    public final /* synthetic */ Object owner;
    public final /* synthetic */ Object target;
    public final int action;

    /**
     * Poll-only constructor: always sets action 6 and puts the poll in item, the dispatch callback
     * in target and the list in extra.
     */
    public /* synthetic */ MultiActionClickHandler(PollStore pollStore, Poll poll, DispatchLambda dispatchLambda, List list) {
        this.action = 6;
        this.owner = pollStore;
        this.item = poll;
        this.target = dispatchLambda;
        this.extra = list;
    }

    /**
     * The parameter order is owner, extra, item, target, which differs from the field declaration
     * order.
     */
    public /* synthetic */ MultiActionClickHandler(Object owner, Object extra, Object item, Object target, int i) {
        this.action = i;
        this.owner = owner;
        this.extra = extra;
        this.item = item;
        this.target = target;
    }

    // The action selects which click behaviour this listener performs.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        Object target = this.target;
        Object item = this.item;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (i) {
            case 0:
                GroupSettingsActivity groupSettingsActivity = (GroupSettingsActivity) owner;
                List list = (List) extra;
                String str = (String) item;
                GroupSettings groupSettings = (GroupSettings) target;
                // minus drops only the first occurrence, so a duplicated stop word loses one copy
                // per click. The reduced list is sent as JSON and becomes the seventh copy
                // argument; mask 8127 clears bit 6.
                List minus = CollectionsKt.minus((Iterable) list, (Object) str);
                groupSettingsActivity.updateSettings(groupSettingsActivity.stopWordsJson(minus), GroupSettings.copy$default(groupSettings, 0, 0, 0, 0, 0, 0, CollectionsKt.minus((Iterable) list, (Object) str), false, false, false, 0, null, 8127));
                return;
            case 1:
                ViewHelpers.bindDialog((BooleanRef) owner, (TextView) extra, (androidx.appcompat.app.AppCompatActivity) item, (BottomSheetDialog) target, null);
                return;
            case 2:
                GifItem gifItem = (GifItem) owner;
                StickersHubActivity stickersHubActivity = (StickersHubActivity) extra;
                TextView textView = (TextView) item;
                ImageView imageView = (ImageView) target;
                GifStore gateway = ServiceLocator.getGateway();
                String str2 = gifItem.id;
                // The pins list is read once and used for the membership check, the unpin filter,
                // the size limit and the prepend.
                List loadPins = gateway.loadPins();
                Iterable iterable = loadPins;
                boolean alreadyPinned = false;
                // An empty collection skips the scan and leaves alreadyPinned false.
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        if (Intrinsics.areEqual(((GifItem) it.next()).id, str2)) {
                            alreadyPinned = true;
                            break;
                        }
                    }
                }
                if (alreadyPinned) {
                    // Unpin: keep every other pinned item
                    ArrayList list3 = new ArrayList();
                    // The filter removes every pin with this id, not just the first, and the
                    // result replaces the whole pins preference as a JSON-encoded list.
                    for (Object pin : iterable) {
                        if (!Intrinsics.areEqual(((GifItem) pin).id, str2)) {
                            list3.add(pin);
                        }
                    }
                    gateway.prefs.edit().putString("pins", ApiDefaults.json.encodeToString(BuiltinSerializersKt.ListSerializer(GifItem.Companion.serializer()), list3)).apply();
                } else if (loadPins.size() >= 24) {
                    String string = stickersHubActivity.getString(R.string.chat_pin_limit_reached);
                    Dialogs.showToast(stickersHubActivity, string);
                } else {
                    // The new GIF is placed first, ahead of the existing pins, before the list is
                    // saved.
                    List plus = CollectionsKt.plus((Collection) MessageUi.wrapInList(gifItem), (Iterable) loadPins);
                    gateway.prefs.edit().putString("pins", ApiDefaults.json.encodeToString(BuiltinSerializersKt.ListSerializer(GifItem.Companion.serializer()), plus)).apply();
                }
                // The icon and the counter both re-read through the gateway after the branch,
                // including after the limit toast. Pinned items show at full opacity and the rest
                // at 0.55.
                imageView.setAlpha(ServiceLocator.getGateway().isPinned(str2) ? 1.0f : 0.55f);
                textView.setText(ViewUtils.formatWithArgs(stickersHubActivity, R.string.stickers_hub_pins_count, new Pair("n", Integer.valueOf(ServiceLocator.getGateway().loadPins().size()))));
                return;
            case 3:
                StickersHubActivity stickersHubActivity2 = (StickersHubActivity) owner;
                BooleanRef ref = (BooleanRef) extra;
                PopularPack popularPack = (PopularPack) item;
                PackItemViews packItemViews = (PackItemViews) target;
                // The click does no work itself: it hands the shared flag, the pack, the row views
                // and the activity to a BackgroundTaskCoroutine and launches it.
                w4.v_2.m(androidx.lifecycle.N_2.c(stickersHubActivity2), null, new BackgroundTaskCoroutine(ref, popularPack, packItemViews, stickersHubActivity2, null, 7), 3);
                return;
            case 4:
                ThreadAdapter threadAdapter = (ThreadAdapter) owner;
                MessageViewHolder messageViewHolder = (MessageViewHolder) extra;
                Message message = (Message) item;
                MessageKind messageKind = (MessageKind) target;
                // While getSelectedIds is non-null, a tap is forwarded to the row's action button;
                // otherwise the avatar callback receives the message.
                if (threadAdapter.getSelectedIds() != null) {
                    messageViewHolder.binding.actionButton.performClick();
                    return;
                } else {
                    threadAdapter.getOnAvatarClick().invoke(message);
                    return;
                }
            case 5:
                Context context = (Context) owner;
                ArrayList arrayList = (ArrayList) extra;
                IntRef selectionRef = (IntRef) item;
                TextView textView2 = (TextView) target;
                MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(context);
                // The list's strings become the dialog items, and ThreadDialogClickListener
                // receives the selection holder, the text view and the same list to act on the
                // picked entry.
                alertBuilder.setItems((CharSequence[]) arrayList.toArray(new String[0]), new ThreadDialogClickListener(selectionRef, textView2, context, arrayList));
                alertBuilder.show();
                return;
            case 6:
                PollStore pollStore = (PollStore) owner;
                Poll poll = (Poll) item;
                DispatchLambda dispatchLambda = (DispatchLambda) target;
                List list4 = (List) extra;
                HashMap map = (HashMap) pollStore.selections;
                long j = poll.id;
                // The poll's entry, keyed by its id, is removed from the store's selections before
                // the list is dispatched.
                map.remove(Long.valueOf(j));
                dispatchLambda.invoke(list4);
                return;
            default:
                androidx.appcompat.app.AppCompatDialog dialog = (BottomSheetDialog) owner;
                androidx.appcompat.app.AppCompatActivity activityContext = (androidx.appcompat.app.AppCompatActivity) extra;
                PackBrief packBrief = (PackBrief) item;
                Function1 function1 = (Function1) target;
                // The sheet is dismissed first; then the loading dialog opens for the pack id,
                // with the callback passed through unchanged.
                dialog.dismiss();
                UiUtils.showLoadingDialog(activityContext, packBrief.id, function1);
                return;
        }
    }
}
