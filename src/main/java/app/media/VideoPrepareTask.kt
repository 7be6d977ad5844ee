package app.media

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Compresses the video at [sourceUri] and uploads it with its poster frame ([MediaCompressor]),
 * reporting encoder progress to [onProgress]; the result carries the uploaded paths and the ratio.
 */
class VideoPrepareTask(
    private val sourceUri: String,
    private val thumbnailer: VideoThumbnailer,
    private val onProgress: (Float) -> Unit,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> MediaItem {
    override suspend fun invoke(scope: CoroutineScope): MediaItem = MediaCompressor(sourceUri, thumbnailer, onProgress)()
}
