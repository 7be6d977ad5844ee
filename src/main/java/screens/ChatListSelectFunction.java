/*
 * Adapts a one-argument Kotlin callback for the conversation list, with the branch fixed by kind.
 * Kind 0 opens the conversation's thread by id. Kind 1 toggles the conversation in the adapter's
 * selection and hands the result to setSelectedIds. Any other kind treats the argument as a
 * DiscoverCard and hands a UiCoroutineTask for it to w4.v_2.m. The argument is cast to match the
 * kind, so a wrong argument type throws ClassCastException.
 */
package screens;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.DiscoverCard;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import common.UiCoroutineTask;
import kotlin.jvm.internal.Intrinsics;

public final class ChatListSelectFunction implements Function1 {
    public final int kind;
    public final ConversationListFragment host;

    public ChatListSelectFunction(ConversationListFragment conversationListFragment, int i) {
        this.kind = i;
        this.host = conversationListFragment;
    }

    @Override // k4.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Conversation conversation = (Conversation) obj;
                Intrinsics.checkNotNullParameter(conversation, "it");
                int id = conversation.id;
                this.host.openThread(id);
                break;
            }
            case 1: {
                Conversation conversation = (Conversation) obj;
                Intrinsics.checkNotNullParameter(conversation, "it");
                ConversationListFragment host = this.host;
                ChatListAdapter adapter = host.adapter;
                // Kind 1 needs the fragment's adapter to be set first; otherwise it throws
                // UninitializedPropertyAccessException.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Object selected = adapter.selectedIds;
                int id = conversation.id;
                Intrinsics.checkNotNullParameter(selected, "selected");
                boolean contains = ((Set) selected).contains(id);
                Integer boxedId = id;
                // Toggles the conversation in the selection.
                LinkedHashSet set;
                // The result is always a new set, so the adapter's current set is left as it was.
                // With {3, 5}, id 5 gives {3}, and id 7 gives {3, 5, 7}, sized by mapCapacity for
                // one more entry.
                if (contains) {
                    set = (LinkedHashSet) SetsKt.minus((Set) selected, boxedId);
                } else {
                    set = new LinkedHashSet<>(MapsKt.mapCapacity(((Set) selected).size() + 1));
                    set.addAll((Collection) selected);
                    set.add(boxedId);
                }
                host.setSelectedIds(set);
                break;
            }
            default: {
                DiscoverCard card = (DiscoverCard) obj;
                Intrinsics.checkNotNullParameter(card, "it");
                androidx.fragment.app.Fragment fragment = this.host;
                // Hands the card and the fragment to a UiCoroutineTask passed to w4.v_2.m together
                // with the view lifecycle owner.
                w4.v_2.m(androidx.lifecycle.N_2.c(fragment.getViewLifecycleOwner()), null, new UiCoroutineTask(card, fragment, null, 9), 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
