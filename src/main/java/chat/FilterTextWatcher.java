/*
 * Re-filters an emoji grid after every change to the watched text by passing the text and the
 * references captured at construction to ViewHelpers.filterEmojiGrid. Only afterTextChanged does
 * anything; the other two TextWatcher callbacks are empty.
 */
package chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.util.ViewHelpers;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Ref;

public final class FilterTextWatcher implements TextWatcher {
    public final Ref.ObjectRef owner;
    public final AppCompatActivity listener;
    public final TextView textView;
    public final GridLayout gridLayout;
    /**
     * Column count handed unchanged to filterEmojiGrid on each call.
     */
    public final int columns;
    public final BottomSheetDialog popup;
    public final ThreadActivityHandler emojiHolder;

    public FilterTextWatcher(Ref.ObjectRef ref, AppCompatActivity activityContext, TextView textView, GridLayout gridLayout, int i, BottomSheetDialog sheet, ThreadActivityHandler threadState) {
        this.owner = ref;
        this.listener = activityContext;
        this.textView = textView;
        this.gridLayout = gridLayout;
        this.columns = i;
        this.popup = sheet;
        this.emojiHolder = threadState;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String string;
        // A null Editable becomes an empty query, so filterEmojiGrid always gets a non-null
        // string.
        if (editable != null) {
            string = editable.toString();
        } else {
            string = null;
        }
        // Runs after every edit, including each keystroke and any setText on the watched field, so
        // filterEmojiGrid must cope with frequent calls and with an empty query.
        ViewHelpers.filterEmojiGrid(this.owner, this.listener, this.textView, this.gridLayout, this.columns, this.popup, this.emojiHolder, string == null ? "" : string);
    }
}
