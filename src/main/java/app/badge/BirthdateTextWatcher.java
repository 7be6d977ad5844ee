/*
 * Reformats the birthdate field as the user types by keeping only digits and inserting dots, then
 * resets the hint and recomputes the save button state. When formatting changes the text it is
 * written back into the same field, which fires this watcher again. That second pass finds the
 * text already formatted, so it goes on to update the hint and call
 * EditProfileActivity.updateSaveState.
 */
package app.badge;

import app.velvilin.lite.R;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.velvilin.lite.ui.profile.EditProfileActivity;

import app.theme.ThemeColors;

import app.util.PathConcat;

import com.google.android.material.button.MaterialButton;

import java.util.List;
import kotlin.jvm.internal.Ref.IntRef;

public final class BirthdateTextWatcher implements TextWatcher {
	public final EditProfileActivity activity;
	public final MaterialButton button;
	public final EditText dayField;
	public final EditText monthField;
	public final EditText birthdateField;
	public final TextView hintView;
	public final List fields;
	public final IntRef pickerState;
	public final EditText yearField;

	public BirthdateTextWatcher(EditText editText, TextView textView, EditProfileActivity editProfileActivity, MaterialButton materialButton, List list, EditText dayField, EditText monthField, EditText yearField, IntRef pickerState) {
		this.birthdateField = editText;
		this.hintView = textView;
		this.activity = editProfileActivity;
		this.button = materialButton;
		this.fields = list;
		this.dayField = dayField;
		this.monthField = monthField;
		this.yearField = yearField;
		this.pickerState = pickerState;
	}

	public final void afterTextChanged(Editable editable) {
		String obj = String.valueOf(editable);
		StringBuilder sb = new StringBuilder();
		for (int index = 0; index < obj.length(); index++) {
			char charAt = obj.charAt(index);
			if (Character.isDigit(charAt)) {
				sb.append(charAt);
			}
		}
		// Keeps at most eight digits and inserts dots as DD.MM.YYYY.
		String digits = t4.o_2.m1(sb.toString(), 8);
		// Up to two digits stay as typed. Three or four become "DD.M" or "DD.MM", and five to
		// eight become "DD.MM.Y…". For example, the input "1203199" becomes "12.03.199".
		if (digits.length() > 2) {
			if (digits.length() <= 4) {
				String dayPart = digits.substring(0, 2);
				l4.h_2.d(dayPart, "substring(...)");
				String rest = digits.substring(2);
				l4.h_2.d(rest, "substring(...)");
				obj = PathConcat.join(dayPart, ".", rest);
			} else {
				String dayPart = digits.substring(0, 2);
				l4.h_2.d(dayPart, "substring(...)");
				String monthPart = digits.substring(2, 4);
				l4.h_2.d(monthPart, "substring(...)");
				String yearPart = digits.substring(4);
				l4.h_2.d(yearPart, "substring(...)");
				obj = dayPart + "." + monthPart + "." + yearPart;
			}
		} else {
			obj = digits;
		}
		// The text is written back only when formatting changed it, and the cursor moves to the
		// end. The early return leaves the hint and save-state work to the pass triggered by
		// setText.
		if (!l4.h_2.a(obj, String.valueOf(editable))) {
			this.birthdateField.setText(obj);
			this.birthdateField.setSelection(obj.length());
			return;
		}
		// Each accepted edit resets the hint text and its theme color.
		this.hintView.setText(2131755303);
		this.hintView.setTextColor(ThemeColors.resolveColor(this.activity, R.attr.colorOnSurfaceVariant));
		EditProfileActivity.updateSaveState(this.button, this.fields, this.dayField, this.monthField, this.yearField, this.birthdateField, this.pickerState);
	}

	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}
}
