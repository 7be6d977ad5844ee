/*
 * Value type for a DeepLink naming a user handle; equality and hash depend only on the handle.
 */
package common;

public final class User implements DeepLink {
    public final String handle;

    public User(String handle) {
        this.handle = handle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof User) {
            return l4.h_2.a(this.handle, ((User) obj).handle);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null handle throws here, while equals compares through l4.h_2.a.
        return this.handle.hashCode();
    }

    @Override
    public final String toString() {
        return t0.a_2.n("User(handle=", this.handle, ")");
    }
}
