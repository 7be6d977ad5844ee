/*
 * Descriptor subclass that exposes the protected addElement as l, so a serializer can register
 * each element name and its optional flag after construction.
 */
package K4;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** R8's name for kotlinx.serialization.internal.PluginGeneratedSerialDescriptor; l is addElement. */
public final class O_2 extends PluginGeneratedSerialDescriptor {
    public O_2(String serialName, GeneratedSerializer generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
    }

    /**
     * Elements are added in call order, and that order gives each element its index.
     */
    public final void l(String name, boolean isOptional) {
        addElement(name, isOptional);
    }
}
