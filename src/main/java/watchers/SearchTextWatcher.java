/*
 * Filters a list of emoji entries by the typed text after each edit and hands the matches to a tag
 * list adapter; the other two TextWatcher callbacks do nothing.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import chat.EmojiPicker;
import chat.TagListAdapter;

import java.util.List;

import kotlin.jvm.internal.Ref;

/** Kind 1: the emoji picker's search field; each edit shows the loaded emoji matching the text. */
public final class SearchTextWatcher implements TextWatcher {
    /**
     * This is a shared holder, not the list itself: element is read on each edit, so a list stored
     * into it after construction is the one that gets filtered.
     */
    public final Ref.ObjectRef entries;
    public final TagListAdapter adapter;
    /**
     * Stored here but never read by this class.
     */
    public final int kind;

    public SearchTextWatcher(Ref.ObjectRef entries, TagListAdapter adapter, int kind) {
        this.entries = entries;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null Editable is filtered as an empty query.
        adapter.setItems(EmojiPicker.filterEntries(s != null ? s.toString() : "", (List) entries.element));
    }
}
