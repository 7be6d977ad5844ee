/*
 * Immutable value holding one session id, with equality, hashing and toString all taken from that
 * id alone.
 */
package dependency;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String str) {
        this.sessionId = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        SessionDetails other = (SessionDetails) obj;
        return Intrinsics.areEqual(this.sessionId, other.sessionId);
    }

    /**
     * Dereferences sessionId directly, so hashing expects a non-null id.
     */
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    public final String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ")";
    }
}
