package app.account

import app.velvilin.lite.api.Presign
import app.network.ApiClient
import app.network.ApiException
import util.coAwait
import java.io.IOException
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Two-step media upload: get a presigned URL from the API, then PUT the bytes (applying the
 * server-required headers).
 *
 * @param api Authenticated API client (also used for its underlying [okhttp3.OkHttpClient]).
 */
class MediaUploader(private val api: ApiClient) {

    /**
     * Reserves an upload slot, PUTs [bytes], and returns the storage key to reference in the message/profile.
     *
     * @param contentType MIME type of the payload (`image/jpeg`, `audio/mp4`, etc.).
     * @param bytes Payload to upload.
     * @return the storage key (path) of the uploaded object.
     * @throws ApiException on a failed presign request, a network error or a non-2xx PUT.
     */
    suspend fun uploadMedia(contentType: String, bytes: ByteArray): String {
        val presign: Presign = api.postTyped("media/presign", Presign.serializer(), buildJsonObject {
            put("type", JsonPrimitive(contentType)); put("size", JsonPrimitive(bytes.size))
        })
        // Content-Type goes on the body; the other presign headers are sent as given.
        val req = Request.Builder().url(presign.url).let { b ->
            val type = presign.headers.entries.firstOrNull { it.key.equals("Content-Type", true) }
                ?.value?.toMediaType()
            // Content-Type is taken from the presign headers case-insensitively; if absent, the
            // body has no media type.
            b.method("PUT", bytes.toRequestBody(type))
            // Content-Type is skipped here because the body already carries it, which avoids
            // sending it twice.
            presign.headers.forEach { (k, v) -> if (!k.equals("Content-Type", true)) b.addHeader(k, v) }
            b.build()
        }
        val response = try {
            api.lazyInstance.value.newCall(req).coAwait()
        } catch (_: IOException) {
            // Network failures become ApiException with code 0, so callers handle a single
            // exception type.
            throw ApiException(0, "network_error")
        }
        // use closes the response even on success; its body is never read.
        response.use { r ->
            if (!r.isSuccessful) throw ApiException(r.code, "upload_failed", mapOf("status" to r.code.toString()))
        }
        // The key comes from the presign reply, not from the PUT response.
        return presign.path
    }
}
