/*
 * Immutable value made of three ints named eyebrow, title and subtitle, compared field by field
 * and hashed with a 31-multiplier fold.
 */
package app.account;

import text.PathConcat;
import util.ApiPaths;

public final class Hero {
    public final int eyebrow;
    public final int title;
    public final int subtitle;

    public Hero(int eyebrow, int title, int subtitle) {
        this.eyebrow = eyebrow;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Hero)) {
            return false;
        }
        Hero hero = (Hero) other;
        return this.eyebrow == hero.eyebrow && this.title == hero.title && this.subtitle == hero.subtitle;
    }

    @Override
    public final int hashCode() {
        // E.g. eyebrow 1, title 2, subtitle 3 gives (1*31+2)*31+3 = 1026.
        return (this.eyebrow * 31 + this.title) * 31 + this.subtitle;
    }

    @Override
    public final String toString() {
        // PathConcat.builder and ApiPaths.finish assemble the text from the literal pieces and the
        // three values, in field order.
        return ApiPaths.finish(PathConcat.builder("Hero(eyebrow=", this.eyebrow, ", title=", this.title, ", subtitle="),
                this.subtitle, ")");
    }
}
