/*
 * One click listener with two modes, chosen by the constructor used. Mode 0 trims a field's text,
 * hides two note views and launches a ProfileEditTask with the trimmed value, a second field, a
 * status view and the activity. Mode 1 passes its six parts to UiUtils.populateStickerPack. The
 * fields are typed loosely so that both constructors can share them, and onClick casts them back
 * by mode. A field's meaning therefore depends on which constructor ran.
 */
package app.badge;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import gifs.GifSearchState;

import app.velvilin.lite.api.StickerPack;
import app.velvilin.lite.ui.profile.EditProfileActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import util.UiUtils;

public final class StickerActionClickListener implements View.OnClickListener {
	public final Object stickerPack;
	public final View layout;
	public final KeyEvent.Callback callbackA;
	public final KeyEvent.Callback callbackB;
	public final Object host;
	public final KeyEvent.Callback container;
	public final int mode;

	/**
	 * In mode 0 the field names do not fit. stickerPack holds the edited field, callbackA and
	 * callbackB the two notes, container the activity, layout the second field and host the status
	 * view.
	 */
	public StickerActionClickListener(EditText editText, TextView textView, TextView otherTextView, EditProfileActivity editProfileActivity, EditText otherEditText, TextView statusView) {
		this.mode = 0;
		this.stickerPack = editText;
		this.callbackA = textView;
		this.callbackB = otherTextView;
		this.container = editProfileActivity;
		this.layout = otherEditText;
		this.host = statusView;
	}

	/**
	 * In mode 1 each field holds what its name says, apart from host, which holds the
	 * GifSearchState.
	 */
	public StickerActionClickListener(GifSearchState searchState, LinearLayout layout, LinearLayout container, StickerPack stickerPack, androidx.appcompat.app.AppCompatActivity callbackA, BottomSheetDialog callbackB) {
		this.mode = 1;
		this.stickerPack = stickerPack;
		this.layout = layout;
		this.callbackA = callbackA;
		this.callbackB = callbackB;
		this.host = searchState;
		this.container = container;
	}

	public final void onClick(View view) {
		int mode = this.mode;
		KeyEvent.Callback container = this.container;
		Object host = this.host;
		KeyEvent.Callback callbackB = this.callbackB;
		KeyEvent.Callback callbackA = this.callbackA;
		View layout = this.layout;
		Object stickerPack = this.stickerPack;
		switch (mode) {
			case 0:
				EditText editText = (EditText) stickerPack;
				TextView firstNote = (TextView) callbackA;
				TextView secondNote = (TextView) callbackB;
				EditProfileActivity editProfileActivity = (EditProfileActivity) container;
				EditText otherEditText = (EditText) layout;
				TextView statusView = (TextView) host;
				String trimmed = t4.o_2.n1(editText.getText().toString()).toString();
				// Both notes are set to View.GONE (8) before the task launches.
				firstNote.setVisibility(8);
				secondNote.setVisibility(8);
				w4.v_2.m(androidx.lifecycle.N_2.c(editProfileActivity), null, new ProfileEditTask(trimmed, otherEditText, editText, statusView, editProfileActivity, firstNote, secondNote, null), 3);
				return;
			default:
				UiUtils.populateStickerPack((GifSearchState) host, (LinearLayout) layout, (LinearLayout) container, (StickerPack) stickerPack, (androidx.appcompat.app.AppCompatActivity) callbackA, (BottomSheetDialog) callbackB);
				return;
		}
	}
}
