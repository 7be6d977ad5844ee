package app.velvilin.lite.ui.group

import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.account.ConversationApi2
import app.factory.ServiceLocator
import app.network.ApiException
import app.velvilin.lite.R
import app.velvilin.lite.api.GroupStats
import elements.ActionTask
import groupui.BarChartView
import groupui.GroupStatsLoader
import groupui.Peak
import groupui.Series
import groupui.TimeUtils
import kotlinx.coroutines.launch
import views.ViewUtils
import java.util.TimeZone

/**
 * A group's activity ("conversationId" extra): the totals, messages per day, and messages per hour
 * of the day in local time with its busiest three hours, which can be taken as the posting window.
 *
 * Strings: 2131755562 group_stats_title "Statistics", 2131755563 group_stats_totals
 * "{{messages}} messages · {{members}} active members", 2131755564 group_stats_by_day "Messages per
 * day", 2131755566 group_stats_by_hour "Messages by hour", 2131755567 group_stats_peak "Busiest
 * hours: {{from}}–{{to}} ({{share}}%)", 2131755568 group_stats_use_peak "Use as posting window".
 */
class GroupStatsActivity : GroupFormActivity() {
    var stats: GroupStats? = null
    var error: ApiException? = null

    /** True while the posting window taken from the stats is being saved. */
    @JvmField var busy = false

    override fun getTitleRes(): Int = 2131755562

    fun conversationApi(): ConversationApi2 = getPrefs()

    /** The conversation whose stats are shown. */
    val layoutId: Int get() = getConversationId()

    fun updateViews() = reload()

    override fun loadData() {
        error = null
        reload()
        lifecycleScope.launch {
            try {
                stats = ServiceLocator.apiClient().getTyped("conversations/${getConversationId()}/stats", GroupStats.serializer()) as GroupStats
            } catch (e: ApiException) {
                error = e
            }
            reload()
        }
    }

    override fun buildContent() {
        val content = getBinding().content as LinearLayout
        val failure = error
        val s = stats
        if (failure != null) {
            addHeader(this, ViewUtils.errorMessage(this, failure))
            addButton(this, content, getString(2131755272), ActionTask(8, this), 8)
            return
        }
        if (s == null) {
            addHeader(this, getString(R.string.loading))
            return
        }
        addHeader(this, ViewUtils.formatString(this, 2131755563, "messages" to s.total.messages, "members" to s.total.activeMembers))
        // The server counts hours in UTC; they are shifted by the local offset, rounded to hours.
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000
        val shift = Math.round(offset / 60f)
        val hours: List<Int> = if (s.hours.size == 24) List(24) { s.hours[Math.floorMod(it - shift, 24)] } else s.hours
        val series = Series(ArrayList(s.days.map { it.day.takeLast(5) }), s.days.map { it.count }, hours)
        addHeader(this, getString(2131755564))
        addChart(content, series.days) { false }
        if (series.dayLabels.isNotEmpty()) {
            addTextView(this, content, "${series.dayLabels.first()} – ${series.dayLabels.last()}", 0, 48)
        }
        addHeader(this, getString(2131755566))
        val peak = busiestWindow(hours)
        addChart(content, series.hours) { h -> peak != null && Math.floorMod(h - peak.from, 24) < WINDOW }
        if (peak != null) {
            val from = TimeUtils.formatClock(peak.from * 60)
            val to = TimeUtils.formatClock(peak.to * 60)
            val share = Math.round(peak.share * 100)
            addTextView(this, content, ViewUtils.formatString(this, 2131755567, "from" to from, "to" to to, "share" to share), 6, 16)
            addButton(this, content, getString(2131755568), GroupStatsLoader(this, peak, offset, from, to), 12).isEnabled = !busy
        }
    }

    private fun addChart(content: LinearLayout, values: List<*>, highlighted: (Int) -> Boolean) {
        val chart = BarChartView(this)
        chart.setData(values, highlighted)
        val params = LinearLayout.LayoutParams(-1, dp(120))
        params.setMargins(getPagePadding(), dp(8), getPagePadding(), dp(4))
        content.addView(chart, params)
    }

    /** The WINDOW consecutive hours with the most messages, or null without 24 hours of data. */
    private fun busiestWindow(hours: List<Int>): Peak? {
        val total = hours.sum()
        if (hours.size != 24 || total == 0) return null
        val windowSum = { start: Int -> (0 until WINDOW).sumOf { hours[(start + it) % 24] } }
        val best = (0 until 24).maxBy(windowSum)
        return Peak(best, (best + WINDOW) % 24, windowSum(best).toDouble() / total)
    }

    companion object : groupui.GroupStatsCompanion() {
        private const val WINDOW = 3
    }
}
