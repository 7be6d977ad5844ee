/*
 * Supplies a no-argument action that shows one of two fixed info dialogs, chosen by kind, and
 * returns Unit. Kind 0 uses the first set of resources and the "#3b9eff" color string. Every other
 * kind uses the second set and "#ff2e97", and passes true instead of false.
 */
package common;

import android.content.Context;

import kotlin.Unit;
import helpers.MessageUi;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class DialogSpecProvider implements Function0 {
    public DialogSpecProvider(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                Context context = this.context;
                // The single string resolved here is checked as non-null before use, while the
                // other resources go to showInfoDialog as ids.
                String string = context.getString(2131755146);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                MessageUi.showInfoDialog(context, "#3b9eff", 2131165416, 2131755145, string, 2131755144, false, null);
                return unit;
            default:
                Context context2 = this.context;
                String string2 = context2.getString(2131755141);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                MessageUi.showInfoDialog(context2, "#ff2e97", 2131165462, 2131755140, string2, 2131755139, true, null);
                return unit;
        }
    }

    public final int kind;
    public final Context context;
}
