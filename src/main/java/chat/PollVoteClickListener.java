/*
 * Handles a tap on one poll option. It computes the new list of chosen option ids from the current
 * choice and the poll's rules: closed or final-and-voted polls are locked, and maxChoices limits
 * the count. In local-selection mode the result is stored in PollStore.selections under the poll
 * id, paired with poll.myVotes, and the poll is redrawn into the container through
 * StickerJsonMapper.P. Otherwise the new list goes straight to dispatchLambda.
 */
package chat;

import android.view.View;
import android.widget.LinearLayout;

import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.Poll;
import app.velvilin.lite.api.PollOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.media.DispatchLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.velvilin.lite.ui.poll.PollStore;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import W4.StickerJsonMapper;
import kotlin.Pair;

public final class PollVoteClickListener implements View.OnClickListener {

    public final boolean localSelection;

    public final List selection;

    public final Poll poll;

    public final PollOption option;
    public final PollStore adapterState;

    public final LinearLayout container;
    public final Message message;
    public final int accentColor;

    public final int trackColor;
    public final int textColor;
    public final Function1 callback;

    public final DispatchLambda dispatchLambda;

    public PollVoteClickListener(boolean localSelection, List selection, Poll poll, PollOption pollOption, PollStore pollAdapterState, LinearLayout linearLayout, Message message, int accentColor, int trackColor, int textColor, Function1 function1, DispatchLambda dispatchLambda) {
        this.localSelection = localSelection;
        this.selection = selection;
        this.poll = poll;
        this.option = pollOption;
        this.adapterState = pollAdapterState;
        this.container = linearLayout;
        this.message = message;
        this.accentColor = accentColor;
        this.trackColor = trackColor;
        this.textColor = textColor;
        this.callback = function1;
        this.dispatchLambda = dispatchLambda;
    }

    @Override
    public final void onClick(View view) {
        List list;
        boolean localSelection = this.localSelection;
        Poll poll = this.poll;
        // Local mode starts from the in-progress selection; otherwise the starting point is the
        // votes already recorded in poll.myVotes.
        if (localSelection) {
            list = this.selection;
        } else {
            list = poll.myVotes;
        }
        List list2 = list;
        int optionId = this.option.id;
        Poll poll2 = this.poll;
        Intrinsics.checkNotNullParameter(poll, "poll");
        List myVotes = poll.myVotes;
        int maxChoices = poll.maxChoices;
        Intrinsics.checkNotNullParameter(list2, "selection");
        // Closed polls and already-final votes cannot change; otherwise toggle the option within the choice limit.
        if (poll.closed || (poll.finalVotes && !((Collection) myVotes).isEmpty())) {
            list2 = null;
        } else if (maxChoices <= 1) {
            if (list2.contains(Integer.valueOf(optionId))) {
                list2 = EmptyList.INSTANCE;
            } else {
                list2 = CollectionsKt.listOf(Integer.valueOf(optionId));
            }
        } else if (list2.contains(Integer.valueOf(optionId))) {
            Iterable iterable = (Iterable) list2;
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterable) {
                if (((Number) obj).intValue() != optionId) {
                    arrayList.add(obj);
                }
            }
            list2 = arrayList;
        } else if (list2.size() < maxChoices) {
            list2 = CollectionsKt.plus((Collection) list2, Integer.valueOf(optionId));
        }
        // null marks a locked vote; nothing is stored, redrawn or dispatched.
        if (list2 == null) {
            return;
        }
        DispatchLambda dispatchLambda = this.dispatchLambda;
        if (localSelection) {
            // The Pair keeps myVotes next to the new selection under the poll id, replacing any
            // earlier entry for the same poll.
            PollStore pollAdapterState = this.adapterState;
            ((HashMap) pollAdapterState.selections).put(poll2.id, new Pair(myVotes, list2));
            // The redraw shows the local choice in place without dispatching anything.
            StickerJsonMapper.P(this.container, this.message, poll, this.accentColor, this.trackColor, this.textColor, this.callback, pollAdapterState, dispatchLambda);
            return;
        }
        dispatchLambda.invoke(list2);
    }
}
