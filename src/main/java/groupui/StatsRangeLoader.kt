/*
 * Saves a post range for the group stats screen. The start and end post ids are sent as JSON
 * settings for the screen's layoutId, and a toast shows the start and end texts. After success or
 * an ApiException, the busy flag is cleared and the views are refreshed.
 */
package groupui

import app.velvilin.lite.ui.group.GroupStatsActivity
import common.Dialogs
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.network.ApiException
import views.ViewUtils
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class StatsRangeLoader(private val activity: GroupStatsActivity, private val start: String, private val end: String, private val startId: Int, private val endId: Int) : suspend (CoroutineScope) -> Unit {
    /** The form GroupStatsLoader launches: the completion is supplied when the coroutine starts. */
    constructor(activity: GroupStatsActivity, start: String, end: String, startId: Int, endId: Int, completion: Continuation<*>?) : this(activity, start, end, startId, endId)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {

            try {

                val api = activity.conversationApi()
                val layoutId = activity.layoutId
                // LinkedHashMap keeps insertion order, so ids 10 and 20 are sent as
                // {"postFrom":10,"postTo":20}.
                val map = LinkedHashMap<String, JsonElement>()
                val p1 = JsonPrimitive(startId)
                map["postFrom"]=p1
                val p2 = JsonPrimitive(endId)
                map["postTo"]=p2
                val m = JsonObject(map)
                api.updateSettings(layoutId, m)
                // The start and end strings only fill the "from" and "to" parts of the toast text,
                // while the request carries only the ids.
                val rangeText = ViewUtils.formatString(activity, 2131755561, Pair("from", start), Pair("to", end))
                Dialogs.showToast(activity, rangeText)


            } catch (e: ApiException) {
                Dialogs.showToast(activity, ViewUtils.errorMessage(activity, e))
            }
            // This runs after success and after a caught ApiException. Any other exception skips
            // it and leaves busy set.
            activity.busy = false
            activity.updateViews()
        }
    }
