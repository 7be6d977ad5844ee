package W0

import app.factory.ServiceLocator
import app.network.ApiClient
import app.velvilin.lite.api.StickerPack
import app.velvilin.lite.ui.settings.StickersHubActivity

/** Deletes my own pack on tab 0, takes an added pack out of my packs on any other tab, then reloads the hub. */
private suspend fun StickersHubActivity.refreshStickerPack(tab: Int, pack: StickerPack) {
    // Tab 0 marks a pack the account made; other tabs, a pack it added.
    if (tab == 0) ServiceLocator.getWorker().delete("sticker-packs/" + pack.id)
    else ServiceLocator.getLocalStore().removeAddedStickerPack(pack.id)
    reload()
}

/** Removes [pack] from the hub (see refreshStickerPack); the hub runs it through runAction, which shows errors. */
class StickerPackRefresher(
    private val activity: StickersHubActivity,
    private val tab: Int,
    private val pack: StickerPack
) : suspend () -> Unit {
    override suspend fun invoke() = activity.refreshStickerPack(tab, pack)
}
