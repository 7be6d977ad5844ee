package M4;

import java.lang.reflect.Field;

/**
 * R8's name for kotlinx.serialization.json.internal.JsonPath.Tombstone, the marker JsonPath keeps in
 * place of a map key that was reset; a is its INSTANCE. The class is package-private in the library,
 * so the instance is looked up by name.
 */
public final class q_2 {
    public static final Object a;

    static {
        try {
            Field instance = Class.forName("kotlinx.serialization.json.internal.JsonPath$Tombstone").getField("INSTANCE");
            instance.setAccessible(true);
            a = instance.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private q_2() {
    }
}
