package app.network;

import t4.o_2;

public final class TextSanitizer {
    /** Keeps printable ASCII except parentheses and semicolons, trims it and falls back to "?" when nothing is left. */
    public static final String sanitize(String text) {
        StringBuilder builder = new StringBuilder();
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char charAt = text.charAt(i);
            if (' ' <= charAt && charAt < 127 && !o_2.S0("();", charAt)) {
                builder.append(charAt);
            }
        }
        String cleaned = o_2.n1(builder.toString()).toString();
        // An input with nothing kept yields "?", never an empty string.
        return cleaned.length() == 0 ? "?" : cleaned;
    }
}
