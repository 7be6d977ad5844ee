package chat

/**
 * The thread screen's callback that a reader row calls with the reader's user id
 * (ThreadActivityHandler kind 11 opens that profile).
 */
typealias ThreadChannel = ThreadActivityHandler
