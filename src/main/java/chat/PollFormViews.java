/*
 * Static helpers that build the poll-creation form. Each helper creates a view, styles it, appends
 * it to the given LinearLayout and returns it, so the caller can read its state later.
 * POLL_DURATIONS_MINUTES lists the selectable durations with a leading null, which the create
 * listener writes as a JSON null closesInMinutes.
 */
package chat;

import android.content.Context;
import android.text.InputFilter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

import app.velvilin.lite.R;
import kotlin.collections.CollectionsKt;

public abstract class PollFormViews {
    public static final List POLL_DURATIONS_MINUTES = CollectionsKt.listOf(new Integer[]{null, 60, 360, 1440, 10080});

    public static final CheckBox addCheckBox(Context context, LinearLayout linearLayout, String str, String str2) {
        CheckBox checkBox = new CheckBox(context);
        // The label joins both strings with an em dash; for example, "Anonymous" and "hide names"
        // give "Anonymous — hide names".
        checkBox.setText(str + " — " + str2);
        checkBox.setTextAppearance(R.style.TextAppearance_Material3_BodyMedium);
        linearLayout.addView(checkBox);
        return checkBox;
    }

    public static final EditText addEditText(Context context, LinearLayout linearLayout, String str, int maxLength) {
        EditText editText = new EditText(context);
        editText.setHint(str);
        editText.setSingleLine();
        // LengthFilter caps typed or pasted text at maxLength characters; setFilters replaces any
        // filters already on the field.
        editText.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setTextAppearance(R.style.TextAppearance_Material3_BodyLarge);
        linearLayout.addView(editText);
        return editText;
    }
}
