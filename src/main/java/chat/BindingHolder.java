/*
 * RecyclerView view holder that keeps a TextPair binding and uses the binding's root as the item
 * view.
 */
package chat;

import L0.TextPair;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class BindingHolder extends ViewHolder {
    public final TextPair binding;

    public BindingHolder(TextPair textPair) {
        super(textPair.root);
        this.binding = textPair;
    }
}
