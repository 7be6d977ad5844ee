/*
 * Runs one conversation-list command on a ConversationListFragment as a no-argument Kotlin
 * function, with the branch picked by the integer type fixed at construction. The adapter holds
 * one of these as its header action. The two OptionsDialog menus built here use new ChatListAction
 * instances with types 8 to 12 as their option handlers, so opening a menu and later picking an
 * option both go through this class. Other branches start activities, clear or extend the
 * selection, or toggle pin and mute on the host.
 */
package screens;

import android.content.Context;
import android.content.Intent;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.ui.main.RequestsActivity;
import app.velvilin.lite.ui.people.NewChatActivity;
import app.velvilin.lite.ui.settings.ReportBugActivity;
import app.velvilin.lite.ui.settings.ThemeActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui2.OptionsDialog;

import q3.ViewHelpers;
import groupui.MultiActionRunner;
import W4.ThemeColors;
import tasks.ActivityTaskContinuation;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ChatListAction implements Function0 {
    /**
     * Chooses the branch in invoke; 0 to 12 have their own cases, and any other value falls to
     * default and opens RequestsActivity.
     */
    public final int type;
    public final ConversationListFragment host;

    public ChatListAction(ConversationListFragment conversationListFragment, int i) {
        this.type = i;
        this.host = conversationListFragment;
    }

    /**
     * Every branch returns Unit.INSTANCE; the effect lies only in the calls made on host.
     */
    @Override // k4.Function0
    public final Object invoke() {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        ConversationListFragment host = this.host;
        switch (type) {
            case 0:
                ThemeColors.openNavigation((androidx.appcompat.app.AppCompatActivity) host.requireActivity());
                return unit;
            case 1:
                host.startActivity(new Intent(host.requireContext(), NewChatActivity.class));
                return unit;
            case 2: {
                // Nothing here acts yet; each option carries a new ChatListAction with type 8, 9
                // or 10, and that handler runs when the user picks the option.
                OptionsDialog dialog = new OptionsDialog(host.requireContext(), 3);
                String string = host.getString(2131755204);
                // checkNotNullExpressionValue throws if getString gives null, so the dialog never
                // receives a null label.
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                dialog.addOption(2131165410, string, false, new ChatListAction(host, 8));
                String string2 = host.getString(2131755848);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                dialog.addOption(2131165448, string2, false, new ChatListAction(host, 9));
                String string3 = host.getString(2131755847);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                dialog.addOption(2131165413, string3, false, new ChatListAction(host, 10));
                dialog.show(null, false);
                return unit;
            }
            case 3:
                // Passing the empty set to setSelectedIds clears the whole selection in one call.
                host.setSelectedIds(EmptySet.INSTANCE);
                return unit;
            case 4:
                host.togglePinned();
                return unit;
            case 5:
                host.toggleMuted();
                return unit;
            case 6: {
                Iterable iterable = (Iterable) host.getSelectedConversations();
                // Collects the id of every conversation that getSelectedConversations returns; the
                // list is presized to the collection's size, or 10 when the iterable is not a
                // Collection.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Conversation conversation : (Iterable<Conversation>) iterable) {
                    list.add(Integer.valueOf(conversation.id));
                }
                host.addSelected(list);
                return unit;
            }
            case 7: {
                Context context = host.requireContext();
                // The selection is read once and shared by every label choice and handler below,
                // so all options describe and act on the same list.
                List list = host.getSelectedConversations();
                OptionsDialog dialog = new OptionsDialog(context, 3);
                // The pin label follows ViewHolders.allPinned for the whole list, but the handler
                // is type 11 either way, which calls togglePinned.
                String string = host.getString(ViewHelpers.allPinned(list) ? 2131756415 : 2131756439);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                dialog.addOption(2131165451, string, false, new ChatListAction(host, 11));
                // Icon and label both follow allMuted, so they always agree; the handler is type
                // 12, which calls toggleMuted.
                int icon = ViewHelpers.allMuted(list) ? 2131165408 : 2131165409;
                String string2 = host.getString(ViewHelpers.allMuted(list) ? 2131755953 : 2131755950);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                dialog.addOption(icon, string2, false, new ChatListAction(host, 12));
                String string3 = host.getString(2131756410);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                dialog.addOption(2131165429, string3, false, new MultiActionRunner(context, host, list, 2));
                // The extra option is offered only for a single conversation that is not the own one.
                if (list.size() == 1 && !((Conversation) list.get(0)).isSelf) {
                    Conversation conversation = (Conversation) list.get(0);
                    String string4 = host.getString(2131756414);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    dialog.addOption(2131165428, string4, false, new MultiActionRunner(host, context, conversation, 3));
                }
                String string5 = host.getString(2131756411);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                // This last option is the only one added with true as its boolean argument; its
                // handler is ChatListCommand in mode 0, which adds the ids of the listed
                // conversations to the selection.
                dialog.addOption(2131165467, string5, true, new ChatListCommand(host, list));
                dialog.show(null, false);
                return unit;
            }
            case 8:
                // Hands an ActivityTaskContinuation built for host to w4.v_2.m, together with the
                // fragment's view lifecycle owner.
                w4.v_2.m(androidx.lifecycle.N_2.c(host.getViewLifecycleOwner()), null, new ActivityTaskContinuation(null, host, null, 12), 3);
                return unit;
            case 9:
                host.startActivity(new Intent(host.requireContext(), ThemeActivity.class));
                return unit;
            case 10:
                host.startActivity(new Intent(host.requireContext(), ReportBugActivity.class));
                return unit;
            case 11:
                host.togglePinned();
                return unit;
            case 12:
                host.toggleMuted();
                return unit;
            default:
                // Reached for any type outside 0 to 12.
                host.startActivity(new Intent(host.requireContext(), RequestsActivity.class));
                return unit;
        }
    }
}
