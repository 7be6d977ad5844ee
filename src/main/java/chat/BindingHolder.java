package chat;

import binding.TextPair;
import recycler.ViewHolder;

/**
 * Uses the binding's root as the item view and keeps the binding for later binds.
 */
public final class BindingHolder extends ViewHolder {
    public final TextPair binding;

    public BindingHolder(TextPair textPair) {
        super(textPair.root);
        this.binding = textPair;
    }
}
