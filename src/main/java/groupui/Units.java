/*
 * Holds the four unit labels that TimeUtils appends after a number, with value equality;
 * forMinutes and forSeconds get instances by invoking GroupSettingsActionHandler with index 0 or 1
 * for the settings activity.
 */
package groupui;

import kotlin.jvm.internal.Intrinsics;
import support.ApiPaths;

public final class Units {
    public final String daysLabel;
    public final String hoursLabel;
    public final String minutes;
    public final String seconds;

    /**
     * Mask bit 1 replaces seconds and bit 8 replaces daysLabel with the empty string, whatever was
     * passed; other bits change nothing. E.g. mask 9 keeps only minutes and hoursLabel as given.
     */
    public Units(String seconds, final String minutes, final String hoursLabel, final String daysLabel, int mask) {
        if ((mask & 0x1) != 0x0) {
            seconds = "";
        }
        String daysLabel2 = daysLabel;
        if ((mask & 0x8) != 0x0) {
            daysLabel2 = "";
        }
        this.seconds = seconds;
        this.minutes = minutes;
        this.hoursLabel = hoursLabel;
        this.daysLabel = daysLabel2;
    }

    /** The labels for values in minutes (minutes, hours, days), from the settings screen's strings. */
    public static Units forMinutes(app.velvilin.lite.ui.group.GroupSettingsActivity activity) {
        return (Units) new GroupSettingsActionHandler(0, activity).invoke();
    }

    /** The labels for values in seconds (seconds, minutes, hours). */
    public static Units forSeconds(app.velvilin.lite.ui.group.GroupSettingsActivity activity) {
        return (Units) new GroupSettingsActionHandler(1, activity).invoke();
    }

    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof Units)) {
                return false;
            }
            final Units units = (Units)o;
            if (!Intrinsics.areEqual(this.seconds, units.seconds) || !Intrinsics.areEqual(this.minutes, units.minutes) || !Intrinsics.areEqual(this.hoursLabel, units.hoursLabel) || !Intrinsics.areEqual(this.daysLabel, units.daysLabel)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // seconds and daysLabel are dereferenced directly, so hashing needs non-null labels, while
        // equals accepts nulls through areEqual.
        return ApiPaths.hashCombine(ApiPaths.hashCombine(this.seconds.hashCode() * 31, 31, this.minutes), 31, this.hoursLabel) + this.daysLabel.hashCode();
    }

    @Override
    public final String toString() {
        return ApiPaths.builderOf("Units(s=", this.seconds, ", m=", this.minutes, ", h=")
                .append(this.hoursLabel).append(", d=").append(this.daysLabel).append(")").toString();
    }
}
