package app.velvilin.lite.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Serializer of a model read element by element, as the plugin writes them: element i is names[i],
 * read and written with children[i]; an element absent from the input keeps defaults[i]. Null
 * values are left out when writing.
 */
abstract class FieldsSerializer<T> implements GeneratedSerializer<T> {
    private final PluginGeneratedSerialDescriptor descriptor;
    private final KSerializer[] children;
    private final Object[] defaults;

    FieldsSerializer(String serialName, String[] names, KSerializer[] children, Object[] defaults) {
        this.descriptor = new PluginGeneratedSerialDescriptor(serialName, this, names.length);
        for (String name : names) {
            descriptor.addElement(name, true);
        }
        this.children = children;
        this.defaults = defaults;
    }

    /** Builds the model from its element values, in element order. */
    abstract T build(Object[] values);

    /** The model's element values, in element order. */
    abstract Object[] values(T value);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return children;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final T deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Object[] values = defaults.clone();
        for (int index; (index = input.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
            values[index] = input.decodeSerializableElement(descriptor, index, children[index], null);
        }
        input.endStructure(descriptor);
        return build(values);
    }

    @Override
    public final void serialize(Encoder encoder, T value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        Object[] values = values(value);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                output.encodeSerializableElement(descriptor, i, children[i], values[i]);
            }
        }
        output.endStructure(descriptor);
    }
}
