package Y3;

import kotlin.collections.EmptyList;

/** R8's name for kotlin.collections.EmptyList (p = INSTANCE). */
public final class r_2 {
    public static final EmptyList p = EmptyList.INSTANCE;
}
