package chat;

import android.widget.EditText;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * Kind 0: on the UI thread, stores the loaded emoji list for the search field and shows the part
 * of it that matches what is typed already.
 */
public final class PickerResultRunnable implements Runnable {
    public final Ref.ObjectRef entries;
    public final List loaded;
    public final TagListAdapter adapter;
    public final EditText searchField;
    public final int kind;

    public PickerResultRunnable(Ref.ObjectRef entries, List loaded, TagListAdapter adapter, EditText searchField, int kind) {
        this.entries = entries;
        this.loaded = loaded;
        this.adapter = adapter;
        this.searchField = searchField;
        this.kind = kind;
    }

    @Override
    public final void run() {
        entries.element = loaded;
        adapter.setItems(EmojiPicker.filterEntries(searchField.getText().toString(), loaded));
    }
}
