/*
 * Value type for a DeepLink holding a group handle and a join flag. Two Groups are equal only when
 * both the handle and the flag match.
 */
package common;

public final class Group implements DeepLink {
    public final String handle;
    public final boolean join;

    public Group(String handle, boolean join) {
        this.handle = handle;
        this.join = join;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Group)) {
            return false;
        }
        Group group = (Group) obj;
        return l4.h_2.a(this.handle, group.handle) && this.join == group.join;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses, so the hash agrees with equals. A
        // null handle throws here.
        return (this.handle.hashCode() * 31) + (this.join ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "Group(handle=" + this.handle + ", join=" + this.join + ")";
    }
}
