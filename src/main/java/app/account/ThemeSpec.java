/*
 * Value type for one theme: an id, premium and dark flags, and an optional style, with equals,
 * hashCode and toString covering all four fields.
 */
package app.account;

public final class ThemeSpec {
    public final boolean dark;
    public final boolean premium;
    public final Integer style;
    public final String themeId;

    /**
     * The constructor takes premium before dark, the reverse of the field order; both are
     * booleans, so a call with the two swapped still compiles.
     */
    public ThemeSpec(String themeId, boolean premium, boolean dark, Integer style) {
        this.themeId = themeId;
        this.premium = premium;
        this.dark = dark;
        this.style = style;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ThemeSpec)) return false;
            ThemeSpec spec = (ThemeSpec) other;
            if (!this.themeId.equals(spec.themeId) || this.premium != spec.premium || this.dark != spec.dark || !l4.h_2.a(this.style, spec.style)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // themeId is dereferenced here and in equals, so it must be non-null; style may be null
        // and then adds 0.
        int hash = ((((this.themeId.hashCode() * 31) + (this.premium ? 1231 : 1237)) * 31) + (this.dark ? 1231 : 1237)) * 31;
        Integer num = this.style;
        return hash + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "ThemeSpec(id=" + this.themeId + ", premium=" + this.premium + ", dark=" + this.dark + ", style=" + this.style + ")";
    }
}
