/*
 * Subclasses supply the tree and the lookup from a tag to an element. Every decode method here
 * reads the element named by the top of tagStack (or the whole tree when the stack is empty) and
 * converts it. A wrong shape or an out-of-range value throws a SerializationException that shows
 * the tag path. Nothing here pushes or pops tags, so that order is kept entirely by subclasses.
 */
package app.jsonparse;

import java.util.ArrayList;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractDecoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Kept copy of the part of kotlinx-serialization-json's AbstractJsonTreeDecoder (package-private
 * in the library) that JsonPrimitiveDecoder builds on: a decoder of a JsonElement tree, where the
 * last tag on tagStack names the element read next and primitives are read from its content.
 */
public abstract class AbstractJsonTreeDecoder extends AbstractDecoder implements JsonDecoder {
    protected final Json json;
    protected final String polymorphicDiscriminator;
    /**
     * Only the last tag is consulted for reading; the whole stack is printed in error messages to
     * show where decoding stood.
     */
    protected final ArrayList<String> tagStack = new ArrayList<>();

    protected AbstractJsonTreeDecoder(Json json, String polymorphicDiscriminator) {
        this.json = json;
        this.polymorphicDiscriminator = polymorphicDiscriminator;
    }

    /** The whole tree this decoder reads. */
    public abstract JsonElement getValue();

    /** The element the tag names. */
    public abstract JsonElement currentElement(String tag);

    @Override
    public Json getJson() {
        return json;
    }

    @Override
    public SerializersModule getSerializersModule() {
        return json.getSerializersModule();
    }

    /** The element of the current tag, or the whole tree before any tag is pushed. */
    @Override
    public JsonElement decodeJsonElement() {
        // An empty stack means the root is being read, as with a document that is a single bare
        // primitive.
        return tagStack.isEmpty() ? getValue() : currentElement(tagStack.get(tagStack.size() - 1));
    }

    private JsonPrimitive primitive(String kind) {
        JsonElement element = decodeJsonElement();
        // JsonNull is also a JsonPrimitive, so it is rejected explicitly. A null where a primitive
        // is required is an error, not an empty value.
        if (!(element instanceof JsonPrimitive) || element instanceof JsonNull) {
            throw new SerializationException("Expected a " + kind + " at " + tagStack + ", found " + element);
        }
        return (JsonPrimitive) element;
    }

    @Override
    public boolean decodeNotNullMark() {
        // Serializers of nullable values ask this first, and a false answer makes them call
        // decodeNull, which consumes nothing.
        return !(decodeJsonElement() instanceof JsonNull);
    }

    @Override
    public Void decodeNull() {
        return null;
    }

    @Override
    public boolean decodeBoolean() {
        return JsonElementKt.getBoolean(primitive("boolean"));
    }

    @Override
    public byte decodeByte() {
        // The value is read as an int first so that an out-of-range number fails with a clear
        // message: 200 throws here instead of wrapping to -56.
        int value = JsonElementKt.getInt(primitive("byte"));
        if (value < Byte.MIN_VALUE || value > Byte.MAX_VALUE) {
            throw new SerializationException("Value " + value + " at " + tagStack + " is out of byte range");
        }
        return (byte) value;
    }

    @Override
    public short decodeShort() {
        // Same range check for short: 40000 throws instead of wrapping.
        int value = JsonElementKt.getInt(primitive("short"));
        if (value < Short.MIN_VALUE || value > Short.MAX_VALUE) {
            throw new SerializationException("Value " + value + " at " + tagStack + " is out of short range");
        }
        return (short) value;
    }

    @Override
    public int decodeInt() {
        // Content that does not parse as an int fails inside getInt.
        return JsonElementKt.getInt(primitive("int"));
    }

    @Override
    public long decodeLong() {
        return JsonElementKt.getLong(primitive("long"));
    }

    @Override
    public float decodeFloat() {
        return JsonElementKt.getFloat(primitive("float"));
    }

    @Override
    public double decodeDouble() {
        return JsonElementKt.getDouble(primitive("double"));
    }

    @Override
    public char decodeChar() {
        // Quoted or not, the content must be exactly one character, so "ab" and "" both fail.
        String content = primitive("char").getContent();
        if (content.length() != 1) {
            throw new SerializationException("Expected a single character, found '" + content + "'");
        }
        return content.charAt(0);
    }

    @Override
    public String decodeString() {
        return primitive("string").getContent();
    }

    @Override
    public int decodeEnum(SerialDescriptor enumDescriptor) {
        // Enum constants are matched by serial name. An unknown name throws here rather than
        // letting a negative index reach the serializer.
        String name = decodeString();
        int index = enumDescriptor.getElementIndex(name);
        if (index < 0) {
            throw new SerializationException(enumDescriptor.getSerialName() + " has no value '" + name + "'");
        }
        return index;
    }
}
