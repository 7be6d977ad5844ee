/*
 * RecyclerView list adapter that shows peers as InviteItemBinding rows and diffs lists with
 * PEER_DIFF. Each row shows the avatar with its frame and online dot, a title, the @username and
 * an optional checkbox. Callers supply an action handler and may also supply a title provider and
 * a checked provider. Without the checked provider the checkbox is hidden, and without a title
 * provider the title falls back to the display name. A row click goes through MenuClickListener
 * with the adapter and the peer.
 */
package ui.people;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.velvilin.lite.api.Peer;
import app.velvilin.lite.ui.frames.FramedAvatarView;

import screens.FaceKey;

import common.DiffCallback;
import common.MenuClickListener;

import binding.InviteItemBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import chat.OnlineStatus;
import chat.PeerStatusHelper;


public final class PeerAdapter extends ListAdapter {
    public static final Companion Companion = new Companion();

    /** The adapter's companion; it has no members of its own. */
    public static final class Companion {
    }
    public static final DiffCallback PEER_DIFF = new DiffCallback(3);
    public final Function1 titleProvider;
    public final Function1 checkedProvider;
    public final Function1 actionHandler;

    public PeerAdapter(Function1 actionHandler, Function1 checkedProvider, Function1 titleProvider, int defaults) {
        super(PEER_DIFF);
        // bits 2 and 8 mark the optional providers as left out
        Function1 checked = (defaults & 2) != 0 ? null : checkedProvider;
        // With defaults 10 both bits are set and both providers end up null; with defaults 2 only
        // checkedProvider is dropped.
        Function1 title = (defaults & 8) != 0 ? null : titleProvider;

        this.actionHandler = actionHandler;
        this.checkedProvider = checked;
        this.titleProvider = title;
    }

    /** Rebinds every row, e.g. after the checked state of some peers changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new PeerViewHolder(this, InviteItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PeerViewHolder viewHolder = (PeerViewHolder) holder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        final Peer peer = (Peer) item;
        InviteItemBinding binding = viewHolder.binding;
        FramedAvatarView viewAvatar = (FramedAvatarView) binding.avatar;
        CheckBox checkBox = (CheckBox) binding.checkBox;
        TextView subtitle = (TextView) binding.subtitle;

        FaceKey key = new FaceKey('u', peer.id, peer.getDisplayName(), peer.avatarUrl, peer.avatarVersion);
        viewAvatar.setFrame(peer.frame);
        viewAvatar.avatar.bind(key);

        ((FramedAvatarView) binding.avatar).setOnline(PeerStatusHelper.statusOf(PeerStatusHelper.INSTANCE, peer).equals(OnlineStatus.INSTANCE));

        TextView title = (TextView) binding.title;
        Function1 titleProvider = viewHolder.adapter.titleProvider;
        String name;
        // A missing provider and a null result both fall back to getDisplayName.
        if (titleProvider == null || (name = (String) titleProvider.invoke(peer)) == null) {
            name = peer.getDisplayName();
        }
        title.setText(name);
        ((TextView) binding.username).setText("@" + peer.username);
        // The subtitle is hidden (8 is View.GONE) and cleared on every bind, because a recycled
        // holder may still carry text from another row.
        subtitle.setVisibility(8);
        subtitle.setText(null);
        PeerAdapter adapter = viewHolder.adapter;
        Function1 checkedProvider = adapter.checkedProvider;
        // The checkbox is GONE without a provider and VISIBLE (0) with one. It is ticked only when
        // the provider returns true and unticked otherwise, so a recycled row never keeps an old
        // tick.
        checkBox.setVisibility(checkedProvider == null ? 8 : 0);
        boolean checked = false;
        if (checkedProvider != null && ((Boolean) checkedProvider.invoke(peer)) == true) {
            checked = true;
        }
        checkBox.setChecked(checked);
        ((LinearLayout) binding.container).setOnClickListener(new MenuClickListener(adapter, 14, peer));
    }
}
