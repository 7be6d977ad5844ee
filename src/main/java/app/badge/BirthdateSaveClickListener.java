/*
 * Handles the save tap for the birthdate editor. It parses the trimmed birthdate text into a day,
 * month and optional year, and shows an error note when the text is non-empty but invalid.
 * Otherwise it disables the button, changes its label and launches a ProfileEditTask with the
 * parsed Triple (null for an empty field), the day, month and year fields, and the shared picker
 * state.
 */
package app.badge;

import app.account.AccountManager;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.velvilin.lite.ui.profile.EditProfileActivity;

import com.google.android.material.button.MaterialButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class BirthdateSaveClickListener implements View.OnClickListener {
	public final EditText birthdateField;
	public final MaterialButton button;
	public final EditText dayField;
	public final EditText monthField;
	public final TextView noteField;
	public final IntRef pickerState;
	public final EditText yearField;
	public final EditProfileActivity activity;

	public BirthdateSaveClickListener(EditText editText, TextView textView, MaterialButton materialButton, EditProfileActivity editProfileActivity, EditText dayField, EditText monthField, EditText yearField, IntRef pickerState) {
		this.birthdateField = editText;
		this.noteField = textView;
		this.button = materialButton;
		this.activity = editProfileActivity;
		this.dayField = dayField;
		this.monthField = monthField;
		this.yearField = yearField;
		this.pickerState = pickerState;
	}

	public final void onClick(View view) {
		kotlin.Triple birthdate;
		// The text is trimmed first, so input made only of whitespace counts as empty and clears
		// the birthdate.
		String obj = t4.o_2.n1(this.birthdateField.getText().toString()).toString();
		if (obj.length() == 0) {
			birthdate = null;
		} else {
			// Accepts a one- or two-digit day and month separated by "." or "/", optionally
			// followed by a four-digit year, such as "5/3" or "05.03.1990".
			Pattern compile = Pattern.compile("^\\s*(\\d{1,2})[./](\\d{1,2})(?:[./](\\d{4}))?\\s*$");
			l4.h_2.d(compile, "compile(...)");
			Matcher matcher = compile.matcher(obj);
			l4.h_2.d(matcher, "matcher(...)");
			MatchResult matchEntire = new Regex(compile.pattern()).matchEntire(obj);
			if (matchEntire != null) {
				int day = Integer.parseInt((String) matchEntire.getGroupValues().get(1));
				int month = Integer.parseInt((String) matchEntire.getGroupValues().get(2));
				Object yearGroup = matchEntire.getGroupValues().get(3);
				// The optional year group comes back as an empty string when absent and is turned
				// into null here.
				String str = (String) (((String) yearGroup).length() <= 0 ? null : yearGroup);
				Integer num;
				if (str != null) {
					num = Integer.valueOf(Integer.parseInt(str));
				} else {
					num = null;
				}
				// Month values outside 1–12 are rejected before the day check.
				if (1 <= month && month < 13) {
					// Without a year, February may have 29 days.
					int daysInMonth = month != 2
							? month != 4 && month != 6 && month != 9 && month != 11 ? 31 : 30
							: num != null && (num.intValue() % 4 != 0
							|| num.intValue() % 100 == 0 && num.intValue() % 400 != 0) ? 28 : 29;
					// The day must fit the month, and any year must lie in 1900–2100. For example,
					// "29.02.2023" fails because 2023 % 4 != 0 leaves 28 days, and "29.02.1900"
					// fails because 1900 is a century not divisible by 400. "29.02" and
					// "29.02.2000" pass.
					if (1 <= day && day <= daysInMonth
							&& (num == null || num.intValue() >= 1900 && num.intValue() <= 2100)) {
						birthdate = new kotlin.Triple(day, month, num);
					} else {
						birthdate = null;
					}
				} else {
					birthdate = null;
				}
			} else {
				birthdate = null;
			}
		}
		// The error is shown only when something was typed. An empty field falls through and saves
		// a null birthdate.
		if (obj.length() > 0 && birthdate == null) {
			TextView textView = this.noteField;
			textView.setText(2131755302);
			textView.setTextColor(Color.parseColor("#ef4444"));
			return;
		}
		MaterialButton materialButton = this.button;
		// The button is disabled before the task launches, so repeated taps cannot start a second
		// save while one is running.
		materialButton.setEnabled(false);
		materialButton.setText(2131755317);
		EditProfileActivity editProfileActivity = this.activity;
		w4.v_2.m(androidx.lifecycle.N_2.c(editProfileActivity), null, new ProfileEditTask(this.dayField, this.monthField, this.yearField, birthdate, this.pickerState, materialButton, editProfileActivity, null, 0), 3);
	}
}
