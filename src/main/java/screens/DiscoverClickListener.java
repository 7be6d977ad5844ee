/*
 * Forwards a click on a discover card to the adapter's onDiscoverClick, passing the card. The
 * adapter makes one with index 0 for the action button and one with index 1 for the whole row, and
 * both indices make the same call.
 */
package screens;

import android.view.View;

import app.velvilin.lite.api.DiscoverCard;

public final class DiscoverClickListener implements View.OnClickListener {
    public final int index;
    public final ChatListAdapter adapter;
    public final DiscoverCard card;

    public DiscoverClickListener(ChatListAdapter chatListAdapter, DiscoverCard discoverCard, int i) {
        this.index = i;
        this.adapter = chatListAdapter;
        this.card = discoverCard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.adapter.onDiscoverClick.invoke(this.card);
                break;
            default:
                this.adapter.onDiscoverClick.invoke(this.card);
                break;
        }
    }
}
