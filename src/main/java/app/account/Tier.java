/*
 * Immutable value made of four ints named level, accent, name and tagline. It is compared field by
 * field, hashed with a 31-multiplier fold and printed as Tier(level=…, accent=…, name=…,
 * tagline=…).
 */
package app.account;

import text.PathConcat;

public final class Tier {
    public final int level;
    public final int accent;
    public final int name;
    public final int tagline;

    public Tier(int level, int accent, int name, int tagline) {
        this.level = level;
        this.accent = accent;
        this.name = name;
        this.tagline = tagline;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Tier)) {
            return false;
        }
        Tier tier = (Tier) other;
        return this.level == tier.level && this.accent == tier.accent && this.name == tier.name && this.tagline == tier.tagline;
    }

    @Override
    public final int hashCode() {
        // E.g. level 1, accent 2, name 3, tagline 4 gives ((1*31+2)*31+3)*31+4 = 31810.
        return ((this.level * 31 + this.accent) * 31 + this.name) * 31 + this.tagline;
    }

    @Override
    public final String toString() {
        // The builder helper takes the first two values and the prefix for the third; name and
        // tagline are then appended by hand.
        StringBuilder sb = PathConcat.builder("Tier(level=", this.level, ", accent=", this.accent, ", name=");
        sb.append(this.name);
        sb.append(", tagline=");
        sb.append(this.tagline);
        sb.append(")");
        return sb.toString();
    }
}
