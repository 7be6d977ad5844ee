/*
 * Holds a single-text row, either the header or the empty state, with the pair's first view as its
 * item view.
 */
package screens;

import L0.TextPair;
import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public final TextPair binding;

    public PlaceholderViewHolder(TextPair textPair) {
        super(textPair.first);
        this.binding = textPair;
    }
}
