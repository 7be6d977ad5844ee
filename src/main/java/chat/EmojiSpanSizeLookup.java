package chat;

import grid.SpanSizeLookupBase;

import java.util.List;

public final class EmojiSpanSizeLookup extends SpanSizeLookupBase {
    public final TagListAdapter adapter;

    public EmojiSpanSizeLookup(TagListAdapter tagListAdapter) {
        super(4);
        this.adapter = tagListAdapter;
    }

    @Override
    public final int getSpanSize(int i) {
        // CredentialsLoginState items take 8 spans and every other item takes 1.
        return ((List) this.adapter.items).get(i) instanceof CredentialsLoginState ? 8 : 1;
    }
}
