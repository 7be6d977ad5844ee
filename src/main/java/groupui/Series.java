/*
 * Immutable bundle of a day-label list plus day and hour lists, with equals and hashCode over all
 * three.
 */
package groupui;

import java.util.ArrayList;
import java.util.List;

import support.ApiPaths;

public final class Series {
    public final ArrayList dayLabels;
    public final List days;
    public final List hours;

    public Series(final ArrayList dayLabels, final List days, final List hours) {
        this.dayLabels = dayLabels;
        this.days = days;
        this.hours = hours;
    }

    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof Series)) {
                return false;
            }
            final Series series = (Series)o;
            // Lists compare element by element, so two Series built from separate but equal lists
            // are equal.
            if (!this.dayLabels.equals(series.dayLabels) || !this.days.equals(series.days) || !this.hours.equals(series.hours)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // All three lists feed the hash, matching the fields compared in equals.
        return this.hours.hashCode() + ApiPaths.hashListCombine(this.days, this.dayLabels.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "Series(dayLabels=" + this.dayLabels + ", days=" + this.days + ", hours=" + this.hours + ")";
    }
}
