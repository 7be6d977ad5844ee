package app.media

import android.content.Context
import android.net.Uri
import java.io.InputStream
import app.network.BackgroundJob
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads media bytes and copies them to app storage.
class MediaFileLoader(
    private val context: Context,
    private val stream: InputStream,
    private val name: String,
    private val mediaType: MediaKind,
    private val callback: (LoadedMedia?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /** The form the paste listener launches; [name] is the pasted MIME type, the continuation always null. */
    constructor(mediaType: MediaKind, callback: (LoadedMedia?) -> Unit, context: Context, stream: InputStream, name: String, completion: kotlin.coroutines.Continuation<*>?) :
        this(context, stream, name, mediaType, callback)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    /**
     * If the copy fails the callback is never invoked, so callers get no null result from here.
     */
    suspend fun execute(): Unit {
        val destFile = withContext(Dispatchers.IO) {
            (PasteLambda(context, stream, name, null, 0) as suspend CoroutineScope.() -> File?)(this)
        }
        if (destFile == null) return

        val fileUri = Uri.fromFile(destFile).toString()
        if (mediaType == MediaKind.GIF) {
            withContext(Dispatchers.Default) {
                (BackgroundJob(destFile, null, 1) as suspend CoroutineScope.() -> FileSource?)(this)
            }?.let {
                val mp4Uri = Uri.fromFile(it.file).toString()
                // For a GIF the url points at the MP4 made from it and preview holds the original
                // file.
                callback(LoadedMedia(mp4Uri, MediaKind.GIF, fileUri))
                // Returning here stops the plain-image fallback from also firing.
                return
            }
            // Without a preview the GIF is passed on as a plain image.
            callback(LoadedMedia(fileUri, MediaKind.IMAGE, fileUri))
            return
        }
        callback(LoadedMedia(fileUri, mediaType, fileUri))
    }
}
