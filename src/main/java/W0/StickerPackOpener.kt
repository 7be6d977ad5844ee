package W0

import common.Dialogs
import app.factory.ServiceLocator
import app.network.ApiException
import W1.ViewUtils
import app.velvilin.lite.R
import app.velvilin.lite.ui.settings.StickersHubActivity

/** Keeps the sticker pack and shows a toast with its title, or a toast with the error. */
private suspend fun StickersHubActivity.openStickerPack(packId: Long, accessHash: Long?, slug: String?) {
    // Only ApiException is caught, so the error becomes a toast; any other failure from keeping
    // the pack reaches the caller.
    try {
        val pack = ServiceLocator.getLocalStore().keepStickerPack(packId, accessHash, slug)
        Dialogs.showToast(this, ViewUtils.formatString(this, R.string.sticker_added_fmt, "title" to pack.title))
    } catch (e: ApiException) {
        Dialogs.showToast(this, ViewUtils.errorMessage(this, e))
    }
}

/**
 * Suspend-lambda form of [openStickerPack], launched on the stickers hub's scope. The sticker-pack
 * link gives a pack id and slug; a sticker picked from a pack gives the sticker and pack ids.
 */
class StickerPackOpener(
    private val packId: Long,
    private val accessHash: Long?,
    private val slug: String?,
    private val activity: StickersHubActivity,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) = activity.openStickerPack(packId, accessHash, slug)
}
