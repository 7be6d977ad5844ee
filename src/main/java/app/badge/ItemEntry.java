package app.badge;

import android.text.TextUtils;
import android.view.ViewGroup;

/**
 * Where a profile view sat before the layout grid took it over: its parent, position, layout
 * parameters, visibility and (for text) line limit and ellipsis, so it can be put back.
 */
public final class ItemEntry {
    public final ViewGroup parent;
    public final int index;
    public final ViewGroup.LayoutParams layoutParams;
    public final int visibility;
    public final int maxLines;
    public final TextUtils.TruncateAt ellipsize;

    public ItemEntry(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams, int visibility, int maxLines, TextUtils.TruncateAt ellipsize) {
        this.parent = parent;
        this.index = index;
        this.layoutParams = layoutParams;
        this.visibility = visibility;
        this.maxLines = maxLines;
        this.ellipsize = ellipsize;
    }
}
