package K4;

import kotlinx.serialization.internal.GeneratedSerializer;

/** R8's name for kotlinx.serialization.internal.GeneratedSerializer, implemented by the generated $serializer classes. */
public interface w_2 extends GeneratedSerializer {
}
