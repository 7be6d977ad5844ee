/*
 * Immutable value of three flags plus an optional thread id, with equals, hashCode and toString
 * built over all four fields.
 */
package app.sessions;

public final class PushAction {
    public final boolean kickInvites;
    public final boolean kickList;
    public final Integer kickThread;
    public final boolean showNotification;

    /**
     * The constructor order (kickList, kickThread, showNotification, kickInvites) differs from the
     * field declaration order; equals, hashCode and toString all follow the constructor order.
     */
    public PushAction(boolean kickList, Integer kickThread, boolean showNotification, boolean kickInvites) {
        this.kickList = kickList;
        this.kickThread = kickThread;
        this.showNotification = showNotification;
        this.kickInvites = kickInvites;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PushAction) {
            PushAction other = (PushAction) obj;
            if (this.kickList == other.kickList && l4.h_2.a(this.kickThread, other.kickThread) && this.showNotification == other.showNotification && this.kickInvites == other.kickInvites) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, and a null
        // kickThread counts as 0. For example, (true, null, false, false) gives
        // ((1231*31+0)*31+1237)*31+1237 = 36712305.
        int hashCode = this.kickList ? 1231 : 1237;
        Integer num = this.kickThread;
        return (((((hashCode * 31) + (num == null ? 0 : num.hashCode())) * 31) + (this.showNotification ? 1231 : 1237)) * 31) + (this.kickInvites ? 1231 : 1237);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PushAction(kickList=");
        sb.append(this.kickList);
        sb.append(", kickThread=");
        sb.append(this.kickThread);
        sb.append(", showNotification=");
        sb.append(this.showNotification);
        sb.append(", kickInvites=");
        sb.append(this.kickInvites);
        sb.append(")");
        return sb.toString();
    }
}
