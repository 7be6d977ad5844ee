package Y3;

import kotlin.collections.EmptySet;

/** R8's name for kotlin.collections.EmptySet (p = INSTANCE). */
public final class t_2 {
    public static final EmptySet p = EmptySet.INSTANCE;
}
