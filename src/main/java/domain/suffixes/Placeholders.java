/*
 * Fills {{name}} placeholders, where name is one or more word characters, by handing each match of
 * pattern to an ImageCallback built over args. Text that fails the '{' test is returned unchanged
 * and never reaches the regex.
 */
package domain.suffixes;

import callbacks.ImageCallback;

import java.util.Map;

import l4.h_2;

import t4.o_2;
import kotlin.text.Regex;

public abstract class Placeholders {
    public static final Regex pattern = new Regex("\\{\\{(\\w+)\\}\\}");

    // Replaces {{name}} placeholders with values from args
    public static String render(String str, Map args) {
        h_2.e(args, "args");
        if (!o_2.S0(str, '{')) {
            return str;
        }
        ImageCallback replacer = new ImageCallback(14, args);
        return pattern.replace(str, (kotlin.jvm.functions.Function1) replacer);
    }
}
