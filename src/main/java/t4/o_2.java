/*
 * Static forwards to kotlin.text.StringsKt that fix the optional arguments: matching is
 * case-sensitive, split has no limit and padding uses '0'.
 */
package t4;

import java.util.List;
import kotlin.text.StringsKt;

/** R8's name for kotlin.text.StringsKt (the StringsKt__StringsKt and ___StringsKt parts). */
public final class o_2 {
    public static boolean S0(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static String T0(String text, int n) {
        return StringsKt.drop(text, n);
    }

    /** indexOf(char) with defaults; mask bit 2 leaves startIndex at 0. */
    public static int Y0(CharSequence text, char c, int startIndex, int mask) {
        // Mask bit 2 set means startIndex was left at its default: mask 2 with startIndex 5
        // searches from 0, mask 0 searches from 5.
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    public static boolean b1(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** indexOf(char) with defaults; mask bit 2 leaves startIndex at 0. */
    public static int c1(CharSequence text, char c, int startIndex, int mask) {
        // Same as Y0.
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    public static int d1(CharSequence text, String string) {
        // Searches backwards from the last index, so the whole text is covered; the result is -1
        // when string does not occur.
        return StringsKt.lastIndexOf(text, string, StringsKt.getLastIndex(text), false);
    }

    public static String e1(String text, int length) {
        // Pads on the left with zeros: e1("7", 3) gives 007; text that is already long enough
        // comes back unchanged.
        return StringsKt.padStart(text, length, '0');
    }

    public static String f1(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static List g1(CharSequence text, char[] delimiters) {
        // A limit of 0 means no limit; adjacent delimiters produce empty strings in the list.
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static String m1(String text, int n) {
        return StringsKt.take(text, n);
    }

    public static CharSequence n1(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String o1(String text, char c) {
        // Removes only trailing copies of c: o1("a//", '/') gives a.
        return StringsKt.trimEnd(text, new char[]{c});
    }
}
