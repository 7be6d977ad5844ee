package K4;

import kotlinx.serialization.internal.LongSerializer;

/** R8's name for kotlinx.serialization.internal.LongSerializer; a is its INSTANCE. */
public final class H_2 {
    public static final LongSerializer a = LongSerializer.INSTANCE;
}
