package helpers;

import android.widget.LinearLayout;

import app.velvilin.lite.ui.TabBar;

/**
 * Views of the main screen (layout 2131427360): the root and the tab bar below the tab container.
 * The int is the merged-class id R8 gave this binding (9).
 */
public final class AccessibilityHelper {
    public final LinearLayout root;
    public final TabBar value;

    public AccessibilityHelper(LinearLayout root, int kind, TabBar value) {
        this.root = root;
        this.value = value;
    }
}
