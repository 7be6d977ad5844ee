/*
 * Static helpers that build a StringBuilder from five values and take hash-code steps.
 */
package support;

import java.util.Objects;

/** String concatenation and data-class toString/hashCode helpers shared by the compiled code. */
public final class ApiPaths {
    private ApiPaths() {
    }

    public static StringBuilder builderOf(Object a, Object b, Object c, Object d, Object e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    public static int hashCombine(int acc, int factor, Object field) { return (acc + Objects.hashCode(field)) * factor; }
    /**
     * Same arithmetic as hashCombine, with the field first: field hash 2, acc 3 and factor 31 give
     * 155.
     */
    public static int hashListCombine(Object field, int acc, int factor) { return (acc + Objects.hashCode(field)) * factor; }
}
