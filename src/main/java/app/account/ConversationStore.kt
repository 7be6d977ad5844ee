package app.account

import app.factory.ActivityCoroutine
import app.factory.ProviderFactory
import app.factory.ServiceLocator
import app.network.ApiClient
import app.network.ApiException
import app.velvilin.lite.api.ApiDefaults
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.DiscoverCard
import app.velvilin.lite.api.GroupInvite
import app.velvilin.lite.api.Message
import app.velvilin.lite.api.Self
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * The chat list: conversations, message requests, group invites and discover cards, kept in
 * [state]. The full list is cached per account in `<files>/<selfId>/list.json`, so it shows before
 * the first sync of a session.
 */
class ConversationStore(
    private val api: ApiClient,
    @JvmField val files: LocalFileStore,
    @JvmField val self: ProviderFactory<Self?>,
) {
    @JvmField
    val state = MutableStateFlow(ConversationsState())

    val loaded: Flow<Boolean> = state.map { it.loaded }

    /** The list's states, as the contacts tab's task collects them (ServiceLocator.contacts()). */
    val events: StateFlow<ConversationsState> get() = state

    /** When each conversation was last opened here, so a sync that started earlier cannot bring back its unread count. */
    @JvmField
    val activityTimestamps = ConcurrentHashMap<Int, Long>()

    /** When the last successful sync started (0 before the first). */
    @JvmField
    @Volatile
    var syncStamp = 0L

    @JvmField
    val refresher = Refresher { syncConversations() }

    /** Asks for a list sync in the app scope; requests made while one runs collapse into one more sync. */
    class Refresher internal constructor(private val sync: suspend () -> Unit) {
        private val requests = Channel<Unit>(Channel.CONFLATED)
        private val started = AtomicBoolean()

        fun request() {
            if (started.compareAndSet(false, true)) {
                ServiceLocator.getScope().launch { for (r in requests) sync() }
            }
            requests.trySend(Unit)
        }
    }

    suspend fun fetchConversations(): List<Conversation> =
        ApiDefaults.parseConversations(api.get("conversations")) as List<Conversation>

    /** Reloads the list; a failure is kept in the state's error and the shown list stays. */
    suspend fun syncConversations() {
        val selfId = self.create()?.id
        if (!state.value.loaded && state.value.conversations.isEmpty() && selfId != null) {
            @Suppress("UNCHECKED_CAST")
            val cached = ActivityCoroutine(this, selfId, 2).invoke(ServiceLocator.getScope()) as List<Conversation>?
            if (cached != null) state.update { if (it.loaded) it else split(it, cached) }
        }
        val started = System.currentTimeMillis()
        val all = try {
            fetchConversations()
        } catch (e: ApiException) {
            state.update { it.copy(loaded = true, error = e) }
            return
        }
        val list = all.map { if ((activityTimestamps[it.id] ?: 0L) >= started) withUnread(it, 0) else it }
        // The alias is this device's (the server's copy has none): the one shown is kept.
        var kept = list
        var stale = false
        state.update { s ->
            // The answer of a sync that started before the shown list's leaves that list.
            stale = started < syncStamp
            if (stale) return@update s
            syncStamp = started
            val aliases = (s.conversations + s.primaryRequests).associate { it.id to it.alias }
            kept = list.map { c -> aliases[c.id]?.let { withAlias(c, it) } ?: c }
            split(s, kept).copy(loaded = true, error = null)
        }
        if (!stale) saveList(kept)
    }

    /** Writes [list] to the account's `list.json`, the copy shown before the first sync of a session. */
    fun saveList(list: List<Conversation>) {
        val selfId = self.create()?.id ?: return
        @Suppress("UNCHECKED_CAST")
        val serializer = ListSerializer(Conversation.serializer() as KSerializer<Conversation>)
        LocalFileStore.writeFileSafely(File(files.folderFor(selfId), "list.json"), ApiDefaults.json.encodeToString(serializer, list))
    }

    /** Message requests come in the same list, flagged isRequest. */
    suspend fun loadRequests() {
        val requests = try {
            fetchConversations().filter { it.isRequest }
        } catch (e: ApiException) {
            return
        }
        state.update { it.copy(primaryRequests = requests) }
    }

    suspend fun loadInvites() {
        val invites = try {
            @Suppress("UNCHECKED_CAST")
            api.getTyped("invitations/pending", ListSerializer(GroupInvite.serializer() as KSerializer<GroupInvite>))
        } catch (e: ApiException) {
            return
        }
        state.update { it.copy(secondaryRequests = invites) }
    }

    suspend fun loadDiscover() {
        val cards = try {
            @Suppress("UNCHECKED_CAST")
            api.getTyped("conversations/discover", ListSerializer(DiscoverCard.serializer() as KSerializer<DiscoverCard>))
        } catch (e: ApiException) {
            return
        }
        state.update { it.copy(discoverCards = cards) }
    }

    /** Accepts a message request; it then comes back as an ordinary conversation. */
    suspend fun acceptConversation(conversationId: Int) {
        api.post("conversations/$conversationId/accept")
        syncConversations()
    }

    /** Declines the invite to group [groupId]. */
    suspend fun sendInvite(groupId: Int) {
        api.delete("invitations/pending/$groupId")
        loadInvites()
    }

    fun removeConversation(conversationId: Int) {
        state.update { s ->
            s.copy(conversations = s.conversations.filter { it.id != conversationId }, primaryRequests = s.primaryRequests.filter { it.id != conversationId })
        }
    }

    fun updateConversation(conversationId: Int, transform: (Conversation) -> Conversation) {
        state.update { s -> s.copy(conversations = s.conversations.map { if (it.id == conversationId) transform(it) else it }) }
    }

    fun markOpened(conversationId: Int) {
        activityTimestamps[conversationId] = System.currentTimeMillis()
        updateConversation(conversationId) { withUnread(it, 0) }
    }

    /**
     * Shows [message] as the conversation's last message and moves the conversation up; an unseen
     * message newer than the one shown adds one unread, and an older one changes nothing (a sync
     * that landed first already counted it), nor does a comment (a message with a threadId), which
     * the server's list leaves out too. Returns false when the list does not hold the conversation.
     */
    fun applyMessage(conversationId: Int, message: Message, seen: Boolean): Boolean {
        var found = false
        state.update { s ->
            found = s.conversations.any { it.id == conversationId }
            if (!found) return@update s
            val list = s.conversations.map {
                if (it.id != conversationId || message.threadId != null || message.createdAt < (it.lastActivityAt ?: "")) it
                else Conversation.`copy$default`(it, null, null, message.body, message.mediaType, message.systemEvent, message.createdAt,
                    if (seen || message.createdAt == it.lastActivityAt) it.unread else it.unread + 1, false, false, null, null, null, null, null, 0x9906, 0x4B)
            }
            s.copy(conversations = list.sortedWith(compareByDescending<Conversation> { it.isPinned }.thenByDescending { it.lastActivityAt ?: "" }))
        }
        return found
    }

    private fun split(s: ConversationsState, all: List<Conversation>) =
        s.copy(conversations = all.filter { !it.isRequest }, primaryRequests = all.filter { it.isRequest })

    private fun withAlias(c: Conversation, alias: String): Conversation =
        Conversation.`copy$default`(c, null, alias, null, null, null, null, 0, false, false, null, null, null, null, null, 0x99FA, 0x4B)

    /** Every field but unread is kept (the copy's masks mark the kept ones). */
    private fun withUnread(c: Conversation, unread: Int): Conversation =
        Conversation.`copy$default`(c, null, null, null, null, null, null, unread, false, false, null, null, null, null, null, 0x997E, 0x4B)
}
