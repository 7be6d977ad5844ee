package chat

import app.media.BackgroundTaskCoroutine
import app.media.MediaCompressor
import app.media.MediaItem
import app.media.VideoThumbnailer

/** Uploads the GIF at local [uri] with its first frame (3 MiB at most); the item holds the paths and ratio. */
internal suspend fun VideoThumbnailer.extractFrame(uri: String): MediaItem =
    BackgroundTaskCoroutine.extractThumbnail(this, uri)

/** Compresses the video at [sourceUri] and uploads it with its poster frame, reporting encoder progress. */
internal suspend fun VideoThumbnailer.processVideo(sourceUri: String, onProgress: (Float) -> Unit): MediaItem =
    MediaCompressor(sourceUri, this, onProgress)()
