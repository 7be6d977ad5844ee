package templating;

import domain.suffixes.Placeholders;

import java.util.Map;

import kotlin.text.Regex;

/** "{{name}}" templates of the string resources (filled by Placeholders.render). */
public final class Templates {
    /** A placeholder: a word between double braces; group 1 is its name. */
    public static final Regex PLACEHOLDER = new Regex("\\{\\{(\\w+)\\}\\}");

    private Templates() {
    }

    /** template with each placeholder replaced by its value; a name without a value stays as written. */
    public static String fill(String template, Map<String, ?> values) {
        return Placeholders.render(template, values);
    }
}
