package screens;

import L0.TextPair;
import y0.r0_2;

/**
 * Shared by the section header and the empty state. Both fields of the pair are the same TextView.
 */
public final class PlaceholderViewHolder extends r0_2 {
    public final TextPair binding;

    public PlaceholderViewHolder(TextPair textPair) {
        super(textPair.first);
        this.binding = textPair;
    }
}
