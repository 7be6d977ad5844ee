/*
 * Fixed list of 18 ThemeSpec entries, plus a linear lookup of one entry by id.
 */
package app.account;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class ThemeCatalog {
    /**
     * The arguments are id, premium, dark and style. light and dark are the only entries with a
     * null style, and the last eight, from iron to milkyway, are the premium ones.
     */
    public static final List themes = CollectionsKt.listOf(new ThemeSpec[]{new ThemeSpec("light", false, false, null), new ThemeSpec("dark", false, true, null), new ThemeSpec("ocean", false, false, 2131821139), new ThemeSpec("sunset", false, false, 2131821146), new ThemeSpec("rose", false, false, 2131821141), new ThemeSpec("mint", false, false, 2131821138), new ThemeSpec("midnight", false, true, 2131821136), new ThemeSpec("dino", false, false, 2131821132), new ThemeSpec("pixel", false, true, 2131821140), new ThemeSpec("bolt", false, true, 2131821131), new ThemeSpec("iron", true, false, 2131821135), new ThemeSpec("file", true, true, 2131821133), new ThemeSpec("skull", true, true, 2131821143), new ThemeSpec("flames", true, true, 2131821134), new ThemeSpec("shark", true, true, 2131821142), new ThemeSpec("alien", true, true, 2131821130), new ThemeSpec("slime", true, true, 2131821144), new ThemeSpec("milkyway", true, true, 2131821137)});

    public static ThemeSpec findTheme(String id) {
        Object item;
        l4.h_2.e(id, "id");
        Iterator iterator = ((Iterable) themes).iterator();
        while (true) {
            if (iterator.hasNext()) {
                item = iterator.next();
                // The match is exact and case-sensitive, and the first equal id wins, so
                // findTheme("dark") returns the second entry while "Dark" or an unknown id falls
                // through to null.
                if (((ThemeSpec) item).themeId.equals(id)) {
                    break;
                }
            } else {
                item = null;
                break;
            }
        }
        return (ThemeSpec) item;
    }
}
