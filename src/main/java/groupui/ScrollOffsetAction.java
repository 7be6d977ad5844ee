/*
 * Invokes its callback with a fixed step when run: -30 for variant 0 and +30 for any other
 * variant, so two instances can drive opposite nudges of the same value.
 */
package groupui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class ScrollOffsetAction implements Function0 {
    public final int variant;
    public final Function1 callback;

    public ScrollOffsetAction(int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function1 function1 = this.callback;
                Integer value = -30;
                function1.invoke(value);
                break;
            default:
                Function1 function12 = this.callback;
                Integer valueTo = 30;
                function12.invoke(valueTo);
                break;
        }
        return X3.v_2.a;
    }
}
