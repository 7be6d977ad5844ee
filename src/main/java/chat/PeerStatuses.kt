package chat

/** Seen within the last few minutes. */
object OnlineStatus : PeerStatus()

/** Last seen at [time] (epoch millis). */
data class LastSeenStatus(@JvmField val time: Long) : PeerStatus()

/** The server only says "recently". */
object AwayStatus : PeerStatus()

/** The server only says "long ago"; no time is shown. */
object HiddenStatus : PeerStatus()

/** No presence information. */
object UnknownStatus : PeerStatus()
