package W0

import app.factory.ServiceLocator
import app.network.ApiClient
import app.velvilin.lite.api.StickerPack
import app.velvilin.lite.ui.settings.StickersHubActivity

/** Removes the pack on tab 0, adds it on any other tab, then reloads the hub. */
private suspend fun StickersHubActivity.refreshStickerPack(tab: Int, pack: StickerPack) {
    // Tab 0 lists the account's packs, so the action removes; other tabs add.
    if (tab == 0) ServiceLocator.getWorker().delete("sticker-packs/" + pack.id)
    else ServiceLocator.getLocalStore().addStickerPackViaHelper(pack.id)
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
