/*
 * Forwards format to templating.Templates.fill, passing template and values unchanged and
 * returning its result.
 */
package util;

import java.util.Map;

/** "{{name}}" templates; see templating.Templates. */
public final class Templates {
    private Templates() {
    }

    public static String format(String template, Map<String, ?> values) {
        return templating.Templates.fill(template, values);
    }
}
