package chat;

/**
 * A peer's presence as PeerStatusHelper derives it: OnlineStatus, LastSeenStatus, AwayStatus (seen
 * recently), HiddenStatus (seen long ago, time hidden) or UnknownStatus. Companion is the helper
 * that computes it.
 */
public abstract class PeerStatus {
    public static final PeerStatusHelper Companion = PeerStatusHelper.INSTANCE;
}
