package app.account

import app.network.ApiException
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.DiscoverCard

/**
 * What the chat list shows: the conversations, whether the first load finished, the last load
 * error, message requests ([primaryRequests]), group invites ([secondaryRequests]) and discover
 * cards.
 */
data class ConversationsState(
    @JvmField val conversations: List<Conversation> = emptyList(),
    @JvmField val loaded: Boolean = false,
    @JvmField val error: ApiException? = null,
    @JvmField val primaryRequests: List<Conversation> = emptyList(),
    @JvmField val secondaryRequests: List<Any> = emptyList(),
    @JvmField val discoverCards: List<DiscoverCard> = emptyList(),
) {
    companion object {
        /**
         * The copy Java callers use to replace the conversation list: bit 0 of [mask] set keeps
         * the current list. The other arguments stand for fields these callers keep.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun copy(state: ConversationsState, conversations: List<*>?, loaded: Any?, error: Any?, primary: Any?, secondary: Any?, mask: Int): ConversationsState {
            @Suppress("UNCHECKED_CAST")
            val list = if (mask and 1 != 0 || conversations == null) state.conversations else conversations as List<Conversation>
            return state.copy(conversations = list)
        }
    }
}
