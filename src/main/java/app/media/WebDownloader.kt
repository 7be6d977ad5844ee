/*
 * Fetches a web address and hands the response to MediaJob kind 0 on the default dispatcher,
 * returning its EncodedImage. A bad address, network errors, out-of-memory and illegal-argument
 * failures all yield null instead of throwing.
 */
package app.media

import util.coAwait
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

object WebDownloader {
    // Sizes tried in order.
    val SIZES = listOf(480, 320)

    suspend fun download(client: OkHttpClient, urlStr: String, outFile: File): EncodedImage? {
        return try {
            // An address that does not parse becomes an IOException, so it takes the same null
            // path as network failures.
            val url = urlStr.toHttpUrlOrNull() ?: throw IOException("not a web address")
            // The derived client keeps the caller's settings but caps the whole call at 10
            // seconds.
            val reqBase = client.newBuilder()
                .callTimeout(10_000L, TimeUnit.MILLISECONDS)
                .build()
            val req = Request.Builder().url(url).build()
            val resp = reqBase.newCall(req).coAwait()

            withContext(Dispatchers.Default) {
                // MediaJob kind 0 writes the picture under outFile's link folder and encodes it.
                (MediaJob(resp, outFile, null, 0) as suspend CoroutineScope.() -> EncodedImage?)(this)
            }
        } catch (e: IOException) { null
        } catch (e: OutOfMemoryError) { null
        } catch (e: IllegalArgumentException) { null }
    }
}
