package domain.suffixes;

import callbacks.ImageCallback;

import java.util.Map;

import l4.h_2;

import t4.m_2;
import t4.o_2;

public abstract class Placeholders {
    /**
     * Names are word characters only, so "{{ name }}" with spaces is left untouched.
     */
    public static final m_2 pattern = new m_2("\\{\\{(\\w+)\\}\\}");

    // Replaces {{name}} placeholders with values from args
    public static String render(String str, Map args) {
        h_2.e(args, "args");
        // Text without '{' cannot hold a placeholder, so it is returned unchanged.
        if (!o_2.S0(str, '{')) {
            return str;
        }
        ImageCallback replacer = new ImageCallback(14, args);
        return pattern.d(str, replacer);
    }
}
