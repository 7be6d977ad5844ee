package L0;

import android.widget.TextView;

/**
 * Binding of a layout that is a single TextView: first is the root, second the same view under
 * its id. root is first again, for holders that take the binding's root.
 */
public final class TextPair {
    public final TextView first;
    public final TextView second;
    public final TextView root;

    public TextPair(TextView first, TextView second) {
        this.first = first;
        this.second = second;
        this.root = first;
    }
}
