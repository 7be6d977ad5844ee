/*
 * Serves as a one-argument callback (Function1) for controls on the profile background screen,
 * with each instance bound to one action number. Integer actions write the received value into one
 * argument slot of ProfileBackground.copy$default, with a mask specific to that action, and pass
 * the copy to updateDraft. Action 4 does the same with a string, and action 5 passes a string to
 * selectStyle. Every branch returns Unit. Any branch that reads the draft throws an
 * uninitialized-property exception if the draft is not set yet.
 */
package app.badge;

import app.velvilin.lite.api.ProfileBackground;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileBackgroundUpdater implements Function1 {
    public ProfileBackgroundUpdater(ProfileBackgroundActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final int action;

    public final ProfileBackgroundActivity activity;

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ProfileBackgroundActivity screen = this.activity;
        switch (this.action) {
            case 0: {
                // The argument is unboxed here, so a null or non-Integer value throws before the
                // draft is touched.
                int value = (Integer) obj;
                ProfileBackground draft = screen.draft;
                if (draft != null) {
                    // The Integer actions differ only in which slot takes the value and in the
                    // mask. Counting the slots after the draft, action 0 fills the eighth slot, 1
                    // the ninth, 2 the sixth and 3 the seventh.
                    screen.updateDraft(ProfileBackground.copy$default(draft, null, null, null, null, 0, 0, 0, value, 0, null, 3967));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("draft");
                throw null;
            }
            case 1: {
                int value = (Integer) obj;
                ProfileBackground draft = screen.draft;
                if (draft != null) {
                    screen.updateDraft(ProfileBackground.copy$default(draft, null, null, null, null, 0, 0, 0, 0, value, null, 3839));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("draft");
                throw null;
            }
            case 2: {
                int value = (Integer) obj;
                ProfileBackground draft = screen.draft;
                if (draft != null) {
                    screen.updateDraft(ProfileBackground.copy$default(draft, null, null, null, null, 0, value, 0, 0, 0, null, 4063));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("draft");
                throw null;
            }
            case 3: {
                int value = (Integer) obj;
                ProfileBackground draft = screen.draft;
                if (draft != null) {
                    screen.updateDraft(ProfileBackground.copy$default(draft, null, null, null, null, 0, 0, value, 0, 0, null, 4031));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("draft");
                throw null;
            }
            case 4: {
                String str = (String) obj;
                // A null string fails this check with an exception naming the parameter "it".
                Intrinsics.checkNotNullParameter(str, "it");
                ProfileBackground draft = screen.draft;
                if (draft != null) {
                    // The string goes into the tenth slot after the draft.
                    screen.updateDraft(ProfileBackground.copy$default(draft, null, null, null, null, 0, 0, 0, 0, 0, str, 3583));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("draft");
                throw null;
            }
            case 5: {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                // Unlike the other actions, this one does not build a copy of the draft; the
                // string is handed to selectStyle.
                screen.selectStyle(str);
                return unit;
            }
            // Any action number other than 0 through 5 lands here and puts the Integer into the
            // fifth slot.
            default: {
                int value = (Integer) obj;
                ProfileBackground draft = screen.draft;
                if (draft != null) {
                    screen.updateDraft(ProfileBackground.copy$default(draft, null, null, null, null, value, 0, 0, 0, 0, null, 4079));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("draft");
                throw null;
            }
        }
    }
}
