package photos

import android.content.Context
import app.network.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tasks.ActivityTaskContinuation

/** An encoded photo ready for upload, with its width/height ratio when known. */
class EncodedPhoto(@JvmField val bytes: ByteArray, @JvmField val ratio: Double?)

/**
 * Turns a picked photo into upload bytes: decoded, turned upright and re-encoded as WebP within the
 * upload limit (ActivityTaskContinuation kind 2 does the work).
 */
class PhotoProcessor(@JvmField val context: Context) {

    /** Encodes the photo at [uri] with its longer side at most [maxSide] pixels, off the main thread. */
    suspend fun compress(uri: String, maxSide: Int): EncodedPhoto =
        withContext(Dispatchers.IO) { ActivityTaskContinuation(2, this@PhotoProcessor, uri, maxSide).encodePhoto() }

    companion object {
        /** The error for a photo that cannot be read or encoded. */
        @JvmStatic
        fun invalidImage(): ApiException = ApiException(0, "invalid_image", emptyMap<String, Any>(), emptyMap<String, Any>())
    }
}
