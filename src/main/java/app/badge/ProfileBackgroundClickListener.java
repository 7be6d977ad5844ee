/*
 * Routes clicks on the profile background screen to actions on ProfileBackgroundActivity, chosen
 * by the action number fixed at construction. Actions edit the activity's draft through
 * updateDraft, open the editor, or start background work with launchTask. Actions 4 and 5 need the
 * draft to be set first, or an uninitialized-property exception is thrown. Actions 2, 3 and any
 * unlisted number all open the editor.
 */
package app.badge;

import app.velvilin.lite.R;

import android.view.View;

import app.account.CoroutineTasks;
import app.velvilin.lite.ui.PremiumCompanion;
import app.factory.ConversationRefreshAction;
import app.velvilin.lite.api.ProfileBackground;
import app.velvilin.lite.ui.PremiumActivity;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileBackgroundClickListener implements View.OnClickListener {
    public ProfileBackgroundClickListener(ProfileBackgroundActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final int action;

    public final ProfileBackgroundActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.selectStyle("flat");
                return;
            case 2:
                this.activity.openEditor();
                return;
            case 3:
                this.activity.openEditor();
                return;
            case 4: {
                ProfileBackgroundActivity screen = this.activity;
                ProfileBackground draft = screen.draft;
                if (draft != null) {
                    // Builds a copy of the draft through copy$default, using this mask and
                    // placeholder arguments, and makes that copy the new draft.
                    screen.updateDraft(ProfileBackground.copy$default(draft, null, null, null, null, 0, 0, 0, 0, 0, null, 4087));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("draft");
                    throw null;
                }
            }
            case 5: {
                // The premium check comes first: when it is required, the premium screen opens
                // with the "profile_background" source and nothing is saved.
                if (ProfileBackgroundActivity.isPremiumRequired()) {
                    ProfileBackgroundActivity screen = this.activity;
                    PremiumCompanion companion = PremiumActivity.Companion;
                    companion.getClass();
                    screen.startActivity(PremiumCompanion.newIntent(screen, "profile_background", 2));
                    return;
                }
                ProfileBackgroundActivity screen = this.activity;
                // While saving is set the click does nothing, so a second save task is not
                // started.
                if (screen.saving) {
                    return;
                }
                ProfileBackground draft = screen.draft;
                if (draft == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("draft");
                    throw null;
                }
                ProfileBackground original = screen.original;
                // Only save when the draft differs from what is already stored
                if (original == null) {
                    // With no original, the non-null draft never equals null, so this check falls
                    // through and the save always runs.
                    if (Intrinsics.areEqual(draft, original)) {
                        return;
                    }
                } else if (BackgroundColors.toFieldMap(draft).equals(BackgroundColors.toFieldMap(original))) {
                    return;
                }
                screen.launchTask(new CoroutineTasks(screen, null, 2));
                return;
            }
            case 6: {
                ProfileBackgroundActivity screen = this.activity;
                // With no stored background, mode is set to 1 and a new draft is built from the
                // int obtained for the colorSurface attribute.
                if (screen.original == null) {
                    screen.mode = 1;
                    // The & 16777215 keeps the low 24 bits and drops alpha, so for example
                    // 0xFF1E1E1E formats as "#1e1e1e".
                    screen.updateDraft(BackgroundColors.toProfileBackground(String.format("#%06x", Arrays.copyOf(new Object[]{Integer.valueOf(W4.d_2.B(screen, R.attr.colorSurface) & 16777215)}, 1))));
                    return;
                }
                // When a background already exists, this launches the refresh action instead of
                // creating a draft.
                screen.launchTask(new ConversationRefreshAction(1, null, 3));
                return;
            }
            default:
                this.activity.openEditor();
                return;
        }
    }
}
