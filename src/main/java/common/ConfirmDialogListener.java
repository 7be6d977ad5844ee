/*
 * Handles a tap on an item of a list dialog. The mode chooses which action the three untyped
 * constructor objects feed: applying an entry of Dialogs.MUTE_DURATIONS to a conversation, acting
 * on a chosen sticker pack from a group screen, or applying the choice to each conversation in a
 * list. In every mode the tapped index which selects the value, so the dialog's item order must
 * match the list it indexes.
 */
package common;

import chat.ThreadActivityHandler;

import android.content.DialogInterface;

import app.factory.ServiceLocator;
import groupui.ActionCoroutine;
import groupui.GroupFormCompanion;
import screens.ConversationItemCoroutine;
import screens.ConversationListFragment;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.StickerPack;
import app.velvilin.lite.ui.group.GroupFormActivity;
import app.velvilin.lite.ui.group.GroupSettingsActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.EmptySet;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * The meaning of first, second and third depends on mode. Each branch casts them, so the
     * caller must pass the types that branch expects, in that order.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ConfirmDialogListener(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int currentMode = this.mode;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (currentMode) {
            case 0: {
                androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) first;
                Conversation conversation = (Conversation) second;
                ThreadActivityHandler threadActivityHandler = (ThreadActivityHandler) third;
                // which indexes MUTE_DURATIONS, so the dialog's items must follow that list's
                // order; an index past 3 throws.
                int duration = ((Number) Dialogs.MUTE_DURATIONS.get(which)).intValue();
                w4.v_2.m(androidx.lifecycle.N_2.c(activity), null, new A4.m_2(conversation, duration, threadActivityHandler, activity, null, 1), 3);
                break;
            }
            case 1: {
                List list = (List) first;
                Set set = (Set) second;
                GroupFormActivity groupFormActivity = (GroupSettingsActivity) third;
                StickerPack stickerPack = (StickerPack) list.get(which);
                // A pack whose id is already in the set does nothing. Otherwise the activity runs
                // ActionCoroutine mode 5 for that pack through launchAction.
                if (!set.contains(stickerPack.id)) {
                    ActionCoroutine actionCoroutine = new ActionCoroutine(groupFormActivity, stickerPack, null, 5);
                    GroupFormCompanion companion = GroupFormActivity.Companion;
                    groupFormActivity.launchAction(null, actionCoroutine);
                }
                break;
            }
            default: {
                ConversationListFragment conversationListFragment = (ConversationListFragment) second;
                List selectedItems = (List) third;
                // For each conversation, the chat store update with ActionDispatcher(16) is issued
                // before the fragment launches ConversationItemCoroutine for it with the selection
                // and the tapped index.
                Iterator it = ((List) first).iterator();
                while (it.hasNext()) {
                    Conversation conversation = (Conversation) it.next();
                    ServiceLocator serviceLocator = ServiceLocator.instance;
                    ServiceLocator.getChatStore().updateConversation(conversation.id, new app.factory.ActionDispatcher(16));
                    conversationListFragment.launchAction(new ConversationItemCoroutine(conversation, selectedItems, which, null));
                }
                // The selection is cleared once after the loop, even when the list is empty.
                conversationListFragment.setSelectedIds(EmptySet.INSTANCE);
                break;
            }
        }
    }
}
