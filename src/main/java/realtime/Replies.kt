package realtime

import app.account.Envelope

/** Reply to a room subscribe request; [expiresIn] is the subscription's ttl in seconds. */
data class Subscribed(val requestId: Int, val expiresIn: Int?) : Envelope

/** Reply to a refresh or sub_refresh request; [expiresIn] is the new ttl in seconds. */
data class ReplyAction(val requestId: Int, val expiresIn: Int?) : Envelope

/** Error reply to request [requestId]. */
data class Rejected(val requestId: Int) : Envelope

/** The server ended the subscription to [channel]. */
data class Closed(val channel: String) : Envelope
