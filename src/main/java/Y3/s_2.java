package Y3;

import java.util.Map;
import kotlin.collections.MapsKt;

/** R8's name for kotlin.collections.EmptyMap (p = INSTANCE; the class is package-private, emptyMap() returns it). */
public final class s_2 {
    public static final Map p = MapsKt.emptyMap();
}
