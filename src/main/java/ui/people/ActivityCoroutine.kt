package ui.people

import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.factory.ServiceLocator
import app.network.ApiException
import app.velvilin.lite.api.CatalogueSticker
import app.velvilin.lite.api.Conversation
import chat.ClickableRow
import common.ActionDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.Dialogs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import util.UiUtils
import views.ViewUtils
import java.util.Locale

/**
 * Suspend actions of the chat's sheets; [kind] picks one:
 * 4 forwards the messages [a] (ids) to the conversation [b], then hands it to the callback [c];
 * 5 adopts the catalogue sticker [b] (found with the query [c]) and hands the new sticker to [a];
 * 6 searches the sticker catalogue for [a] and shows the hits in [b] (sheet [d], search state [e]).
 * [d] (4, 5) or [c] (6) is the activity that shows errors.
 */
class ActivityCoroutine(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val e: Any?,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(a: Any?, b: Any?, c: Any?, d: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(a, b, c, d, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = (if (kind == 6) c else d) as AppCompatActivity
        try {
            when (kind) {
                4 -> {
                    val target = b as Conversation
                    for (id in a as List<*>) ServiceLocator.getBridge().forwardMessage(target.id, (id as Number).toLong())
                    (c as (Any?) -> Any?).invoke(target)
                }
                5 -> {
                    val sticker = ServiceLocator.getLocalStore().adoptSticker((b as CatalogueSticker).ref, c as String?)
                    (a as (Any?) -> Any?).invoke(sticker)
                }
                else -> {
                    val query = a as String
                    // A newer query cancels this one while it waits for a pause in typing.
                    delay(300)
                    val hits = ServiceLocator.getLocalStore().searchStickers(query, Locale.getDefault().language).items
                    // A tap adopts the hit (ActionDispatcher kind 3) and then sends it like a pack sticker.
                    val rows = ArrayList<Any>(hits.map { item ->
                        val hit = item as CatalogueSticker
                        ClickableRow(hit.preview, "c" + hit.ref, ActionDispatcher(activity, hit, query, 3))
                    })
                    val results = b as LinearLayout
                    results.removeAllViews()
                    results.addView(UiUtils.buildStickerGrid(activity, rows, d as BottomSheetDialog, e as gifs.GifSearchState))
                }
            }
        } catch (ex: ApiException) {
            Dialogs.showToast(activity, ViewUtils.errorMessage(activity, ex))
        }
    }
}
