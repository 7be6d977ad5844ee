/*
 * Gives DiffUtil identity and content checks for four item types: Conversation in modes 0 and 2,
 * screens.ChatItem with key and discover subtypes in mode 1, Peer in mode 3, and chat.ChatItem in
 * any other mode. The casts follow the mode, so an adapter must pair a mode with the matching item
 * type.
 */
package common;

import androidx.recyclerview.widget.DiffUtil;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Peer;

import screens.ChatKey;
import screens.DiscoverItem;
import chat.ChatItem;

/**
 * List item comparisons, with mode picking the item type. areContentsTheSame compares with equals
 * and areItemsTheSame compares ids. Modes 0 and 2 behave identically.
 */
public final class DiffCallback extends DiffUtil.ItemCallback<Object> {
    /**
     * Fixed at construction and only used to choose branches. Values above 3 all take the
     * chat.ChatItem path.
     */
    public final int mode;

    public DiffCallback(int i) {
        this.mode = i;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Conversation conversation = (Conversation) obj;
                Conversation conversation2 = (Conversation) obj2;
                return conversation.equals(conversation2);
            case 1:
                screens.ChatItem chatItem = (screens.ChatItem) obj;
                screens.ChatItem chatItem2 = (screens.ChatItem) obj2;
                return chatItem.equals(chatItem2);
            case 2:
                Conversation conversation3 = (Conversation) obj;
                Conversation conversation4 = (Conversation) obj2;
                return conversation3.equals(conversation4);
            case 3:
                Peer peer = (Peer) obj;
                Peer peer2 = (Peer) obj2;
                return peer.equals(peer2);
            default:
                ChatItem chatItem3 = (ChatItem) obj;
                ChatItem chatItem4 = (ChatItem) obj2;
                return chatItem3.equals(chatItem4);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Conversation conversation = (Conversation) obj;
                Conversation conversation2 = (Conversation) obj2;
                return conversation.id == conversation2.id;
            case 1:
                // Two ChatKey items match by conversation id, and two DiscoverItems by card id.
                // Any other pair matches only if both have the same class and the first is not a
                // ChatKey; for example, a ChatKey against a DiscoverItem gives false.
                boolean z = false;
                screens.ChatItem chatItem = (screens.ChatItem) obj;
                screens.ChatItem chatItem2 = (screens.ChatItem) obj2;
                boolean z2 = chatItem instanceof ChatKey;
                if (z2 && (chatItem2 instanceof ChatKey)) {
                    if (((ChatKey) chatItem).conversation.id == ((ChatKey) chatItem2).conversation.id) {
                        z = true;
                    }
                    return z;
                } else if (!(chatItem instanceof DiscoverItem) || !(chatItem2 instanceof DiscoverItem)) {
                    Class<?> cls = chatItem.getClass();
                    Class<?> cls2 = chatItem2.getClass();
                    if (cls == cls2 && !z2) {
                        return true;
                    }
                    return false;
                } else {
                    if (((DiscoverItem) chatItem).card.id == ((DiscoverItem) chatItem2).card.id) {
                        return true;
                    }
                    return false;
                }
            case 2:
                Conversation conversation3 = (Conversation) obj;
                Conversation conversation4 = (Conversation) obj2;
                return conversation3.id == conversation4.id;
            case 3:
                Peer peer = (Peer) obj;
                Peer peer2 = (Peer) obj2;
                return peer.id == peer2.id;
            default:
                ChatItem chatItem3 = (ChatItem) obj;
                ChatItem chatItem4 = (ChatItem) obj2;
                // chat.ChatItem entries count as the same row when getId values are equal,
                // whatever their contents.
                return chatItem3.getId() == chatItem4.getId();
        }
    }
}
