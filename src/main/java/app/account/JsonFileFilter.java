package app.account;

import java.io.File;
import java.io.FileFilter;

public final class JsonFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        l4.h_2.d(name, "getName(...)");
        // Both name checks must pass: one against "t", one against ".json".
        return t4.w_2.Q0(name, "t", false) && t4.w_2.L0(file.getName(), ".json", false);
    }
}
