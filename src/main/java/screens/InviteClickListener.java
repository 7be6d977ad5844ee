/*
 * Forwards a tap on an invite row's button to the adapter's acceptCallback (action 0) or
 * declineCallback (any other value). The callback receives the invite captured when the row was
 * bound.
 */
package screens;

public final class InviteClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final app.velvilin.lite.api.GroupInvite invite;
    public final InviteAdapter adapter;

    public InviteClickListener(InviteAdapter inviteAdapter, app.velvilin.lite.api.GroupInvite groupInvite, int i) {
        this.action = i;
        this.invite = groupInvite;
        this.adapter = inviteAdapter;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.action) {
            case 0:
                app.velvilin.lite.api.GroupInvite groupInvite = this.invite;
                this.adapter.acceptCallback.invoke(groupInvite);
                break;
            default:
                app.velvilin.lite.api.GroupInvite groupInvite2 = this.invite;
                this.adapter.declineCallback.invoke(groupInvite2);
                break;
        }
    }
}
