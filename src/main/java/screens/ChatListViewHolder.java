/*
 * Holds one conversation row's views and applies the parts that depend on the adapter's selection.
 * k calls bind after filling the rest of the row, and l calls it alone for "pick" payloads, so a
 * selection change does not redraw names, avatars or badges.
 */
package screens;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.velvilin.lite.api.Conversation;

import java.util.Set;

import common.MenuClickListener;
import groupui.LongClickHandler;
import kotlin.jvm.internal.Intrinsics;
import t3.ConversationItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatListViewHolder extends RecyclerView.ViewHolder {
    public final ChatListAdapter adapter;
    public final ConversationItemBinding binding;

    public ChatListViewHolder(ChatListAdapter chatListAdapter, ConversationItemBinding conversationItemBinding) {
        super((FrameLayout) conversationItemBinding.root);
        this.adapter = chatListAdapter;
        this.binding = conversationItemBinding;
    }

    public final void bind(Conversation conversation) {
        Intrinsics.checkNotNullParameter(conversation, "c");
        ChatListAdapter chatListAdapter = this.adapter;
        // The row counts as selected when the adapter's selectedIds contains this conversation's
        // id; nothing here changes that set.
        boolean selected = ((Set) chatListAdapter.selectedIds).contains(conversation.id);
        ConversationItemBinding conversationItemBinding = this.binding;
        ImageView imageView = (ImageView) conversationItemBinding.selectedMark;
        LinearLayout linearLayout = (LinearLayout) conversationItemBinding.content;
        // The mark is VISIBLE (0) or GONE (8), and the background and activated state follow the
        // same flag.
        imageView.setVisibility(selected ? 0 : 8);
        linearLayout.setBackgroundResource(selected ? 2131165309 : 2131165308);
        linearLayout.setActivated(selected);
        // Both listeners are replaced on every bind, so a reused holder acts on the conversation
        // it now shows and not on an earlier one.
        linearLayout.setOnClickListener(new MenuClickListener(chatListAdapter, 11, conversation));
        linearLayout.setOnLongClickListener(new LongClickHandler(chatListAdapter, 1, conversation));
    }
}
