package W0

import app.factory.ServiceLocator
import app.network.ApiException
import app.velvilin.lite.api.PrivacyMirror
import app.velvilin.lite.ui.settings.MirrorActivity

/**
 * Fetches the privacy mirror and stores it as the screen state; on an API or
 * parse error the state is [MirrorUnavailable]. Then reloads the screen.
 */
private suspend fun MirrorActivity.loadMirror() {
    val state = try {
        val mirror = ServiceLocator.getWorker().getTyped(
            "profile/mirror", PrivacyMirror.serializer(), emptyMap()
        )
        ReadyState(mirror as PrivacyMirror)
    } catch (e: ApiException) {
        MirrorUnavailable
    } catch (e: IllegalArgumentException) {
        // kotlinx.serialization parse errors are IllegalArgumentException subclasses, so a
        // malformed body also gives MirrorUnavailable.
        MirrorUnavailable
    }
    // The state is set before reload so the reload renders it.
    this.mirrorState = state
    refreshRows()
}

/** The coroutine MirrorActivity launches on first build and on retry: loads the mirror into the screen. */
class MirrorLoader(
    private val activity: MirrorActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.loadMirror()
}
