package X3;

import kotlin.Unit;

/** R8's name for kotlin.Unit (a = INSTANCE). */
public final class v_2 {
    public static final Unit a = Unit.INSTANCE;
}
