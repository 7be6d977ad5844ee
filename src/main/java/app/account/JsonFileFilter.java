/*
 * Accepts files named like "t12.json": the name must start with "t" and end with ".json", both
 * matched case-sensitively, so "T12.json" and "t12.json.tmp" are rejected.
 */
package app.account;

import java.io.File;
import java.io.FileFilter;
import kotlin.text.StringsKt;

public final class JsonFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        l4.h_2.d(name, "getName(...)");
        return StringsKt.startsWith(name, "t", false) && StringsKt.endsWith(file.getName(), ".json", false);
    }
}
