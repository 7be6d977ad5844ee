package K4;

import kotlinx.serialization.internal.StringSerializer;

/** R8's name for kotlinx.serialization.internal.StringSerializer; a is its INSTANCE. */
public final class Z_2 {
    public static final StringSerializer a = StringSerializer.INSTANCE;
}
