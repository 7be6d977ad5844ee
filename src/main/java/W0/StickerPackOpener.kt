package W0

import O0.Dialogs
import I0.ServiceLocator
import J0.ApiException
import W1.ViewUtils
import app.velvilin.lite.R
import app.velvilin.lite.ui.settings.StickersHubActivity

/** Keeps the sticker pack and shows a toast with its title, or a toast with the error. */
private suspend fun StickersHubActivity.openStickerPack(packId: Long, accessHash: Long?, slug: String) {
    // Only ApiException is caught, so the error becomes a toast; any other failure from keeping
    // the pack reaches the caller.
    try {
        val pack = ServiceLocator.localStore.keepStickerPack(packId, accessHash, slug)
        Dialogs.showToast(this, ViewUtils.formatString(this, R.string.sticker_added_fmt, "title" to pack.title))
    } catch (e: ApiException) {
        Dialogs.showToast(this, ViewUtils.errorMessage(this, e))
    }
}
