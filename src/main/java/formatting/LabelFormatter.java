package formatting;

import android.content.Context;

/**
 * Short durations for the chat's system messages: a number and its unit ('m', 'h' or 'd'). The
 * unit's label is the string "time_unit_" + unit when the app has one, else the letter itself.
 */
public final class LabelFormatter {
    public final Context owner;

    public LabelFormatter(Context owner) {
        this.owner = owner;
    }

    public final String formatUnit(char unit, long value) {
        String label = W1.ViewUtils.getStringByName(owner, "time_unit_" + unit);
        return value + " " + (label != null ? label : String.valueOf(unit));
    }
}
