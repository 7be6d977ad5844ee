/*
 * Holds the fields of a connection notice as an Envelope value: a pong flag, an optional ttl and
 * stream position, a recovered flag and a replay list. equals, hashCode and toString all read the
 * five fields in the same order, so two instances built from equal inputs compare and hash alike.
 */
package app.account;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectedEvent implements Envelope {
    public final boolean wantsPong;
    public final Integer ttl;
    public final StreamPosition position;
    public final boolean recovered;
    public final ArrayList replay;

    public ConnectedEvent(boolean wantsPong, Integer ttl, StreamPosition position, boolean recovered, ArrayList replay) {
        this.wantsPong = wantsPong;
        this.ttl = ttl;
        this.position = position;
        this.recovered = recovered;
        this.replay = replay;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectedEvent)) {
            return false;
        }
        ConnectedEvent connected = (ConnectedEvent) obj;
        if (this.wantsPong != connected.wantsPong) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ttl, connected.ttl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, connected.position)) {
            return false;
        }
        if (this.recovered != connected.recovered) {
            return false;
        }
        // The replay lists are compared with List.equals, element by element and in order, so the
        // same items in a different order make the events unequal.
        return this.replay.equals(connected.replay);
    }

    @Override
    public final int hashCode() {
        // Booleans add 1231 for true and 1237 for false, as Boolean.hashCode does, and a null ttl
        // or position adds 0; each step multiplies the running sum by 31.
        int result = (this.wantsPong ? 1231 : 1237) * 31;
        Integer num = this.ttl;
        int result2 = (result + (num == null ? 0 : num.hashCode())) * 31;
        StreamPosition streamPosition = this.position;
        return ((((result2 + (streamPosition != null ? streamPosition.hashCode() : 0)) * 31) + (this.recovered ? 1231 : 1237)) * 31) + this.replay.hashCode();
    }

    @Override
    public final String toString() {
        String str = this.wantsPong ? "Connected(wantsPong=true, ttl=" : "Connected(wantsPong=false, ttl=";
        StringBuilder sb = new StringBuilder(str);
        sb.append(this.ttl);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", recovered=");
        sb.append(this.recovered);
        sb.append(", replay=");
        sb.append(this.replay);
        sb.append(")");
        return sb.toString();
    }
}
