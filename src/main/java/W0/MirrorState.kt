package W0

/** What the privacy mirror screen shows: [LoadingState], [MirrorUnavailable] or a [ReadyState]. */
interface MirrorState

/** The mirror is being fetched. */
object LoadingState : MirrorState

/** The mirror could not be fetched; the screen offers a retry. */
object MirrorUnavailable : MirrorState
