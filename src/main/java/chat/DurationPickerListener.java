/*
 * Confirm handler for a days/hours/minutes picker dialog. On click it turns the three picker
 * values into a length of time and adds it to the current time. An in-range result goes to the
 * callback as a UTC timestamp string. An out-of-range result shows a toast instead, and the
 * callback is not called.
 */
package chat;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import common.Dialogs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DurationPickerListener implements DialogInterface.OnClickListener {

    public final NumberPicker days;
    public final NumberPicker hours;
    public final NumberPicker minutes;
    public final Context context;
    public final Function1 callback;

    public DurationPickerListener(NumberPicker numberPicker, NumberPicker numberPicker2, NumberPicker numberPicker3, Context context, Function1 function1) {
        this.days = numberPicker;
        this.hours = numberPicker2;
        this.minutes = numberPicker3;
        this.context = context;
        this.callback = function1;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int value = this.days.getValue();
        int value2 = this.hours.getValue();
        int value3 = this.minutes.getValue();
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Converts everything to milliseconds, for example 1 day, 2 hours, 30 minutes gives ((24 +
        // 2) * 60 + 30) * 60000 = 95,400,000.
        long j = ((value * 24L + value2) * 60L + value3) * 60000L;
        String s;
        // Accepts durations from one minute up to 30 days
        if (j >= 60000L && j <= 2592000000L) {
            // The pattern writes a literal Z, so the formatter's zone must be set to UTC to make
            // the printed time match that suffix.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            s = simpleDateFormat.format(new Date(jCurrentTimeMillis + j));
        } else {
            s = null;
        }
        // All pickers at zero gives 0 ms, which is below the one-minute floor; this branch returns
        // with only a toast.
        if (s == null) {
            List list = Dialogs.MUTE_DURATIONS;
            Context context = this.context;
            String string = context.getString(2131756448);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            Dialogs.showToast(context, string);
            return;
        }
        this.callback.invoke(s);
    }
}
