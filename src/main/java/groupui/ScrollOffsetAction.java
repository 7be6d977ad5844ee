package groupui;

/**
 * Passes a fixed scroll step to the callback: -30 for variant 0 and +30 for any other variant.
 */
public final class ScrollOffsetAction implements k4.a_2 {
    public final int variant;
    public final k4.l_2 callback;

    public ScrollOffsetAction(int variant, k4.l_2 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                k4.l_2 function1 = this.callback;
                Integer value = -30;
                function1.k(value);
                break;
            default:
                k4.l_2 function12 = this.callback;
                Integer valueTo = 30;
                function12.k(valueTo);
                break;
        }
        return X3.v_2.a;
    }
}
