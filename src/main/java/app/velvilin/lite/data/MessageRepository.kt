/*
 * Keeps the messages of one conversation, or of one comment thread, in a MutableStateFlow of
 * ThreadState, next to flows for the conversation, thread authors and thread room, and changes
 * them only through atomic update calls. Loading goes through fetchMessages: refreshMessages
 * merges its result as the newest page, and loadOlderMessages merges it as an older page. Sending
 * goes either through sendDraft, which shows an optimistic pending entry first, or through
 * postMessage for stickers and media. Both insert the created message sorted by id, or fall back
 * to a refresh. Edits, reactions, votes and resends put the server's copy in place by id through
 * replaceMessage. A non-null threadId adds the thread to requests and turns off read receipts,
 * snapshots, conversation fetches, pinned loading and the notifier.
 */
package app.velvilin.lite.data

import app.velvilin.lite.api.ApiDefaults
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.DiscussionRef
import app.velvilin.lite.api.InlineSticker
import app.velvilin.lite.api.Message
import app.velvilin.lite.api.Peer
import app.velvilin.lite.api.Reaction
import app.velvilin.lite.api.Self
import app.account.Analytics
import app.account.ChannelCollector
import app.account.LocalFileStore
import app.account.MediaUploader
import app.account.MessageKind
import app.account.MessageEdit
import app.account.MessageService
import app.account.PendingMessage
import app.account.ThreadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import photos.PhotoProcessor as ImageCompressor
import app.network.ApiClient
import app.network.ApiException
import app.factory.ProviderFactory
import app.sessions.NotificationState
import W4.StickerJsonMapper
import time.TimestampParser
import util.findUnreadAnchor
import util.mergeLatest
import util.mergeOlder

/**
 * Owns message-domain state for one conversation: loading, pagination,
 * read receipts, sending and message patches.
 */
class MessageRepository(
    private val api: ApiClient,
    private val snapshots: LocalFileStore,
    private val selfProvider: ProviderFactory<Self?>,
    @JvmField val conversationId: Int,
    private val peerId: Int,
    initialConversation: Conversation?,
    private val threadId: Long?,
    lastSyncedAt: Long,
    private val notifier: (Message) -> Unit,
) {
    companion object

    /**
     * sendDraft and uploadImage both use this uploader, and it is public, so outside code reaches
     * the same instance.
     */
    val uploader = MediaUploader(api)

    private val remote = MessageService(api)

    // ── Observable state ───────────────────────────────────────────────────

    private val _messages = MutableStateFlow(ThreadState())
    /**
     * Read-only view of the same flow. Every change to message state in this class goes through
     * _messages.update, so concurrent changes do not overwrite each other.
     */
    val messages: StateFlow<ThreadState> = _messages

    private val _conversation = MutableStateFlow(initialConversation)
    val conversation: StateFlow<Conversation?> = _conversation

    // The same states, writable, under the names the screens and the realtime handler use.
    @JvmField val messagesState = _messages
    @JvmField val conversationState = _conversation
    @JvmField val conversationStateCopy = _conversation
    @JvmField val conversationFlow = _conversation
    @JvmField val displayConversation: StateFlow<Conversation?> = _conversation
    @JvmField val initialMessagesState: StateFlow<ThreadState> = _messages
    /** The root message of a comment thread; null for the conversation itself. */
    @JvmField val rootMessageId: Long? = threadId

    /**
     * Given refreshMessages as its action.
     */
    val messagesFlow = ChannelCollector { refreshMessages() }

    /**
     * Holds the Peer authors read from thread-mode responses, merged by id in fetchMessages.
     * Outside thread mode nothing writes to it, so it stays empty.
     */
    private val _pinnedMessages = MutableStateFlow<List<Peer>>(emptyList())
    val pinnedMessages: StateFlow<List<Peer>> = _pinnedMessages

    /**
     * Each thread-mode fetchMessages sets it to the decoded room, or to null when the response has
     * no room object.
     */
    private val _threadRoom = MutableStateFlow<ThreadRoom?>(null)
    val threadRoom: StateFlow<ThreadRoom?> = _threadRoom
    @JvmField val threadRoomState: StateFlow<ThreadRoom?> = _threadRoom
    @JvmField val threadRoomStateCopy: StateFlow<ThreadRoom?> = _threadRoom

    // ── Internal state ─────────────────────────────────────────────────────

    var loaded: Boolean = false
        /**
         * Set true only after a refresh succeeds. refreshMessages reads it to compute
         * firstUnreadId on that first successful load only.
         */
        private set

    /**
     * nextLocalId delegates to this property, so reading or assigning either one reads or assigns
     * this same value.
     */
    var syncCutoffMillis: Long = -3_000_000_000_000L

    /** The local id the next draft takes; the same counter as [syncCutoffMillis]. */
    var nextLocalId: Long by this::syncCutoffMillis

    /**
     * Starts at the lastSyncedAt argument only when an initial conversation was passed, otherwise
     * at 0. fetchConversation sets it to the current time after each successful fetch. It is
     * volatile, so reads on other threads see the latest write.
     */
    @Volatile @JvmField var lastSyncStamp = if (initialConversation != null) lastSyncedAt else 0L

    /** When the conversation was last fetched (or synced from the list), in epoch millis. */
    val lastSyncedAt: Long get() = lastSyncStamp

    /** The coroutine running [fetchConversation] while one runs, so a periodic refetch can skip. */
    @Volatile var fetchJob: Job? = null
        /**
         * Only fetchConversation sets it, to its own coroutine's Job. Its finally block clears it
         * on success, on failure and on cancellation.
         */
        private set

    // ── Draft / optimistic send ────────────────────────────────────────────

    fun addDraft(draft: PendingMessage) {
        // Appends without checking localId, so adding the same draft twice leaves two pending
        // entries.
        _messages.update { it.copy(pending = it.pending + draft) }
    }

    /** Adds [draft] to the pending list, replacing a pending message with the same local id. */
    fun upsertDraft(draft: PendingMessage) {
        // The replaced entry moves to the end. Example: pending [a, b, c] with b' sharing b's
        // localId becomes [a, c, b'].
        _messages.update { state -> state.copy(pending = state.pending.filter { it.localId != draft.localId } + draft) }
    }

    // ── Send ───────────────────────────────────────────────────────────────

    suspend fun sendDraft(
        draft: PendingMessage,
        compressor: ImageCompressor?,
    ) {
        // Recorded before the request, so the time is set even when the send fails.
        NotificationState.lastSpeakTimes[conversationId] = System.currentTimeMillis()
        try {
            val imageUri = draft.photoUri
            // Text drafts skip compression and upload. For photo drafts, a missing compressor or a
            // null compression result throws ApiException, which the catch below turns into a
            // failed pending entry.
            val params = if (imageUri == null) {
                buildSendParams(draft, null, null)
            } else {
                if (compressor == null) throw ApiException(0, "image_compress_failed")
                val compressed = withContext(Dispatchers.Default) { compressor.compress(imageUri, 1600) }
                    ?: throw ApiException(0, "image_compress_failed")
                val mediaPath = uploader.uploadMedia("image", compressed.bytes)
                buildSendParams(draft, mediaPath, compressed.ratio)
            }
            val created = ApiDefaults.parseMessage(api.post("messages", params))
            // One update both inserts the created message and removes the draft, so no emitted
            // state holds both the bubble and its server copy. Any copy with the same id is
            // dropped first, the list is re-sorted by messageId, and slowModeUntil is cleared.
            _messages.update { state ->
                state.copy(
                    messages = if (created != null) {
                        (state.messages.filter { it.messageId != created.messageId } + created)
                            .sortedBy { it.messageId }
                    } else {
                        state.messages
                    },
                    pending = state.pending.filter { it.localId != draft.localId },
                    slowModeUntil = null,
                )
            }
            val kind = if (draft.photoUri != null) MessageKind.IMAGE else MessageKind.TEXT
            Analytics.trackEvent("message_sent", mapOf("kind" to kind.wire))
            // When the response parsed to no message, a refresh loads it instead. The notifier
            // runs only outside a thread.
            if (created != null) {
                if (threadId == null) {
                    notifier(created)
                }
            } else {
                refreshMessages()
            }
        } catch (e: ApiException) {
            // Slow mode reports either an absolute "until" or a number of seconds.
            val until = if (e.code == "slow_mode") {
                TimestampParser.parseMillis(e.params["until"])
                    ?: e.params["seconds"]?.toLongOrNull()
                        ?.let { it * 1000 + System.currentTimeMillis() }
            } else {
                null
            }
            _messages.update { state ->
                state.copy(
                    pending = state.pending.map {
                        // The draft stays in pending, rebuilt through copyWith with false and the
                        // exception. Other drafts are untouched.
                        if (it.localId == draft.localId) PendingMessage.copyWith(it, false, e) else it
                    },
                    slowModeUntil = until ?: state.slowModeUntil,
                )
            }
        }
    }

    /** Sends a draft already shown through [upsertDraft]: the photo composer's name for [sendDraft]. */
    suspend fun sendPending(draft: PendingMessage, compressor: ImageCompressor?) = sendDraft(draft, compressor)

    // ── Receive updates ────────────────────────────────────────────────────

    fun updateMessage(message: Message) {
        val id = message.messageId
        // Ids found in neither list leave the state as it was. A message present in both lists is
        // merged in each.
        _messages.update { state ->
            val found = state.messages.any { it.messageId == id } ||
                state.pinned.any { it.messageId == id }
            if (!found) return@update state
            state.copy(
                messages = state.messages.map { existing ->
                    if (existing.messageId == id) mergeMessage(message, existing) else existing
                },
                pinned = state.pinned.map { existing ->
                    if (existing.messageId == id) mergeMessage(message, existing) else existing
                },
            )
        }
    }

    /**
     * The local read flag always wins. commentCount, discussion and sender fall back to the
     * existing values when the update carries null. Example: an update with commentCount null over
     * an existing 4 keeps 4.
     */
    private fun mergeMessage(update: Message, existing: Message) = update.copy(
        read = existing.read,
        commentCount = update.commentCount ?: existing.commentCount,
        discussion = update.discussion ?: existing.discussion,
        sender = update.sender ?: existing.sender,
    )

    suspend fun deleteMessage(messageId: Long) {
        // Local removal happens only after the delete call returns. If the call throws, both lists
        // stay as they were.
        api.delete("messages/$messageId")
        _messages.update { state ->
            state.copy(
                messages = state.messages.filter { it.messageId != messageId },
                pinned = state.pinned.filter { it.messageId != messageId },
            )
        }
    }

    // ── Edit / read / history helpers ───────────────────────────────────────

    suspend fun editMessage(
        messageId: Long,
        body: String,
        mentionIds: List<Long> = emptyList(),
        inline: List<InlineSticker> = emptyList(),
        mediaEdit: MessageEdit,
    ) {
        // The server's copy replaces the local one by id. If that id is not loaded, replaceMessage
        // changes nothing.
        val message = remote.editMessage(messageId, body, mentionIds, inline, mediaEdit)
        replaceMessage(message)
    }

    fun hasMessage(messageId: Long): Boolean =
        _messages.value.messages.any { it.messageId == messageId }

    suspend fun fetchMessages(params: Map<String, Any?>): List<Message> {
        if (threadId == null) {
            return ApiDefaults.toMessages(api.get("conversations/$conversationId/messages", params))
        }
        // In thread mode the thread id joins the params, and the response must be an object. Any
        // other shape yields an empty list.
        val response = api.get("conversations/$conversationId/messages", params + ("thread" to threadId))
        val obj = response as? JsonObject ?: return emptyList()
        // An author that fails to decode is dropped on its own, and the rest are still used.
        val authors = (obj["authors"] as? JsonArray)?.mapNotNull { element ->
            try {
                ApiDefaults.json.decodeFromJsonElement(Peer.serializer(), element)
            } catch (_: Exception) {
                null
            }
        } ?: emptyList()
        if (authors.isNotEmpty()) {
            // Existing authors with a matching id are replaced by the new ones, which go to the
            // end. Other authors keep their place.
            _pinnedMessages.update { current ->
                current.filter { peer -> authors.none { it.id == peer.id } } + authors
            }
        }
        val room = (obj["room"] as? JsonObject)?.let {
            ApiDefaults.json.decodeFromJsonElement(ThreadRoom.serializer(), it)
        }
        _threadRoom.value = room
        return ApiDefaults.toMessages(obj["messages"])
    }

    suspend fun markRead(lastMessageId: Long) {
        // Read receipts go out only for the conversation itself, and API failures are swallowed.
        if (threadId != null) return
        try {
            api.post(
                "conversations/$conversationId/read",
                buildJsonObject { put("messageId", lastMessageId) },
            )
        } catch (_: ApiException) {
            // Best-effort.
        }
    }

    suspend fun loadOlderMessages() {
        val state = _messages.value
        // Returns early while a page is loading or once history is closed. It also returns early
        // when nothing is loaded, since then there is no cursor; the cursor is the smallest loaded
        // id.
        if (state.loadingHistory || !state.hasMoreHistory) return
        val cursor = state.messages.minOfOrNull { it.messageId } ?: return
        // Set before the request and cleared in both outcomes below, which is what stops a second
        // call from starting a duplicate fetch.
        _messages.update { it.copy(loadingHistory = true) }
        try {
            val older = fetchMessages(mapOf("beforeId" to cursor))
            // A page of 50 or more keeps history open. Example: 49 returned sets hasMoreHistory
            // false, and later calls return at the guard.
            _messages.update {
                it.copy(
                    messages = mergeOlder(it.messages, older),
                    error = null,
                    hasMoreHistory = older.size >= 50,
                    loadingHistory = false,
                )
            }
        } catch (e: ApiException) {
            _messages.update { it.copy(error = e, loadingHistory = false) }
        }
    }

    // ── Reactions ────────────────────────────────────────────────────────────

    /**
     * Runs an optimistic upsert/remove/swap of my reaction on [messageId]
     * and syncs it to the server. With [emoji] == null, or the emoji I already
     * reacted with, my reaction is removed. Returns the server-confirmed emoji
     * (or null if no active reaction for me), or null if there is no signed-in
     * user or the message isn't loaded. Rolls back and rethrows API failures.
     */
    suspend fun react(messageId: Long, emoji: String?): String? {
        // Returns null without any request when no one is signed in or the message is not in the
        // loaded list. The pinned list is not searched.
        val self = selfProvider.create() ?: return null
        val myId = self.id
        val message = _messages.value.messages.firstOrNull { it.messageId == messageId } ?: return null
        val reactions = message.reactions
        val current = reactions.firstOrNull { it.userId == myId }?.emoji
        // Example: with my reaction "heart", react(id, "heart") and react(id, null) both give
        // target null, which removes it. react(id, "fire") gives target "fire", which swaps it.
        val target = if (emoji == null || emoji == current) null else emoji
        // The optimistic copy drops every reaction of mine and adds at most one for target, before
        // the server is asked.
        replaceMessage(
            message.copy(
                reactions = reactions.filter { it.userId != myId } +
                    listOfNotNull(target?.let { Reaction(it, myId) }),
            ),
        )
        val confirmed = try {
            remote.setReaction(messageId, target)
        } catch (e: ApiException) {
            // Puts the original message object back, then rethrows to the caller.
            replaceMessage(message)
            throw e
        }
        // The server's message replaces the optimistic one. target is returned only when the
        // server lists it as mine, so a removal or an unconfirmed add returns null.
        replaceMessage(confirmed)
        if (target != null) {
            if (confirmed.reactions.any { it.userId == myId && it.emoji == target }) {
                return target
            }
        }
        return null
    }

    suspend fun refreshMessages() {
        // No signed-in user means no fetch at all.
        val self = selfProvider.create() ?: return
        try {
            val latest = fetchMessages(emptyMap())
            val previous = _messages.value.messages
            val merged = mergeLatest(previous, latest)
            // hasMoreHistory can only fall from true to false here: a latest page under 50 closes
            // it. firstUnreadId is computed only while the loaded property is still false; later
            // refreshes keep the earlier anchor.
            _messages.update { state ->
                state.copy(
                    messages = merged,
                    loaded = true,
                    error = null,
                    hasMoreHistory = latest.size >= 50 && state.hasMoreHistory,
                    firstUnreadId = if (!loaded) findUnreadAnchor(merged, self.id, peerId) else state.firstUnreadId,
                )
            }
            loaded = true
            // A snapshot is written only when the merged list differs from the previous one and no
            // thread is open. It is keyed by user id and conversation id and written on the IO
            // dispatcher.
            if (merged == previous || threadId != null) return
            withContext(Dispatchers.IO) {
                snapshots.saveMessages(self.id, conversationId, merged)
            }
        } catch (e: ApiException) {
            // A failed refresh still sets loaded in the state, with the error. It leaves the
            // loaded property false, so the next successful refresh still computes firstUnreadId.
            _messages.update { it.copy(loaded = true, error = e) }
        }
    }

    suspend fun fetchConversation() {
        if (threadId != null) return
        // The calling coroutine's own Job.
        fetchJob = currentCoroutineContext()[Job]
        try {
            // On failure, the conversation and lastSyncStamp keep their previous values.
            val fresh = api.getTyped("conversations/$conversationId", Conversation.serializer(), emptyMap())
            _conversation.value = fresh
            lastSyncStamp = System.currentTimeMillis()
        } catch (_: ApiException) {
        } finally {
            fetchJob = null
        }
    }

    /**
     * Loads the chat's pinned messages — the conversation-level pin stack.
     */
    suspend fun loadPinnedMessages() {
        if (threadId != null) return
        try {
            // Uses the messages endpoint with pinned=1. On failure, pinned and pinnedLoaded keep
            // their values.
            val response = api.get("conversations/$conversationId/messages", mapOf("pinned" to 1))
            val pinned = ApiDefaults.toMessages(response)
            _messages.update { it.copy(pinned = pinned, pinnedLoaded = true) }
        } catch (_: ApiException) {
        }
    }

    suspend fun ensureConversationLoaded() {
        if (threadId != null) return
        // If this fetch fails, the check below uses whatever conversation is already held.
        fetchConversation()
        // Without a pin stack, a conversation that carries its own pinned post
        // needs no pins fetch.
        if (!_messages.value.pinnedLoaded) {
            val post = _conversation.value
            // Example: pins not yet loaded and the conversation has pinnedLatest, so pins are
            // skipped. Once pinnedLoaded is true, every call reloads them.
            if (post?.pinnedLatest != null) return
        }
        loadPinnedMessages()
    }

    /**
     * Matches by messageId in both lists. Ids that are not present leave the contents unchanged.
     */
    fun replaceMessage(message: Message) = _messages.update { state ->
        state.copy(
            messages = state.messages.map { if (it.messageId == message.messageId) message else it },
            // Swap the message in the pinned list too.
            pinned = state.pinned.map { if (it.messageId == message.messageId) message else it },
        )
    }

    // ── Direct / scheduled media body ────────────────────────────────────────

    suspend fun sendScheduled(
        mediaType: String,
        mediaPath: String,
        posterPath: String? = null,
        mediaRatio: Double? = null,
        body: String?,
        sendAt: String,
        replyToId: Long? = null,
        silent: Boolean = false,
    ) {
        val params = buildJsonObject {
            put("mediaType", mediaType)
            put("mediaPath", mediaPath)
            posterPath?.let { put("posterPath", it) }
            mediaRatio?.let { put("mediaRatio", it) }
            // A body is trimmed, and a blank one is left out. sendAt is passed through as given.
            if (body != null && !body.isBlank()) put("body", body.trim())
            put("sendAt", sendAt)
        }
        // postMessage adds the conversation, thread, reply and silent keys. A server answer with a
        // "scheduled" key changes nothing locally.
        postMessage(params, replyToId, silent)
    }

    suspend fun searchMessages(query: String): List<Message> {
        // A blank query returns an empty list without a request. Other queries are trimmed.
        if (query.isBlank()) return emptyList()
        val params = mapOf("q" to query.trim())
        return ApiDefaults.toMessages(api.get("conversations/$conversationId/messages/search", params))
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private fun buildSendParams(
        draft: PendingMessage,
        mediaPath: String?,
        mediaRatio: Double?,
    ): JsonObject = buildJsonObject {
        put("conversationId", conversationId)
        threadId?.let { put("threadId", it) }
        val body = draft.body
        val inline = draft.inline
        val mentionIds = draft.mentionIds
        // The body is sent only when it is non-empty.
        if (!body.isNullOrEmpty()) {
            put("body", draft.body)
        }
        // Media keys, including viewSeconds, are sent only when an upload produced a path.
        if (mediaPath != null) {
            put("mediaType", "image")
            put("mediaPath", mediaPath)
            mediaRatio?.let { put("mediaRatio", it) }
            draft.viewSeconds?.let { put("viewSeconds", it) }
        }
        draft.replyToId?.let { put("replyToId", it) }
        if (mentionIds.isNotEmpty()) {
            // Mention ids are converted to Int before sending.
            put("mentionIds", JsonArray(mentionIds.map { JsonPrimitive(it.toInt()) }))
        }
        if (inline.isNotEmpty()) {
            put("inlineStickers", StickerJsonMapper.toJson(inline))
        }
        // A link preview is sent only for drafts without media.
        draft.link?.let { ui ->
            if (mediaPath == null) put("link", ui.toBundle())
        }
        if (draft.silent) {
            put("silent", true)
        }
    }

    /** Posts a media-only compose (top bar) without the optimistic pending bubble used by sendDraft. */
    suspend fun sendMedia(
        mediaType: String,
        mediaPath: String,
        posterPath: String? = null,
        mediaRatio: Double? = null,
        caption: String? = null,
        replyToId: Long? = null,
        silent: Boolean = false,
    ) {
        val params = buildJsonObject {
            put("mediaType", mediaType)
            put("mediaPath", mediaPath)
            posterPath?.let { put("posterPath", it) }
            mediaRatio?.let { put("mediaRatio", it) }
            // A null or blank caption is left out, and any other caption is trimmed.
            caption?.let { if (!it.isBlank()) put("body", it.trim()) }
        }
        postMessage(params, replyToId, silent)
    }

    /** [sendMedia] for a gif or video staged in the composer; [silent] is the channel bell. */
    suspend fun sendMediaDirect(
        mediaType: String,
        mediaPath: String,
        posterPath: String?,
        mediaRatio: Double?,
        caption: String?,
        replyToId: Long?,
        silent: Boolean,
    ) = sendMedia(mediaType, mediaPath, posterPath, mediaRatio, caption, replyToId, silent)

    /** POSTs [params] and reconciles the thread with the created message. */
    suspend fun postMessage(
        params: JsonObject,
        replyToId: Long? = null,
        silent: Boolean = false,
    ) {
        NotificationState.lastSpeakTimes[conversationId] = System.currentTimeMillis()
        // conversationId and threadId are written first, then params, then replyToId and silent. A
        // later key with the same name replaces an earlier one.
        val payload = buildJsonObject {
            put("conversationId", conversationId)
            threadId?.let { put("threadId", it) }
            params.forEach { (key, value) -> put(key, value) }
            replyToId?.let { put("replyToId", it) }
            if (silent) put("silent", true)
        }
        val element = api.post("messages", payload)
        val obj = element as? JsonObject
        // A response with a "scheduled" key skips both analytics and local insertion.
        if (obj == null || !obj.containsKey("scheduled")) {
            // Track message sent
            val kind = when {
                params.containsKey("stickerId") -> MessageKind.STICKER
                params.containsKey("poll") -> MessageKind.POLL
                else -> {
                    val mt = (params["mediaType"] as? JsonPrimitive)?.content
                    when {
                        mt != null -> MessageKind.entries.firstOrNull { it.wire == mt }
                        else -> MessageKind.TEXT
                    }
                }
            }
            if (kind != null) {
                Analytics.trackEvent("message_sent", mapOf("kind" to kind.wire))
            }

            val created = ApiDefaults.parseMessage(element)
            if (created != null) {
                // The message is inserted, replacing one with the same id, and the list is
                // re-sorted. Unlike sendDraft, pending drafts are not touched.
                _messages.update { state ->
                    state.copy(
                        messages = (state.messages.filter { it.messageId != created.messageId } + created)
                            .sortedBy { it.messageId }
                    )
                }
                if (threadId == null) {
                    // Notify via notifier only for non-thread messages
                    notifier(created)
                }
            } else {
                // When no message could be parsed, a refresh loads it instead.
                refreshMessages()
            }
        }
    }

    suspend fun sendSticker(
        stickerId: Long,
        silent: Boolean = false,
    ) {
        val params = buildJsonObject {
            put("stickerId", stickerId)
        }
        // With only stickerId in params, postMessage classifies the send as STICKER.
        postMessage(params, silent = silent)
    }

    /** Attaches the resolved conversation without clearing [loaded]. */
    fun setConversation(conversation: Conversation) {
        // Only the conversation flow changes; lastSyncStamp stays as it is.
        _conversation.value = conversation
    }

    suspend fun resendMessage(messageId: Long, silent: Boolean) {
        // When silent is false, pinMessageViaApi is called; otherwise pinMessage. A returned
        // message replaces the local copy, and null triggers a refresh. ensureConversationLoaded
        // then refetches the conversation and possibly the pins.
        val sent = if (!silent) remote.pinMessageViaApi(messageId) else remote.pinMessage(messageId)
        if (sent != null) {
            replaceMessage(sent)
        } else {
            refreshMessages()
        }
        ensureConversationLoaded()
    }

    /** Compresses and uploads one image; returns its media path and aspect ratio. */
    suspend fun uploadImage(imageUri: String, compressor: ImageCompressor): Pair<String, Double?> {
        // Same compression as sendDraft. A null result throws ApiException. The returned ratio can
        // be null.
        val compressed = withContext(Dispatchers.Default) { compressor.compress(imageUri, 1600) }
            ?: throw ApiException(0, "image_compress_failed")
        val mediaPath = uploader.uploadMedia("image", compressed.bytes)
        return mediaPath to compressed.ratio
    }

    /** Casts or replaces my vote on a [message]'s poll. */
    suspend fun voteOnPoll(message: Message, optionIndices: List<Long>) {
        // Messages without a poll return without a request. The server's updated message replaces
        // the local copy.
        val poll = message.poll ?: return
        val updated = remote.votePoll(poll.id, optionIndices)
        replaceMessage(updated)
    }
}

/**
 * Data-class copy for the Java [ThreadState]: every field keeps its value unless named. The Java
 * static copy is R8's specialisation, which can only set pinnedLoaded and loaded to true.
 */
private fun ThreadState.copy(
    messages: List<Message> = this.messages,
    pending: List<PendingMessage> = this.pending,
    pinned: List<Message> = this.pinned,
    pinnedLoaded: Boolean = this.pinnedLoaded,
    loaded: Boolean = this.loaded,
    error: ApiException? = this.error,
    hasMoreHistory: Boolean = this.hasMoreHistory,
    loadingHistory: Boolean = this.loadingHistory,
    firstUnreadId: Long? = this.firstUnreadId,
    slowModeUntil: Long? = this.slowModeUntil,
) = ThreadState(messages, pending, pinned, pinnedLoaded, loaded, error, hasMoreHistory, loadingHistory, firstUnreadId, slowModeUntil)

/** Data-class copy for the Java [Message], for the fields this repository changes. */
private fun Message.copy(
    sender: Peer? = this.sender,
    reactions: List<Reaction> = this.reactions,
    commentCount: Int? = this.commentCount,
    discussion: DiscussionRef? = this.discussion,
    read: Boolean = this.read,
) = Message(
    messageId, conversationId, fromId, sender, toId, body, editedAt, systemEvent, mediaType, mediaUrl, stickerId,
    stickerPackId, posterUrl, mediaRatio, mediaExpired, viewSeconds, viewedAt, viewCount, poll, article, inlineStickers,
    link, reactions, mentions, replyTo, forwardedFrom, post, commentCount, discussion, threadId, pinnedAt, createdAt,
    read, unsupported,
)
