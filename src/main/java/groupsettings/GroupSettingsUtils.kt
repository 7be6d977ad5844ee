package groupsettings

import groupui.TimeUtils
import groupui.Units

/** Keys, clock arithmetic and labels of the group admin screen (GroupSettingsActivity). */
object GroupSettingsUtils {
    /** The default member permissions the screen lists as switches, in display order. */
    @Suppress("UNCHECKED_CAST")
    val PERM_KEYS: List<String> = TimeUtils.defaultPermissionKeys as List<String>

    /** The permissions a new member can be exempted into (exemptPermissions), in display order. */
    @Suppress("UNCHECKED_CAST")
    val EXEMPT_KEYS: List<String> = TimeUtils.adminPermissionKeys as List<String>

    /** Brings any minute count into one day, 0..1439: -30 gives 1410. */
    fun wrapMinutes(minutes: Int): Int = TimeUtils.normalizeMinutes(minutes)

    /** "HH:mm" of a minute of the day. */
    fun formatClock(minutes: Int): String = TimeUtils.formatClock(minutes)

    fun formatMinutes(minutes: Int, units: Units): String = TimeUtils.formatMinutesWithUnits(minutes, units)

    fun formatSeconds(seconds: Int, units: Units): String = TimeUtils.formatSecondsWithUnits(seconds, units)
}
