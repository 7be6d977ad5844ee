/*
 * Envelope that carries one ChatEvent together with an optional Long offset and an optional room
 * name, compared and hashed across all three fields.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;
import util.ApiPaths;

public final class EventEnvelope implements Envelope {
    public final ChatEvent event;
    public final Long offset;
    public final String room;

    public EventEnvelope(ChatEvent event, Long offset, String room) {
        this.event = event;
        this.offset = offset;
        this.room = room;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventEnvelope)) {
            return false;
        }
        EventEnvelope env = (EventEnvelope) obj;
        if (!Intrinsics.areEqual(this.event, env.event)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offset, env.offset)) {
            return false;
        }
        return Intrinsics.areEqual(this.room, env.room);
    }

    public final int hashCode() {
        // event is dereferenced directly, so hashing requires a non-null event, while a null
        // offset or room adds 0.
        int result = this.event.hashCode() * 31;
        Long l = this.offset;
        // A Long hashes as its two 32-bit halves XORed together, so offset 5 contributes 5, and
        // with a null room the total is (e*31+5)*31, where e is the event hash.
        int result2 = (result + (l == null ? 0 : l.hashCode())) * 31;
        String str = this.room;
        return result2 + (str != null ? str.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Event(event=");
        sb.append(this.event);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", room=");
        return ApiPaths.finishToStringWithText(sb, this.room, ")");
    }
}
