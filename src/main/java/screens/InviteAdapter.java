/*
 * Lists group invites with a header at position 0, followed by one row per invite. Adapter
 * position p at 1 or more shows invites.get(p - 1). getItemViewType marks position 0 as type 0,
 * and onCreateViewHolder turns type 0 into a section header and any other type into an
 * InviteViewHolder. onBindViewHolder fills only invite rows, binding avatar, title and subtitle.
 * It also attaches accept and decline listeners that pass the invite to acceptCallback or
 * declineCallback.
 */
package screens;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class InviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final InviteAdapterCompanion Companion = new InviteAdapterCompanion();
    public final InviteActionHandler acceptCallback;
    public final InviteActionHandler declineCallback;
    /**
     * Public and replaceable. The item count and every bound row read this list directly.
     */
    public java.util.List invites;

    public InviteAdapter(InviteActionHandler inviteActionHandler, InviteActionHandler inviteActionHandler2) {
        this.acceptCallback = inviteActionHandler;
        this.declineCallback = inviteActionHandler2;
        // Starting empty makes the count 0 before any invites are assigned.
        this.invites = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        // With no invites, not even the header is shown.
        if (this.invites.isEmpty()) {
            return 0;
        }
        // One extra slot for the header: 3 invites give 4 items, at positions 0 to 3.
        return this.invites.size() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // View type 0 is the header and 1 is every invite row. onCreateViewHolder relies on these same values.
        if (i == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        String subtitleText;
        // The header holder is not an InviteViewHolder, so binding position 0 does nothing here.
        if (holder instanceof InviteViewHolder) {
            InviteViewHolder inviteViewHolder = (InviteViewHolder) holder;
            // Shifts past the header: position 1 shows invites[0], and position 3 shows
            // invites[2].
            app.velvilin.lite.api.GroupInvite groupInvite = (app.velvilin.lite.api.GroupInvite) this.invites.get(i - 1);
            InviteAdapter inviteAdapter = inviteViewHolder.adapter;
            l4.h_2.e(groupInvite, "inv");
            app.velvilin.lite.api.DiscoverCard discoverCard = groupInvite.card;
            L0.InviteItemBinding inviteItemBinding = inviteViewHolder.binding;
            ((app.velvilin.lite.ui.AvatarView) inviteItemBinding.avatar).bindUser(new screens.FaceKey('g', discoverCard.id, discoverCard.title == null ? "" : discoverCard.title, discoverCard.avatarUrl, discoverCard.avatarVersion));
            android.widget.TextView textView = (android.widget.TextView) inviteItemBinding.title;
            String str = discoverCard.title;
            if (str == null) {
                str = "";
            }
            textView.setText(str);
            app.velvilin.lite.api.Peer peer = groupInvite.inviter;
            String displayName = peer != null ? peer.getDisplayName() : null;
            android.widget.TextView textView2 = (android.widget.TextView) inviteItemBinding.subtitle;
            android.widget.FrameLayout frameLayout = (android.widget.FrameLayout) inviteItemBinding.root;
            // With a known inviter, the subtitle is a formatted resource that receives the display
            // name under the key "name". Otherwise it is a fixed resource string.
            if (displayName != null) {
                android.content.Context context = frameLayout.getContext();
                l4.h_2.d(context, "getContext(...)");
                subtitleText = W1.ViewUtils.formatString(context, 2131756404, new Pair("name", displayName));
            } else {
                subtitleText = frameLayout.getContext().getString(2131756403);
                l4.h_2.d(subtitleText, "getString(...)");
            }
            textView2.setText(subtitleText);
            ((com.google.android.material.button.MaterialButton) inviteItemBinding.acceptButton).setOnClickListener(new InviteClickListener(inviteAdapter, groupInvite, 0));
            ((com.google.android.material.button.MaterialButton) inviteItemBinding.declineButton).setOnClickListener(new InviteClickListener(inviteAdapter, groupInvite, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        android.view.LayoutInflater from = android.view.LayoutInflater.from(viewGroup.getContext());
        // View type 0 inflates the header layout, whose root is itself the TextView given to
        // SectionViewHolder.
        if (i == 0) {
            android.view.View inflate = from.inflate(2131427397, viewGroup, false);
            if (inflate != null) {
                return new groupui.SectionViewHolder((android.widget.TextView) inflate);
            }
            throw new NullPointerException("rootView");
        }
        // The same chained lookup as the conversation row: i2 tracks the id being sought, so the
        // error names the first missing child.
        int i2 = 2131230810;
        android.view.View inflate2 = from.inflate(2131427396, viewGroup, false);
        app.velvilin.lite.ui.AvatarView avatarView = (app.velvilin.lite.ui.AvatarView) W1.ViewUtils.findChild(inflate2, 2131230810);
        if (avatarView != null) {
            i2 = 2131230829;
            android.widget.TextView textView = (android.widget.TextView) W1.ViewUtils.findChild(inflate2, 2131230829);
            if (textView != null) {
                i2 = 2131230887;
                com.google.android.material.button.MaterialButton materialButton = (com.google.android.material.button.MaterialButton) W1.ViewUtils.findChild(inflate2, 2131230887);
                if (materialButton != null) {
                    i2 = 2131231018;
                    com.google.android.material.button.MaterialButton materialButton2 = (com.google.android.material.button.MaterialButton) W1.ViewUtils.findChild(inflate2, 2131231018);
                    if (materialButton2 != null) {
                        i2 = 2131231371;
                        android.widget.TextView textView2 = (android.widget.TextView) W1.ViewUtils.findChild(inflate2, 2131231371);
                        if (textView2 != null) {
                            return new InviteViewHolder((screens.InviteAdapter) this, new L0.InviteItemBinding((android.widget.FrameLayout) inflate2, avatarView, textView, materialButton, materialButton2, textView2));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i2)));
    }
}
