package W0

/**
 * Progress sinks of a video transcode. Kind 1 serves a scheduled send, which runs with the
 * composer already cleared and has nothing on screen to update, so it takes the progress silently.
 */
class TranscodeProgress(private val kind: Int) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        check(kind == 1) { "unknown transcode progress kind $kind" }
    }
}
