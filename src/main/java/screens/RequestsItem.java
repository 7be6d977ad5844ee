/*
 * List item for the requests row, carrying a count. Equality compares counts, and the hash is the
 * count itself, so items with equal counts are interchangeable.
 */
package screens;

import t0.ApiPaths;

public final class RequestsItem implements ChatItem {
    public final int count;

    public RequestsItem(int count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestsItem)) {
            return false;
        }
        return this.count == ((RequestsItem) obj).count;
    }

    @Override
    public final int hashCode() {
        return this.count;
    }

    @Override
    public final String toString() {
        // The text is built by ApiPaths.surround from the count and the two fixed pieces.
        return ApiPaths.surround(this.count, "Requests(count=", ")");
    }
}
