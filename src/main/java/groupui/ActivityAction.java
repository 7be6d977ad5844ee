/*
 * Wraps a GroupFormActivity as a no-argument callback whose result depends on index: 0 closes the
 * activity and returns Unit, and any other value reads the conversationId extra from the
 * activity's launching intent.
 */
package groupui;

import app.velvilin.lite.ui.group.GroupFormActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {

    public final int index;
    public final GroupFormActivity activity;

    public ActivityAction(GroupFormActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i == 0) {
            GroupFormActivity groupFormActivity = this.activity;
            groupFormActivity.finish();
            return Unit.INSTANCE;
        }
        // Gives 0 when the intent has no conversationId extra; the int is boxed because invoke
        // returns Object.
        return Integer.valueOf(this.activity.getIntent().getIntExtra("conversationId", 0));
    }
}
