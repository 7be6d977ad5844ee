/*
 * Wraps the server's gif, sticker, gallery, scheduled-message and message-view endpoints in
 * suspend calls. Each method builds a path, query map or JSON body, passes it to the shared
 * ApiClient, and decodes the reply with a kotlinx serializer. Most calls use the typed get and
 * post helpers. The rename, scheduled and view calls instead take the raw JSON returned by patch
 * or post and decode it with ApiDefaults.json. The class holds no state besides the client.
 */
package app.velvilin.lite.data

import app.velvilin.lite.api.ApiDefaults
import app.velvilin.lite.api.CataloguePage
import app.velvilin.lite.api.GalleryPage
import app.velvilin.lite.api.GifPage
import app.velvilin.lite.api.PopularPack
import app.velvilin.lite.api.Message
import app.velvilin.lite.api.Scheduled
import app.velvilin.lite.api.ScheduledEnvelope
import app.velvilin.lite.api.Sticker
import app.velvilin.lite.api.StickerPack
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.network.ApiClient

/** API calls for gifs, stickers, media galleries, scheduled messages and message views. */
class ContentRepository(private val api: ApiClient) {
    /**
     * The query is trimmed, and a blank query becomes null, so "  cats " is sent as "cats" and "
     * " as null. The cursor is always null here, so only the first page is requested.
     */
    suspend fun searchGifs(query: String): GifPage =
        api.getTyped(
            "gifs",
            GifPage.serializer(),
            mapOf("q" to query.trim().ifEmpty { null }, "cursor" to null),
        )
    /** Reports a GIF as shared; failures are ignored. */
    suspend fun shareGif(gifId: String) {
        try {
            // The post carries no body. The call is awaited, but its result is discarded.
            api.post("gifs/$gifId/shared")
        } catch (_: Exception) {
            // best-effort
        }
    }

    suspend fun adoptSticker(ref: String, title: String? = null): Sticker =
        api.postTyped(
            "stickers/adopt",
            Sticker.serializer(),
            buildJsonObject {
                put("ref", ref)
                // The title goes under the key "q", and only when it has non-blank text. A ref
                // alone is sent otherwise.
                if (!title.isNullOrBlank()) put("q", title)
            },
        )
    /**
     * The server wraps the list in a MyPacks object, and only its packs field is returned.
     * getPopularPacks below does the same with PopularPacks.
     */
    suspend fun getMyPacks(): List<StickerPack> = api.getTyped("sticker-packs", MyPacks.serializer()).packs
    suspend fun getPopularPacks(): List<PopularPack> =
        api.getTyped("sticker-packs/popular", PopularPacks.serializer()).packs
    suspend fun getStickerPack(packId: Long): StickerPack =
        api.getTyped("sticker-packs/$packId", StickerPack.serializer())
    /**
     * Adding is a POST to the same path that removeAddedStickerPack sends a DELETE to.
     */
    suspend fun addStickerPack(packId: Long): Unit { api.post("sticker-packs/$packId/add", null) }
    suspend fun removeAddedStickerPack(packId: Long): Unit { api.delete("sticker-packs/$packId/add") }
    /** Keeps a sticker in a pack: the existing pack packId if given, else a
     *  new pack named title. Returns the pack it landed in. */
    suspend fun keepStickerPack(stickerId: Long, packId: Long?, title: String?): StickerPack =
        api.postTyped(
            "stickers/$stickerId/keep",
            StickerPack.serializer(),
            buildJsonObject {
                // The two keys never appear together: a given packId wins and title is ignored. A
                // null title is sent as empty text rather than left out.
                if (packId != null) put("packId", packId) else put("title", title.orEmpty())
            },
        )
    /**
     * The title is trimmed before sending. The raw JSON from patch is decoded into the updated
     * pack.
     */
    suspend fun renameStickerPack(packId: Long, title: String): StickerPack =
        ApiDefaults.json.decodeFromJsonElement(
            StickerPack.serializer(),
            api.patch(
                "sticker-packs/$packId",
                buildJsonObject { put("title", title.trim()) },
            ),
        )
    /**
     * Unlike searchGifs, the query is passed as given without trimming, and the cursor is fixed to
     * null.
     */
    suspend fun searchStickers(query: String, locale: String?): CataloguePage =
        api.getTyped(
            "stickers/search",
            CataloguePage.serializer(),
            mapOf("q" to query, "cursor" to null, "locale" to locale),
        )
    /**
     * The paging values from and beforeId are optional and passed through unchanged alongside
     * type.
     */
    suspend fun getConversationMedia(
        conversationId: Int,
        type: String,
        from: Int? = null,
        beforeId: Long? = null,
    ): GalleryPage =
        api.getTyped(
            "conversations/$conversationId/media",
            GalleryPage.serializer(),
            mapOf("type" to type, "from" to from, "beforeId" to beforeId),
        )
    suspend fun getMyMedia(
        type: String,
        direction: String? = null,
        beforeId: Long? = null,
    ): GalleryPage =
        api.getTyped(
            "media/mine",
            GalleryPage.serializer(),
            mapOf("type" to type, "direction" to direction, "beforeId" to beforeId),
        )
    /**
     * The reply is a bare JSON array, decoded straight into a list without a wrapper object.
     */
    suspend fun getScheduledMessages(conversationId: Int): List<Scheduled> =
        api.getTyped(
            "messages/scheduled",
            ListSerializer(Scheduled.serializer()),
            mapOf("conversationId" to conversationId),
        )
    /**
     * The request is a PATCH, not a GET. With sendAt null the body is an empty object. The reply
     * is a ScheduledEnvelope whose scheduled field is returned.
     */
    suspend fun getScheduledMessage(id: Long, sendAt: String? = null): Scheduled =
        ApiDefaults.json.decodeFromJsonElement(
            ScheduledEnvelope.serializer(),
            api.patch(
                "messages/scheduled/$id",
                buildJsonObject { if (sendAt != null) put("sendAt", sendAt) },
            ),
        ).scheduled
    /**
     * The view is recorded by a bodiless POST, and the reply is decoded into the updated Message.
     */
    suspend fun markMessageViewed(id: Long): Message =
        ApiDefaults.json.decodeFromJsonElement(Message.serializer(), api.post("messages/$id/view"))
}
