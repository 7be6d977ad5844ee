/*
 * Shows a group's members as rows built entirely in code, with no layout inflation. submit swaps
 * in the whole list and redraws every row. onBindViewHolder reads the member at that position,
 * fills the avatar and name, and sets the badge from the role. Row keeps the three child views so
 * binding never searches for them.
 */
package groups;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.velvilin.lite.api.Peer;
import app.velvilin.lite.ui.AvatarView;

import common.MenuClickListener;
import groupui.GroupUiHelpers;
import screens.FaceKey;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * The member rows of the group screen: avatar, name and role badge. Tapping a row hands its Peer
 * to onPeerClick. In a channel only owners and admins carry a badge.
 */
public final class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.Row> {
    public final Function1 onPeerClick;
    public boolean isChannelMode;
    /**
     * Starts empty, so getItemCount is 0 until submit is first called.
     */
    private List<Peer> members = CollectionsKt.emptyList();

    public MemberListAdapter(Function1 onPeerClick) {
        this.onPeerClick = onPeerClick;
    }

    public final void submit(List members) {
        this.members = members;
        // Rebinds every visible row, since no per-item difference is worked out.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Sizes below are in dp scaled to pixels: at density 2.0, the 16 dp padding is 32 px and
        // the avatar is 80 px square.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        // 16 is Gravity.CENTER_VERTICAL, so avatar, name and badge line up on one line.
        row.setGravity(16);
        int pad = (int) (16 * density);
        row.setPadding(pad, (int) (8 * density), pad, (int) (8 * density));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height of its content.
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        AvatarView avatar = new AvatarView(context);
        row.addView(avatar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        TextView name = new TextView(context);
        name.setTextAppearance(2131821039);
        name.setMaxLines(1);
        // Width 0 with weight 1 lets the name take the space the avatar and badge leave, which
        // pushes the badge to the row's end.
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        nameParams.setMarginStart((int) (12 * density));
        row.addView(name, nameParams);
        TextView badge = new TextView(context);
        row.addView(badge);
        return new Row(row, avatar, name, badge);
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        Peer peer = members.get(position);
        // A member with no role is shown and badged as a plain member.
        String role = peer.role == null ? "member" : peer.role;
        holder.avatar.bindUser(new FaceKey('u', peer.id, peer.getDisplayName(), peer.avatarUrl, peer.avatarVersion));
        holder.name.setText(peer.getDisplayName());
        boolean staff = role.equals("owner") || role.equals("admin");
        // 8 is GONE and 0 is VISIBLE; outside channel mode the badge is made visible here.
        holder.badge.setVisibility(isChannelMode && !staff ? 8 : 0);
        GroupUiHelpers.applyRoleBadge(holder.badge, role, peer.permsCustom, false);
        holder.itemView.setOnClickListener(new MenuClickListener(this, 7, peer));
    }

    /**
     * Holds the child views made in onCreateViewHolder for reuse on each bind.
     */
    public static final class Row extends RecyclerView.ViewHolder {
        final AvatarView avatar;
        final TextView name;
        final TextView badge;

        Row(LinearLayout row, AvatarView avatar, TextView name, TextView badge) {
            super(row);
            this.avatar = avatar;
            this.name = name;
            this.badge = badge;
        }
    }
}
