/*
 * Wraps one of two edit-profile actions as a no-argument function: kind 0 returns the screen's
 * display density as a Float, and any other kind finishes the activity.
 */
package app.badge;

import app.velvilin.lite.ui.profile.EditProfileActivity;
import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {
	public final EditProfileActivity activity;
	public final int kind;

	public ActivityAction(EditProfileActivity editProfileActivity, int kind) {
		this.kind = kind;
		this.activity = editProfileActivity;
	}

	@Override
	public final Object invoke() {
		int kind = this.kind;
		EditProfileActivity editProfileActivity = this.activity;
		// Only kind 0 is matched explicitly, so every nonzero kind takes the finishing branch.
		switch (kind) {
			case 0:
				return Float.valueOf(editProfileActivity.getResources().getDisplayMetrics().density);
			default:
				editProfileActivity.finish();
				return X3.v_2.a;
		}
	}
}
