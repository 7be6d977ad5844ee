/*
 * Tree decoder over a single JSON primitive. The constructor stores the element and pushes the
 * 'primitive' tag, and value lookups must use that tag to get the stored element back.
 */
package app.jsonparse;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

public final class JsonPrimitiveDecoder extends AbstractJsonTreeDecoder {
    public final JsonElement primitiveValue;

    public JsonPrimitiveDecoder(Json json, JsonElement jsonElement, String str) {
        super(json, str);
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(jsonElement, "value");
        this.primitiveValue = jsonElement;
        // Pushing the tag here makes 'primitive' the current tag before any decode call is made.
        tagStack.add("primitive");
    }

    @Override // jsonparse.AbstractJsonTreeDecoder
    public final JsonElement getValue() {
        return this.primitiveValue;
    }

    @Override // jsonparse.AbstractJsonTreeDecoder
    public final JsonElement currentElement(String str) {
        Intrinsics.checkNotNullParameter(str, "tag");
        if (str == "primitive") {
            return this.primitiveValue;
        }
        throw new IllegalArgumentException("This input can only handle primitives with 'primitive' tag");
    }

    @Override // jsonparse.AbstractJsonTreeDecoder
    public final int decodeElementIndex(SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        // The lone value is always reported as element 0, whatever the descriptor.
        return 0;
    }
}
