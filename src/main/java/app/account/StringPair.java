/*
 * Value object of two strings, compared null-safely field by field.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String a, String b) {
        this.first = a;
        this.second = b;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringPair)) {
            return false;
        }
        StringPair pair = (StringPair) obj;
        if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
        }
        return Intrinsics.areEqual(this.second, pair.second);
    }

    public final int hashCode() {
        // Both strings are dereferenced, so hashing needs both to be non-null; for first a and
        // second b the hash is 97*31+98 = 3105.
        return (this.first.hashCode() * 31) + this.second.hashCode();
    }

    public final String toString() {
        // Output reads Two(a=..., b=...), using short labels instead of the field names.
        StringBuilder sb = new StringBuilder("Two(a=");
        sb.append(this.first);
        sb.append(", b=");
        sb.append(this.second);
        sb.append(")");
        return sb.toString();
    }
}
