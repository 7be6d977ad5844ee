/*
 * Starts a statistics reload for a date range and an hour window. The window's start and end hours
 * are turned into minutes, shifted back by offsetMinutes and passed through normalizeMinutes. The
 * activity is then marked busy and reloaded, and a StatsRangeLoader job is launched with both
 * dates and both minute bounds.
 */
package groupui;

import app.velvilin.lite.ui.group.GroupStatsActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupStatsLoader implements Function0 {
    public final String endDate;
    public final int offsetMinutes;
    public final String startDate;
    public final Peak range;
    public final GroupStatsActivity activity;

    public GroupStatsLoader(GroupStatsActivity groupStatsActivity, Peak peak, int i, String str, String str2) {
        this.activity = groupStatsActivity;
        this.range = peak;
        this.offsetMinutes = i;
        this.startDate = str;
        this.endDate = str2;
    }

    @Override
    public final Object invoke() {
        GroupStatsCompanion groupStatsCompanion = GroupStatsActivity.Companion;
        List list = TimeUtils.defaultPermissionKeys;
        // The hour is converted to minutes before the offset is subtracted. For example, from=9
        // with offsetMinutes=120 gives 540 - 120 = 420 before normalization.
        int normalizeMinutes = TimeUtils.normalizeMinutes(this.range.from * 60 - this.offsetMinutes);
        int normalizeMinutes2 = TimeUtils.normalizeMinutes(this.range.to * 60 - this.offsetMinutes);
        GroupStatsActivity groupStatsActivity = this.activity;
        // busy is set and reload is called before the loader job is launched.
        groupStatsActivity.busy = true;
        groupStatsActivity.reload();
        w4.v_2.m(
                androidx.lifecycle.N_2.c(groupStatsActivity),
                null,
                new StatsRangeLoader(
                        groupStatsActivity,
                        this.startDate,
                        this.endDate,
                        normalizeMinutes,
                        normalizeMinutes2,
                        null),
                3);
        return Unit.INSTANCE;
    }
}
