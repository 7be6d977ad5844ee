/*
 * Click handler shared by two edit-profile controls. Kind 0 opens the avatar picker, and any other
 * kind opens the contact page in a browser.
 */
package app.badge;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import avatar.AvatarPicker;

import app.velvilin.lite.ui.profile.EditProfileActivity;

import java.util.Locale;
import kotlin.collections.SetsKt;

public final class ContactClickListener implements View.OnClickListener {
	public final EditProfileActivity activity;
	public final int kind;

	public ContactClickListener(EditProfileActivity editProfileActivity, int kind) {
		this.kind = kind;
		this.activity = editProfileActivity;
	}

	public final void onClick(View view) {
		int kind = this.kind;
		EditProfileActivity editProfileActivity = this.activity;
		switch (kind) {
			case 0:
				AvatarPicker avatarPicker = editProfileActivity.avatarPicker;
				// An unset avatarPicker ends in an exception rather than a silent no-op.
				if (avatarPicker == null) {
					l4.h_2.i("avatarPicker");
					throw null;
				}
				avatarPicker.launch();
				return;
			default:
				// Only Ukrainian and Russian device languages get their own page. Any other
				// language, for example "de", falls back to the "en" path.
				String language = Locale.getDefault().getLanguage();
				if (!SetsKt.setOf(new String[]{"uk", "ru"}).contains(language)) {
					language = null;
				}
				if (language == null) {
					language = "en";
				}
				editProfileActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://chatapp.example/" + language + "/#contact")));
				return;
		}
	}
}
