package util

import app.velvilin.lite.api.Message

/**
 * Merges a freshly fetched newest page into the loaded list. The page is authoritative for the id
 * range it covers, so a message deleted on the server inside that range drops out; loaded messages
 * older than the page (earlier history pages) and newer than it (sent while the fetch ran) are
 * kept. An empty page means the chat has no messages. The result is sorted by id.
 */
fun mergeLatest(previous: List<Message>, latest: List<Message>): List<Message> {
    if (latest.isEmpty()) return latest
    val oldest = latest.minOf { it.messageId }
    val newest = latest.maxOf { it.messageId }
    val kept = previous.filter { it.messageId < oldest || it.messageId > newest }
    return (kept + latest).sortedBy { it.messageId }
}

/**
 * Adds an older history page in front of the loaded list. A message present in both keeps its
 * loaded copy, which may carry newer updates; the result is sorted by id.
 */
fun mergeOlder(current: List<Message>, older: List<Message>): List<Message> =
    (current + older).distinctBy { it.messageId }.sortedBy { it.messageId }

/**
 * The id of the first message the user has not read yet, where the unread divider goes: the
 * oldest incoming message (not from [selfId], not a system line) with read false. In a direct
 * chat ([peerId] set) only the peer's messages count. Null when everything is read.
 */
fun findUnreadAnchor(messages: List<Message>, selfId: Int, peerId: Int): Long? =
    messages
        .filter { it.fromId != selfId && it.systemEvent == null && (peerId == 0 || it.fromId == peerId) }
        .filter { !it.read }
        .minOfOrNull { it.messageId }
