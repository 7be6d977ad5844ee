/*
 * Long-click listener that relays every long press to the owner holder's binding.content view and
 * returns that view's performLongClick result, so the content view's own long-click handling
 * decides the outcome for every kind.
 */
package chat;

import android.view.View;

public final class LongClickDelegate implements View.OnLongClickListener {
    public final int kind;
    public final MessageViewHolder owner;

    public LongClickDelegate(MessageViewHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch(this.kind){
            case 0:
                return this.owner.binding.content.performLongClick();
            case 1:
                return this.owner.binding.content.performLongClick();
            default:
                return this.owner.binding.content.performLongClick();
        }

    }
}
