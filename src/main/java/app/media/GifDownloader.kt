/*
 * Fetches the GIF through the owner's HTTP client and turns any failed download into an
 * ApiException. It writes the bytes to a cache file so a frame can be read from it, then uploads
 * the GIF and, if a frame was found, that frame too. The result joins a ratio, the GIF URL and an
 * optional thumbnail URL.
 */
package app.media

import app.network.ApiException
import okhttp3.Request
import util.coAwait
import java.io.File
import java.io.IOException

// Downloads the GIF at `url`, uploads it together with its first frame and returns the
// uploaded URLs with the aspect ratio. The temporary file is always deleted.
internal class GifDownloader(
    private val owner: VideoThumbnailer,
    private val url: String,
    private val width: Int,
    private val height: Int
) {

    suspend operator fun invoke(): InviteMethod {
        val v = owner
        val uploader = v.uploader
        val bytes = try {
            val req = Request.Builder().url(url).build()
            val resp = v.httpClient.newCall(req).coAwait()
            // use closes the response once the body is read, and a missing body counts as a
            // failure with code 0.
            resp.use { r ->
                if (!r.isSuccessful) throw ApiException(r.code, "gif_download_failed")
                val rb = r.body
                if (rb != null) {
                    rb.bytes()
                } else {
                    throw ApiException(0, "gif_download_failed")
                }
            }
        } catch (e: IOException) {
            throw ApiException(0, "gif_download_failed")
        }

        if (bytes.size > 3145728) {
            throw ApiException(0, "file_too_large")
        }

        val tempFile = File.createTempFile("gif", ".mp4", v.context.cacheDir)
        try {
            tempFile.writeBytes(bytes)
            val frame = VideoThumbnailer.extractFrame(v, MetadataRetrieverSetter(tempFile, 0))
            val firstFrame = frame.first
            val duration = frame.second

            val gifUrl = uploader.uploadMedia("gif", bytes)
            // With no extracted frame the thumbnail URL stays null, but the duration is kept.
            var (thumbUrl, thumbDuration) = if (firstFrame != null) {
                val url = uploader.uploadMedia("image", firstFrame)
                (url ?: null) to duration
            } else {
                null to duration
            }

            // With no second value, width 640 and height 480 give 1.333; a zero or negative side
            // gives null.
            val aspectRatio = if (thumbDuration != null) {
                thumbDuration
            } else if (width <= 0 || height <= 0) {
                null
            } else {
                width.toDouble() / height.toDouble()
            }
            return InviteMethod(aspectRatio, gifUrl, thumbUrl)
        } finally {
            tempFile.delete()
        }
    }
}
