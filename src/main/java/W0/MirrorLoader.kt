package W0

import I0.ServiceLocator
import J0.ApiException
import app.velvilin.lite.api.PrivacyMirror
import app.velvilin.lite.ui.settings.MirrorActivity

/**
 * Fetches the privacy mirror and stores it as the screen state; on an API or
 * parse error the state is [MirrorUnavailable]. Then reloads the screen.
 */
private suspend fun MirrorActivity.loadMirror() {
    val state = try {
        val mirror = ServiceLocator.worker.getTyped(
            "profile/mirror", PrivacyMirror.serializer(), emptyMap()
        )
        ReadyState(mirror)
    } catch (e: ApiException) {
        MirrorUnavailable
    } catch (e: IllegalArgumentException) {
        // kotlinx.serialization parse errors are IllegalArgumentException subclasses, so a
        // malformed body also gives MirrorUnavailable.
        MirrorUnavailable
    }
    // The state is set before reload so the reload renders it.
    this.state = state
    reload()
}
