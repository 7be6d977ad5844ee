/*
 * Immutable menu row: an icon resource, a label, an enabled flag and the no-argument action that
 * MenuClickListener kind 1 runs after dismissing its dialog; the label must be non-null.
 */
package common;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class MenuEntry {
    public final int iconRes;
    public final CharSequence label;
    public final boolean enabled;
    public final Function0 action;

    public MenuEntry(int iconRes, CharSequence label, boolean enabled, Function0 action) {
        Intrinsics.checkNotNullParameter(label, "label");

        this.iconRes = iconRes;
        this.label = label;
        this.enabled = enabled;
        this.action = action;
    }
}
