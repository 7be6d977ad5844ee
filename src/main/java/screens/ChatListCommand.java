/*
 * Runs a command over a list of conversations for a ConversationListFragment. The mode is set by
 * the order of the constructor arguments: (fragment, list) gives mode 0 and (list, fragment) gives
 * mode 1. Mode 0 adds the conversations' ids to the selection. Mode 1 launches work per
 * conversation and then resets the list.
 */
package screens;

import app.velvilin.lite.api.Conversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import app.factory.ConversationRefreshAction;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

public final class ChatListCommand implements Function0 {
    public final int mode;
    /**
     * Holds the conversation list as Object; invoke casts it back, so it must be a List of
     * Conversation.
     */
    public final Object items;
    public final ConversationListFragment host;

    public ChatListCommand(ConversationListFragment conversationListFragment, List list) {
        this.mode = 0;
        this.host = conversationListFragment;
        this.items = list;
    }

    @Override // k4.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Iterable iterable = (Iterable) this.items;
                // Presized to the list's size, then filled with each conversation's id in list
                // order.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(Integer.valueOf(((Conversation) it.next()).id));
                }
                this.host.addSelected(arrayList);
                break;
            default:
                Iterator it2 = ((List) this.items).iterator();
                while (it2.hasNext()) {
                    // One ConversationCoroutine per conversation, launched in list order; an empty
                    // list launches none but still clears and refreshes below.
                    this.host.launchAction(new ConversationCoroutine((Conversation) it2.next(), null, 1));
                }
                ConversationListFragment conversationListFragment = this.host;
                // The selection is cleared after every per-conversation action is launched, and
                // the ConversationRefreshAction is launched last.
                conversationListFragment.setSelectedIds(EmptySet.INSTANCE);
                conversationListFragment.launchAction(new ConversationRefreshAction(1, null, 2));
                break;
        }
        return Unit.INSTANCE;
    }

    public ChatListCommand(List list, ConversationListFragment conversationListFragment) {
        this.mode = 1;
        this.items = list;
        this.host = conversationListFragment;
    }
}
