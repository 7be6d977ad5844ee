/*
 * Collects named elements for one registry in parallel lists. register rejects a name already in
 * nameSet, then appends the name, its descriptor, an empty kind list and a false flag, so index i
 * in names, handlers, kinds and flags always describes the same element.
 */
package elements;

import kotlin.collections.EmptyList;
import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.ArrayList;
import java.util.HashSet;

public final class ElementRegistry {
    public final String name;
    public final ArrayList names = new ArrayList();
    public final HashSet nameSet = new HashSet();
    public final ArrayList handlers = new ArrayList();
    public final ArrayList kinds = new ArrayList();
    public final ArrayList flags = new ArrayList();

    public ElementRegistry(String name) {
        this.name = name;
    }

    public static void register(ElementRegistry registry, String elementName, SerialDescriptor descriptor) {
        // HashSet.add returns false for a duplicate, so registering "id" twice throws, naming the
        // registry, before any list changes, which keeps all four lists the same length.
        if (!registry.nameSet.add(elementName)) {
            String message = "Element with name '" + elementName + "' is already registered in " + registry.name;
            throw new IllegalArgumentException(message.toString());
        }
        registry.names.add(elementName);
        registry.handlers.add(descriptor);
        // Every element registered here gets kind EmptyList.INSTANCE and flag false.
        registry.kinds.add(EmptyList.INSTANCE);
        Boolean optional = false;
        registry.flags.add(optional);
    }
}
