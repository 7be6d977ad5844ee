/*
 * Binds each Conversation into an invite-style row. It sets the avatar with an optional frame and
 * the title, hides the subtitle and badge, and attaches a fresh click listener per bind. Holders
 * are built in the create method and keep a reference back to this adapter, which the bind code
 * uses for the resolver.
 */
package common;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.velvilin.lite.R;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.ui.frames.FramedAvatarView;

import screens.FaceKey;
import app.media.AppInitializer;
import binding.InviteItemBinding;
import util.UiUtils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows conversations in invite-style rows. Diffing uses DiffCallback mode 0: ids for areItemsTheSame,
 * equals for areContentsTheSame.
 */
public final class ConversationAdapter extends y0.J_2 {
    private static final ConversationAdapterCompanion Companion = new ConversationAdapterCompanion();
    public static final DiffCallback diffCallback = new DiffCallback(0);
    public final ActionDispatcher clickListener;
    public final AppInitializer resolver;

    public ConversationAdapter(AppInitializer appInitializer, ActionDispatcher actionDispatcher) {
        super(diffCallback);
        this.resolver = appInitializer;
        this.clickListener = actionDispatcher;
    }

    @Override
    public final void k(RecyclerView.ViewHolder holder, int i) {
        ConversationHolder conversationHolder = (ConversationHolder) holder;
        Object t = t(i);
        l4.h_2.d(t, "getItem(...)");
        Conversation conversation = (Conversation) t;
        InviteItemBinding inviteItemBinding = conversationHolder.binding;
        FramedAvatarView framedAvatarView = (FramedAvatarView) inviteItemBinding.avatar;
        LinearLayout linearLayout = (LinearLayout) inviteItemBinding.root;
        // The holder's adapter is this adapter, so resolver and the click wiring come from the
        // same instance.
        ConversationAdapter conversationAdapter = conversationHolder.adapter;
        FaceKey createAvatarInfo = UiUtils.createAvatarInfo(conversation, conversationAdapter.resolver);
        String str;
        // Only one-to-one conversations can show a frame. Groups, channels and conversations
        // without a peer pass null to setFrame, which keeps recycled rows from showing an old
        // frame.
        if (!conversation.isGroupOrChannel()) {
            Peer peer = conversation.peer;
            if (peer != null) {
                str = peer.frame;
            } else {
                str = null;
            }
        } else {
            str = null;
        }
        framedAvatarView.setFrame(str);
        framedAvatarView.avatar.bind(createAvatarInfo);
        ((TextView) inviteItemBinding.title).setText(conversation.isSelf ? linearLayout.getContext().getString(R.string.saved_messages) : UiUtils.getConversationTitle(conversation, conversationAdapter.resolver));
        ((TextView) inviteItemBinding.subtitle).setVisibility(8);
        ((TextView) inviteItemBinding.badge).setVisibility(8);
        // A new MenuClickListener holding this adapter, kind 5 and the row's conversation replaces
        // the old one on each bind, so a recycled row never acts on its previous item.
        linearLayout.setOnClickListener(new MenuClickListener(conversationAdapter, 5, conversation));
    }

    @Override
    public final RecyclerView.ViewHolder m(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent so its layout parameters come from the list.
        return new ConversationHolder(this, InviteItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
