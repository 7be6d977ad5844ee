package K4;

import kotlinx.serialization.internal.IntSerializer;

/** R8's name for kotlinx.serialization.internal.IntSerializer; a is its INSTANCE. */
public final class B_2 {
    public static final IntSerializer a = IntSerializer.INSTANCE;
}
