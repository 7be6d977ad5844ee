/*
 * Callback for the welcome editor, with index choosing the action: 0 saves the draft after passing
 * it through t4.o_2.n1, 1 resets the draft to a string resource and marks it dirty, and any other
 * index saves null. Each save sets isSaving and calls reload before launching the background task,
 * so reload already sees the saving state.
 */
package groupui;

import app.velvilin.lite.ui.group.WelcomeEditorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import common.UiCoroutineTask;

public final class WelcomeEditorAction implements Function0 {

    public final int index;
    public final WelcomeEditorActivity activity;

    public WelcomeEditorAction(WelcomeEditorActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        WelcomeEditorActivity welcomeEditorActivity = this.activity;
        switch (i) {
            case 0:
                String text = t4.o_2.n1(welcomeEditorActivity.draft).toString();
                // An empty result is sent as null, the same value the default branch sends.
                final String str = text.length() == 0 ? null : text;
                welcomeEditorActivity.isSaving = true;
                welcomeEditorActivity.reload();
                w4.v_2.m(androidx.lifecycle.N_2.c(welcomeEditorActivity), null,
                        new UiCoroutineTask(welcomeEditorActivity, str, null, 7), 3);
                return unit;
            case 1:
                welcomeEditorActivity.isDirty = true;
                final String string = welcomeEditorActivity.getString(2131756860);
                welcomeEditorActivity.draft = string;
                // Reloading after setting draft shows the reset text; isDirty is set first so the
                // reset counts as an unsaved change.
                welcomeEditorActivity.reload();
                return unit;
            default:
                WelcomeEditorCompanion companion = WelcomeEditorActivity.Companion;
                welcomeEditorActivity.isSaving = true;
                welcomeEditorActivity.reload();
                w4.v_2.m(androidx.lifecycle.N_2.c(welcomeEditorActivity), null,
                        new UiCoroutineTask(welcomeEditorActivity, null, null, 7), 3);
                return unit;
        }
    }
}
