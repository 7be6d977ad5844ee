package W0

import I0.ServiceLocator
import J0.ApiClient
import app.velvilin.lite.api.StickerPack
import app.velvilin.lite.ui.settings.StickersHubActivity

/** Removes the pack on tab 0, adds it on any other tab, then reloads the hub. */
private suspend fun StickersHubActivity.refreshStickerPack(tab: Int, pack: StickerPack) {
    // Tab 0 lists the account's packs, so the action removes; other tabs add.
    if (tab == 0) ApiClient.delete(ServiceLocator.localStore.api, "sticker-packs/" + pack.id)
    else ServiceLocator.localStore.addStickerPackViaHelper(pack.id)
    reload()
}
