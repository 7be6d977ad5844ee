/*
 * The ready MirrorState, which carries a non-null PrivacyMirror. Equality, hash and text all come
 * from that mirror, so two ready states with equal mirrors are equal.
 */
package W0;

import app.velvilin.lite.api.PrivacyMirror;

import kotlin.jvm.internal.Intrinsics;

public final class ReadyState implements MirrorState {

    public final PrivacyMirror mirror;

    public ReadyState(PrivacyMirror mirror) {
        // Null is rejected here, so hashCode and toString cannot fail on the mirror later.
        Intrinsics.checkNotNullParameter(mirror, "mirror");
        this.mirror = mirror;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mirror, ((ReadyState) obj).mirror)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.mirror.hashCode();
    }

    @Override
    public final String toString() {
        return "Ready(mirror=" + this.mirror + ")";
    }
}
