/*
 * Value type for a DeepLink carrying an invite token. Equality and hash come from the token alone,
 * so two Invites with the same token act as the same map key.
 */
package common;

public final class Invite implements DeepLink {
    public final String token;

    public Invite(String token) {
        this.token = token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Invite) {
            return l4.h_2.a(this.token, ((Invite) obj).token);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null token throws here.
        return this.token.hashCode();
    }

    @Override
    public final String toString() {
        return t0.a_2.n("Invite(token=", this.token, ")");
    }
}
