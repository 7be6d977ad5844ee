/*
 * Wraps the poll, message, reaction and pin endpoints over the injected ApiClient. Each method
 * builds an optional JSON body, makes one call, and turns the returned element into a Message,
 * DiscussionRef or MessageReaders. The only state kept is the client, so calls need no particular
 * order.
 */
package app.account

import app.velvilin.lite.api.ApiDefaults
import app.velvilin.lite.api.DiscussionRef
import app.velvilin.lite.api.InlineSticker
import app.velvilin.lite.api.Message
import app.velvilin.lite.api.MessageReaders
import W4.StickerJsonMapper
import app.network.ApiClient
import app.network.ApiException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class MessageService(private val api: ApiClient) {

    /** DELETE /polls/{pollId}/options/{optionId}; returns the updated message. */
    suspend fun getPollOption(optionId: Int, pollId: Long): Message =
        ApiDefaults.json.decodeFromJsonElement(Message.serializer(), api.delete("polls/$pollId/options/$optionId"))

    suspend fun addPollOption(pollId: Long, text: String): Message {
        val body = buildJsonObject {
            // Only the trimmed text is sent.
            put("text", JsonPrimitive(text.trim()))
        }
        return ApiDefaults.json.decodeFromJsonElement(Message.serializer(), api.post("polls/$pollId/options", body))
    }

    // POST /polls/{pollId}/close
    suspend fun closePoll(pollId: Long): Message =
        ApiDefaults.json.decodeFromJsonElement(Message.serializer(), api.post("polls/$pollId/close", null))

    suspend fun editMessage(
        messageId: Long,
        text: String,
        mentionIds: List<Long>,
        inlineStickers: List<InlineSticker>,
        link: MessageEdit,
    ): Message {
        val trimmedBody = text.trim()
        // Sticker offsets refer to the untrimmed text: shift them by the removed leading part
        // and drop those that no longer fit inside the trimmed body.
        val leadingWs = text.indexOf(trimmedBody).takeIf { it >= 0 } ?: 0
        val offsetAdjusted = inlineStickers.map {
            InlineSticker.withOffset(it, it.offset - leadingWs)
        }
        // With leadingWs 2, a sticker at offset 2 and length 2 moves to offset 0 and is kept,
        // since 0+2 fits in "hi". A sticker at offset 1 becomes -1 and is dropped.
        val safeStickers = offsetAdjusted.filter {
            it.offset >= 0 && it.offset + it.length <= trimmedBody.length
        }
        val body = buildJsonObject {
            put("body", trimmedBody)
            put("mentionIds", JsonArray(mentionIds.map { JsonPrimitive(it) }))
            put("inlineStickers", StickerJsonMapper.encode(safeStickers))
            // NoEdit leaves the "link" key out of the body, while ClearEdit sends it as an
            // explicit JSON null.
            when (link) {
                NoEdit -> Unit
                ClearEdit -> put("link", JsonNull)
                is ReplaceEdit -> put("link", link.input.toBundle())
            }
        }
        return ApiDefaults.json.decodeFromJsonElement(Message.serializer(), api.patch("messages/$messageId", body))
    }

    /**
     * A forward is a new message in the target conversation that carries forwardFromId as its
     * source.
     */
    suspend fun forwardMessage(conversationId: Int, messageId: Long): Message {
        val body = buildJsonObject {
            put("conversationId", JsonPrimitive(conversationId))
            put("forwardFromId", JsonPrimitive(messageId))
        }
        return ApiDefaults.json.decodeFromJsonElement(Message.serializer(), api.post("messages", body))
    }

    suspend fun getMessageDiscussion(messageId: Long): DiscussionRef {
        // Any response that is not a JSON object, including null, becomes an ApiException with
        // code 0.
        val el = api.post("messages/$messageId/discussion", body = null) as? JsonObject ?: throw ApiException(0, "unknown")
        return ApiDefaults.json.decodeFromJsonElement(DiscussionRef.serializer(), el)
    }

    suspend fun getMessageReaders(messageId: Long, limit: Int?): MessageReaders =
        api.getTyped(
            "messages/$messageId/readers",
            MessageReaders.serializer(),
            limit?.let { mapOf("limit" to it) } ?: emptyMap(),
        )

    suspend fun pinMessage(messageId: Long): Message {
        val resp = api.post("messages/$messageId/pin", body = null)
        // This uses ApiDefaults.parseMessage rather than decoding with Message.serializer() as
        // most other methods do.
        return ApiDefaults.parseMessage(
            resp,
        )
    }

    suspend fun pinMessageViaApi(messageId: Long): Message {
        val resp = api.delete("messages/$messageId/pin")
        return ApiDefaults.parseMessage(
            resp,
        )
    }

    suspend fun setReaction(messageId: Long, emoji: String?): Message {
        val body = buildJsonObject {
            // A null emoji is sent as an explicit JSON null rather than being left out.
            put("emoji", emoji?.let { JsonPrimitive(it) } ?: JsonNull)
        }
        return ApiDefaults.json.decodeFromJsonElement(Message.serializer(), api.post("messages/$messageId/reaction", body))
    }

    suspend fun votePoll(pollId: Long, optionIds: List<Long>): Message {
        val body = buildJsonObject {
            // Every id is sent in one array, so a single call can vote for several options.
            put("optionIds", JsonArray(optionIds.map { JsonPrimitive(it) }))
        }
        return ApiDefaults.json.decodeFromJsonElement(Message.serializer(), api.post("polls/$pollId/vote", body))
    }
}
