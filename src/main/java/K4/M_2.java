/*
 * Static forwarders to the kotlinx.serialization helpers that generated serializers call: the
 * shared empty serializer array, the missing-field error, and the descriptor hash code.
 */
package K4;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/** R8's merge of kotlinx.serialization.internal.PluginHelperInterfacesKt, PluginExceptionsKt and PluginGeneratedSerialDescriptorKt. */
public final class M_2 {
    public static final KSerializer[] b = PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

    /**
     * Throws instead of returning. It reports each element whose bit is set in goldenMask but
     * clear in seen; for example, seen 0b01 and goldenMask 0b11 report the second element.
     */
    public static void f(int seen, int goldenMask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }

    /**
     * Combines the descriptor with its type-parameter descriptors into one hash.
     */
    public static int d(SerialDescriptor descriptor, SerialDescriptor[] typeParams) {
        return PluginGeneratedSerialDescriptorKt.hashCodeImpl(descriptor, typeParams);
    }
}
