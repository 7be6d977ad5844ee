/*
 * Click handler for one option row of a picker. It stores its own index into the shared IntRef
 * picker state, has EditProfileActivity redraw the option rows in the container, then recomputes
 * the save button state. Listeners built over the same IntRef share one selection, so the most
 * recently tapped row wins.
 */
package app.badge;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.velvilin.lite.ui.profile.EditProfileActivity;

import com.google.android.material.button.MaterialButton;

import java.util.List;
import kotlin.jvm.internal.Ref.IntRef;

public final class OptionClickListener implements View.OnClickListener {
	public final EditProfileActivity activity;
	public final MaterialButton button;
	public final EditText dayField;
	public final LinearLayout container;
	public final int index;
	public final EditText monthField;
	public final List options;
	public final IntRef pickerState;
	public final EditText yearField;
	public final EditText noteField;

	public OptionClickListener(IntRef pickerState, int index, LinearLayout linearLayout, EditProfileActivity editProfileActivity, MaterialButton materialButton, List list, EditText dayField, EditText monthField, EditText yearField, EditText noteField) {
		this.pickerState = pickerState;
		this.index = index;
		this.container = linearLayout;
		this.activity = editProfileActivity;
		this.button = materialButton;
		this.options = list;
		this.dayField = dayField;
		this.monthField = monthField;
		this.yearField = yearField;
		this.noteField = noteField;
	}

	public final void onClick(View view) {
		// Written before both calls, which receive this same IntRef and so see the new index.
		this.pickerState.element = this.index;
		EditProfileActivity.renderOptions(this.container, this.pickerState, this.activity, this.button, this.options, this.dayField, this.monthField, this.yearField, this.noteField);
		EditProfileActivity.updateSaveState(this.button, this.options, this.dayField, this.monthField, this.yearField, this.noteField, this.pickerState);
	}
}
