package K4;

import kotlinx.serialization.internal.BooleanSerializer;

/** R8's name for kotlinx.serialization.internal.BooleanSerializer; a is its INSTANCE. */
public final class f_2 {
    public static final BooleanSerializer a = BooleanSerializer.INSTANCE;
}
