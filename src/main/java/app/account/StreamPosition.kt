package app.account

/** Where the personal channel stood when last read, so a reconnect can ask for the missed events. */
data class StreamPosition(val channel: String, val epoch: String, val offset: Long)
