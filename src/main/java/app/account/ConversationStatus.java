package app.account;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class ConversationStatus {
    // Returns 2 for a dark theme, 1 for a light one and -1 when the theme is unknown.
    public static final int readStatus(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // An unknown id and a theme whose dark flag is null both give -1.
        ThemeSpec theme = ThemeCatalog.findTheme(id);
        Boolean dark = theme != null ? theme.dark : null;
        if (Intrinsics.areEqual(dark, Boolean.TRUE)) {
            return 2;
        }
        if (Intrinsics.areEqual(dark, Boolean.FALSE)) {
            return 1;
        }
        if (dark == null) {
            return -1;
        }
        throw new NoWhenBranchMatchedException();
    }
}
