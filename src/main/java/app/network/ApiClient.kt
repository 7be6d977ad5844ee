/*
 * Wraps an OkHttp client to call a JSON API: get, post, patch, delete and the typed variants all
 * go through request, which builds the URL under the base, adds headers and the bearer token, runs
 * the call and parses the body as JSON. A failed response is turned into an ApiException by
 * parseError. Before that exception is thrown, handleError reacts to some codes: it calls the
 * unauthenticated provider, or publishes to the storeUrl and premiumEvents flows. Every response
 * that carries the server version header also updates serverVersion.
 */
package app.network

import app.velvilin.lite.api.ApiDefaults
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import app.factory.ProviderFactory
import elements.ActionTask
import util.coAwait

/**
 * JSON API client: sends the bearer token from [tokenProvider], when there is one, with every request.
 */
class ApiClient(
    private val tokenProvider: ProviderFactory<*>,
    private val onUnauthenticated: ProviderFactory<*>,
    private val http: OkHttpClient,
) {
    /**
     * The trailing slash is trimmed and then added back, and request trims leading slashes from
     * the path, so base and path always join with exactly one slash. For example, the path
     * "/users" gives ".../v1/users".
     */
    private val baseUrl = "https://service.example/api/v1".trimEnd('/') + "/"

    private val _storeUrl = MutableStateFlow<String?>(null)
    val storeUrl: StateFlow<String?> = _storeUrl

    /**
     * With replay of one, a collector that subscribes after an emission still receives the latest
     * wall until clearPremiumWall resets the cache.
     */
    private val _premiumEvents = MutableSharedFlow<PremiumWall?>(replay = 1)
    val premiumEvents: SharedFlow<PremiumWall?> = _premiumEvents

    /** Drops the last wall once a screen has shown it, so a screen that starts later doesn't show it again. */
    fun clearPremiumWall() = _premiumEvents.resetReplayCache()

    /** Server app version learned from the `X-Server-Version` response header. */
    private val _serverVersion = MutableStateFlow<String?>(null)
    val serverVersion: StateFlow<String?> = _serverVersion

    /** The shared HTTP client, which ActionTask kind 1 derives the upload client from. */
    @JvmField val httpClient: OkHttpClient = http

    val lazyInstance = lazy { ActionTask(1, this).invoke() as OkHttpClient }

    suspend fun get(path: String, params: Map<String, Any?> = emptyMap()): JsonElement =
        request("GET", path, params, null)

    /**
     * A null body is sent as an empty JSON object, so a POST always carries a JSON body.
     */
    suspend fun post(path: String, body: JsonElement? = null): JsonElement =
        request("POST", path, emptyMap(), body ?: JsonObject(emptyMap()))

    suspend fun patch(path: String, body: JsonObject): JsonElement =
        request("PATCH", path, emptyMap(), body)

    suspend fun delete(path: String): JsonElement =
        request("DELETE", path, emptyMap(), null)

    /** Typed convenience. */
    suspend fun <T> getTyped(path: String, serializer: KSerializer<T>, params: Map<String, Any?> = emptyMap()): T =
        ApiDefaults.json.decodeFromJsonElement(serializer, get(path, params))

    suspend fun <T> postTyped(path: String, serializer: KSerializer<T>, body: JsonObject?): T =
        ApiDefaults.json.decodeFromJsonElement(serializer, post(path, body))

    suspend fun request(
        method: String,
        path: String,
        params: Map<String, Any?>,
        body: JsonElement?,
    ): JsonElement {
        val url2 = baseUrl + path.trimStart('/')
        val httpBuilder = url2.toHttpUrl().newBuilder()

        // Null values are left out and all other values go through toString. For example, page=2
        // and q=null give only "?page=2".
        params.forEach { (k, v) -> if (v != null) httpBuilder.addQueryParameter(k, v.toString()) }

        val requestBuilder = Request.Builder()
            .url(httpBuilder.build())
            .header("Accept", "application/json")
            .header("X-Client-Version", 212.toString())

        (tokenProvider.create() as String?)?.let { requestBuilder.header("Authorization", "Bearer $it") }

        // GET and DELETE pass a null body, so no request body is attached for them.
        val bodyRequest = if (body != null) {
            ApiDefaults.json.encodeToString(JsonElement.serializer(), body)
                .toRequestBody(JSON_MEDIA_TYPE)
        } else {
            null
        }
        requestBuilder.method(method, bodyRequest)

        // Only IOException from the transport is mapped to status 0 with the code "network_error".
        // Other exceptions propagate unchanged.
        val response: Response = try {
            http.newCall(requestBuilder.build()).coAwait()
        } catch (e: IOException) {
            throw ApiException(0, "network_error")
        }

        // use closes the response on every path, including the throw for an error status.
        response.use {
            response.header("X-Server-Version")?.let { _serverVersion.value = it }

            val text = try {
                // The body is read on the IO dispatcher because string() blocks while it reads the
                // stream.
                withContext(Dispatchers.IO) { response.body?.string().orEmpty() }
            } catch (e: IOException) {
                throw ApiException(0, "network_error")
            }
            // A blank or unparseable body becomes null. A successful call then returns JsonNull,
            // and an error falls back to a code chosen from the HTTP status.
            val parsed = if (text.isBlank()) null else try {
                ApiDefaults.json.parseToJsonElement(text)
            } catch (e: Exception) {
                null
            }

            // The side effects in handleError run before the throw, so the caller still receives
            // the exception.
            if (!response.isSuccessful) {
                val err = parseError(response.code, parsed)
                handleError(err)
                throw err
            }
            return parsed ?: JsonNull
        }
    }

    private fun handleError(e: ApiException) {
        when (e.code) {
            "unauthenticated" -> onUnauthenticated.create()
            "client_update_required" -> if (_storeUrl.value == null) {
                val fallback = "https://service.example/dl/client.apk"
                _storeUrl.value = (e.params?.get("storeUrl") ?: "").ifBlank { fallback }
            }
            "premium_required" -> _premiumEvents.tryEmit(
                PremiumWall(
                    e.params?.get("feature"),
                    e.params?.get("level")?.toIntOrNull(),
                ),
            )
        }
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

        /**
         * Expects a body shaped like {"error":{"code":..., "params":{...}, "fields":{...}}}. If
         * the error object or its code is missing, the code comes from the status: 401 gives
         * "unauthenticated", 429 gives "rate_limited", and anything else gives "unknown". For
         * example, a 500 response with an HTML body becomes ApiException(500, "unknown").
         */
        fun parseError(code: Int, body: JsonElement?): ApiException {
            val error = (body as? JsonObject)?.get("error") as? JsonObject
            val errCode = (error?.get("code") as? JsonPrimitive)?.contentOrNull
            return if (error != null && errCode != null) {
                ApiException(
                    code,
                    errCode,
                    error["params"].toStringMap(),
                    error["fields"].toStringMap(),
                )
            } else {
                val fallback = when (code) {
                    401 -> "unauthenticated"
                    429 -> "rate_limited"
                    else -> "unknown"
                }
                ApiException(code, fallback)
            }
        }

        /**
         * A value that is not an object yields an empty map. Nested objects, arrays and JSON null
         * entries are dropped, and primitives keep their content as strings. For example,
         * {"level":3,"x":null,"y":[1]} gives {"level":"3"}.
         */
        private fun JsonElement?.toStringMap(): Map<String, String> {
            val obj = this as? JsonObject ?: return emptyMap()
            return obj.mapNotNull { (k, v) ->
                val p = v as? JsonPrimitive ?: return@mapNotNull null
                if (p is JsonNull) null else k to p.contentOrNull.orEmpty()
            }.toMap()
        }
    }
}
