/*
 * Text watcher that reruns EditProfileActivity.updateSaveState after each edit to a field it is
 * attached to. It passes along the button, field list, date fields, note field and picker state it
 * was built with. Only afterTextChanged does any work.
 */
package app.badge;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.velvilin.lite.ui.profile.EditProfileActivity;

import com.google.android.material.button.MaterialButton;

import java.util.List;
import kotlin.jvm.internal.Ref.IntRef;

public final class SaveButtonWatcher implements TextWatcher {
	public final MaterialButton button;
	public final EditText dayField;
	public final List fields;
	public final EditText monthField;
	public final IntRef pickerState;
	public final EditText yearField;
	public final EditText noteField;

	public SaveButtonWatcher(MaterialButton materialButton, List list, EditText dayField, EditText monthField, EditText yearField, EditText noteField, IntRef pickerState) {
		this.button = materialButton;
		this.fields = list;
		this.dayField = dayField;
		this.monthField = monthField;
		this.yearField = yearField;
		this.noteField = noteField;
		this.pickerState = pickerState;
	}

	public final void afterTextChanged(Editable editable) {
		// Runs after the edit is applied, so updateSaveState sees the field's new text.
		EditProfileActivity.updateSaveState(this.button, this.fields, this.dayField, this.monthField, this.yearField, this.noteField, this.pickerState);
	}

	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}
}
