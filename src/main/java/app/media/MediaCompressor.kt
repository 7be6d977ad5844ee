package app.media

import android.media.MediaMetadataRetriever
import android.net.Uri
import app.network.ApiException
import java.io.File
import java.io.IOException
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaCompressor(
    private val sourceUri: String,
    private val env: VideoThumbnailer,
    // Encoder progress, reset to 0 before each attempt.
    private val onProgress: (Float) -> Unit
) {
    // Phase 1: compress/copy video, extract frame, upload both
    suspend operator fun invoke(): MediaItem {
        val androidContext = env.context
        val uri = Uri.parse(sourceUri)

        // Probe duration via MediaMetadataRetriever.
        val retriever = MediaMetadataRetriever()
        // A failed probe or a missing or non-numeric value gives 0, which is treated as an unknown
        // duration: the duration check passes and the 1.5 Mbps default applies.
        val durationMs = try {
            retriever.setDataSource(androidContext, uri)
            retriever.extractMetadata(9)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            // A release failure is swallowed so it cannot replace the probed value or the original
            // exception.
            try { retriever.release() } catch (e: Exception) {}
        }

        val durationSec = durationMs / 1000.0
        // Reject clips that exceed the max allowed duration.
        if (durationSec > MediaUtils.MAX_DURATION_SECONDS) {
            throw ApiException(0, "video_too_large")
        }

        // Byte size
        val byteLength = try {
            // -1 means the size is unknown, so the verbatim fallback below will refuse the source.
            androidContext.contentResolver.openAssetFileDescriptor(uri, "r")
                ?.use { afd -> afd.length }
                ?: -1L
        } catch (e: IOException) { -1L }

        // Deleted in the finally block on every exit path, including throws and uploads that fail.
        val outFile = File.createTempFile("clip", ".mp4", androidContext.cacheDir)
        try {
            val transcoder = VideoTranscoder(androidContext)

            // Pick a bitrate so the output lands under the 8 MB cap;
            // unknown durations get 1.5 Mbps.
            val targetBps = if (durationMs <= 0) 1_500_000
            else minOf(1_500_000.0,
                       maxOf(400_000.0, floor(5.36870912E7 / durationSec))
                          ).toInt()
            // Fallback ladder: each rung lowers the width and caps the bitrate.
            val rungs = listOf(
                VideoRung(854, targetBps),
                VideoRung(640, minOf(targetBps, 900_000)),
                VideoRung(480, minOf(targetBps, 400_000)),
            )

            var compressed = false
            for (rung in rungs) {
                onProgress(0f)
                val encoded = withContext(Dispatchers.Default) {
                    transcoder.transcode(uri, outFile, rung, onProgress)
                }

                // A failed encode, an empty file or one over 8,388,608 bytes moves on to the next
                // rung.
                if (encoded && outFile.length() in 1..8_388_608L) { compressed = true; break }
            }

            val videoBytes = if (compressed) {
                outFile.readBytes()
            } else {
                // Verbatim upload is only valid when we already know the source
                // fits the cap.
                if (byteLength !in 1..8_388_608L) throw ApiException(0, "video_compress_failed")
                val stream = androidContext.contentResolver.openInputStream(uri)
                    ?: throw ApiException(0, "video_compress_failed")
                stream.use { it.readBytes() }
            }

            // Thumbnail comes from the local output, or from the source when
            // it is uploaded verbatim.
            val (frameBytes, frameDuration) = if (compressed) {
                VideoThumbnailer.extractFrame(env) { it.setDataSource(outFile.path) }
            } else {
                VideoThumbnailer.extractFrame(env) { it.setDataSource(env.context, uri) }
            }

            // Phase 2: upload video and thumbnail
            val videoUrl = env.uploader.uploadMedia("video", videoBytes)
            // A missing frame still yields a MediaItem, just without a preview.
            val previewUrl = if (frameBytes != null) {
                env.uploader.uploadMedia("image", frameBytes)
            } else null

            // The duration comes from frame extraction, not from the probe above.
            return MediaItem(frameDuration, videoUrl, previewUrl)
        } finally {
            outFile.delete()
        }
    }
}
