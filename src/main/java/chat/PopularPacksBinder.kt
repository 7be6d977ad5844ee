/*
 * Shows one row per popular sticker pack that is not the user's own, each with up to four preview
 * thumbnails, a bold title and an add or added label. The class is a suspend function on a
 * coroutine scope, so launching it just runs bind, which reads the store once and then builds and
 * appends every row in one pass. An ApiException from the store adds no rows.
 */
package chat

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.velvilin.lite.R

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.factory.ServiceLocator
import app.network.ApiException
import common.ActionClickListener
import theme.ThemeColors

class PopularPacksBinder(
    private val context: androidx.appcompat.app.AppCompatActivity,
    private val density: Float,
    private val container: LinearLayout,
    private val padding: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine form the stickers hub launches. */
    constructor(context: androidx.appcompat.app.AppCompatActivity, density: Float, container: LinearLayout, padding: Int, completion: Continuation<*>?) :
        this(context, density, container, padding)

    /**
     * The scope is ignored, and the secondary constructor drops its completion argument, so both
     * ways in end in the same bind.
     */
    override suspend fun invoke(scope: CoroutineScope) = bind()

    /**
     * The container is never cleared here, so each run appends its rows after whatever the
     * container already holds.
     */
    suspend fun bind() {
        val popular =
            try {
                ServiceLocator.getLocalStore().getPopularPacks()
            } catch (e: ApiException) {
                // A failed read becomes an empty list, so the loop below adds nothing.
                emptyList()
            }
        val filteredPopular = popular.filter { !it.isMine }
        for (pack in filteredPopular) {
            val row = LinearLayout(context)
            row.gravity = Gravity.CENTER_VERTICAL
            // The 6dp padding is truncated by toInt: at density 2.625 it is 15.75, which becomes
            // 15px.
            val pad = (6 * density).toInt()
            row.setPadding(0, pad, 0, pad)

            // A pack with fewer than four previews gets fewer thumbnails, and a pack with none
            // still gets its title and action.
            for (url in pack.previews.take(4)) {
                val iv = ImageView(context)
                // The request names this ImageView as its target, and the view is added to the row
                // whether or not the image has arrived yet.
                ServiceLocator.getSyncManager().enqueue(
                    coil.request.ImageRequest.Builder(iv.context).apply {
                        data(url)
                        target(iv)
                    }.build()
                )
                val sz = (40 * density).toInt()
                val ivLp = LinearLayout.LayoutParams(sz, sz)
                ivLp.marginEnd = (4 * density).toInt()
                row.addView(iv, ivLp)
            }

            val name = TextView(context)
            name.setTextAppearance(2131821039)
            name.setTypeface(name.typeface, Typeface.BOLD)
            name.text = pack.title
            // A width of 0 with weight 1 lets the title take all leftover width, which pushes the
            // action label to the row's end.
            val nameLp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            row.addView(name, nameLp)

            val action = TextView(context)
            action.setTextAppearance(2131821039)
            action.setTypeface(action.typeface, Typeface.BOLD)
            action.text =
                context.getString(if (pack.added) 2131756531 else 2131756528)
            action.setTextColor(ThemeColors.resolveColor(context, R.attr.colorPrimary))
            action.setPadding(padding, padding, 0, padding)
            // Only packs not yet added get a listener, so the label for an added pack does nothing
            // when tapped.
            if (!pack.added) {
                action.setOnClickListener(
                    ActionClickListener(context, pack, action, 13)
                )
            }
            row.addView(action)
            container.addView(row)
        }
    }
}
