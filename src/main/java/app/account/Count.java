/*
 * Wraps a single int as a value object whose equality and hash both come straight from count, so
 * Count(5) equals and hashes like any other Count(5).
 */
package app.account;

import util.ApiPaths;

public final class Count {
    public final int count;

    public Count(int count) {
        this.count = count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Count)) {
            return false;
        }
        Count some = (Count) obj;
        return this.count == some.count;
    }

    public final int hashCode() {
        return this.count;
    }

    public final String toString() {
        return ApiPaths.formatCountToString(this.count, "Some(count=", ")");
    }
}
