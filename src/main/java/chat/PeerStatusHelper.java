package chat;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Peer;

import domain.suffixes.RecentStickers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Presence of a conversation's peers: derives a peer's status from its last-seen timestamp or the
 * server's "recently"/"long" bucket, and stamps the own peer's last-seen time.
 */
public final class PeerStatusHelper {
    public static final PeerStatusHelper INSTANCE = new PeerStatusHelper();

    /**
     * A parseable `lastSeen` decides between online (seen within the last 6 minutes) and last seen at
     * that time; otherwise the `seenAgo` bucket applies. With neither, the status is unknown.
     */
    public static PeerStatus statusOf(PeerStatusHelper helper, Peer peer) {
        long now = System.currentTimeMillis();
        if (peer != null) {
            Long ifnull = RecentStickers.parse(peer.lastSeen);

            if (ifnull != null) {
                long elapsed = now - ifnull.longValue();
                // The window is 0 to 360000 ms inclusive, i.e. up to 6 minutes. A lastSeen in the
                // future (negative elapsed) counts as last seen, not online.
                return (0 <= elapsed && elapsed < 360001) ? (PeerStatus) OnlineStatus.INSTANCE : (PeerStatus) new LastSeenStatus(ifnull.longValue());
            }
            String seenAgo = peer.seenAgo;

            if (Objects.equals(seenAgo, "recently")) {
                return AwayStatus.INSTANCE;
            }
            if (Objects.equals(seenAgo, "long")) {
                return HiddenStatus.INSTANCE;
            }
        }
        return UnknownStatus.INSTANCE;
    }

    /**
     * The same instance is returned when no peer was re-stamped, so callers can detect "no change"
     * by reference.
     */
    public static Conversation refreshPeers(Conversation c, int selfID, long now) {
        List<Peer> original = c.participants;
        // The stamp is formatted once and shared by every peer refreshed in this call.
        String stam = RecentStickers.format(now);
        Peer event = null;

        if (c.peer != null) {
            event = refreshPeer(selfID, now, stam, c.peer);
        }

        List<Peer> refreshedParticipants = new ArrayList<Peer>();

        // Map to updated list
        for (Peer origPeer : original) {
            Peer refreshedPeer = refreshPeer(selfID, now, stam, origPeer);

            refreshedParticipants.add(refreshedPeer);
        }

        // The original conversation is returned when no peer changed
        boolean shouldClone = false;

        // 1. Ensure main peer has not changed
        if (event != c.peer) {
            shouldClone = true;
        } else {
            // 2. Ensure participants have not changed
            for (int i = 0; i < refreshedParticipants.size(); i++) {
                // Peers are compared by reference. refreshPeer returns the very same object unless
                // it stamped it.
                if (refreshedParticipants.get(i) != original.get(i)) {
                    shouldClone = true;
                    break;
                }
            }
        }

        if (!shouldClone) {
            return c;
        }

        return Conversation.copy$default(c, null, null, null, null, null, null, 0, false, false, event,
                null, null, (ArrayList) refreshedParticipants, null, -32769, 119);
    }

    /**
     * Stamps the own peer's `lastSeen` with `stam` when it is unparseable or at least a minute
     * older than `now`; every other peer is returned unchanged.
     */
    public static final Peer refreshPeer(int selfID, long now, String stam, Peer peer) {
        if (peer.id == selfID) {
            String pid = peer.lastSeen;
            // A null lastSeen is never stamped, unlike a non-null one that fails to parse.
            if (pid != null) {
                Long onlinePolicy = RecentStickers.parse(pid);
                // Example with now at 100000: a lastSeen of 50000 (50s old) is kept, and 40000
                // (60s old) is replaced.
                if (onlinePolicy == null || now - onlinePolicy.longValue() >= 60000L) {
                    return Peer.copy$default(peer, stam, false, 2130706431);
                }
            }
        }
        return peer;
    }
}
