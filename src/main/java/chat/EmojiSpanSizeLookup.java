/*
 * Makes items of type CredentialsLoginState span all 8 columns of the emoji grid, so each one sits
 * on its own row, while every other item takes one cell.
 */
package chat;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

public final class EmojiSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final TagListAdapter adapter;

    public EmojiSpanSizeLookup(TagListAdapter tagListAdapter) {
        this.adapter = tagListAdapter;
    }

    @Override
    public final int getSpanSize(int i) {
        return ((List) this.adapter.items).get(i) instanceof CredentialsLoginState ? 8 : 1;
    }
}
