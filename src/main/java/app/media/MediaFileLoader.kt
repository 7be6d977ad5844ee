package app.media

import android.content.Context
import android.net.Uri
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads media bytes and copies them to app storage.
class MediaFileLoader(
    private val context: Context,
    private val stream: InputStream,
    private val name: String,
    private val mediaType: MediaKind,
    private val callback: (MediaItem2?) -> Unit
) {
    /**
     * If the copy fails the callback is never invoked, so callers get no null result from here.
     */
    suspend fun execute(): Unit {
        val destFile = withContext(Dispatchers.IO) {
            copyToAppStorage(context, stream, name)
        }
        if (destFile == null) return

        val fileUri = Uri.fromFile(destFile).toString()
        if (mediaType == MediaKind.GIF) {
            withContext(Dispatchers.Default) {
                createGifPreview(destFile)
            }?.let {
                val gifPreviewUri = Uri.fromFile(it.file).toString()
                // For a GIF the url points at the generated preview and preview holds the original
                // file.
                callback(MediaItem2(url = gifPreviewUri, type = MediaKind.GIF, preview = fileUri))
                // Returning here stops the plain-image fallback from also firing.
                return
            }
            // Without a preview the GIF is passed on as a plain image.
            callback(MediaItem2(url = fileUri, type = MediaKind.IMAGE, preview = fileUri))
            return
        }
        callback(MediaItem2(url = fileUri, type = mediaType, preview = fileUri))
    }
}
