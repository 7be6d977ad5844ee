package search;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;

/**
 * Views of the report dialog (dialog_report): the scrolling root, the free-text input and the
 * group of reason buttons.
 */
public final class GifSearchState {
    public final ScrollView root;
    public final EditText input;
    public final RadioGroup options;

    public GifSearchState(ScrollView root, EditText input, RadioGroup options, int kind) {
        this.root = root;
        this.input = input;
        this.options = options;
    }
}
