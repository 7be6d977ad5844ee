/*
 * Wraps a single map of member permissions and carries a kotlinx.serialization serializer for it
 * as element 0. The map's serializer comes from lazySerializers[0] each time it is needed.
 * deserialize reads the one field if present, and the constructor substitutes MapsKt.emptyMap()
 * when it is absent. serialize leaves out a map equal to that empty map unless the encoder asks
 * for defaults, so an absent map and an empty one read back alike. getPermissions exposes the map
 * typed with String keys and Boolean values.
 */
package app.velvilin.lite.api;

import app.factory.FactoryDispatcher;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import K4.M_2;
import K4.O_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.MapsKt;

import java.util.Map;

import l4.h_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class GroupAdminExtras {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write GroupAdminExtras.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<GroupAdminExtras> serializer() {
        // Goes through the Companion, so this and Companion.serializer() hand out the same
        // $serializer.INSTANCE.
        return Companion.serializer();
    }
    /**
     * The single slot holds the map's serializer, built lazily in PUBLICATION mode, where
     * concurrent first reads may each run the factory but only the first published value is kept.
     * childSerializers, deserialize and serialize all read it.
     */
    public static final Lazy[] lazySerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FactoryDispatcher(10))};

    public final Map memberPerms;

    // seen: bit set of the fields that were present in the input
    public GroupAdminExtras(int seen, Map map) {
        // A missing map becomes MapsKt.emptyMap(), the value serialize compares against. hashCode dereferences
        // this field, so it must not be null.
        if ((seen & 1) == 0) {
            this.memberPerms = MapsKt.emptyMap();
        } else {
            this.memberPerms = map;
        }
    }

    /** The default member permissions, keyed by permission name. */
    @SuppressWarnings("unchecked")
    public final Map<String, Boolean> getPermissions() {
        // The cast is unchecked and inspects no keys or values, so a mismatched entry shows up as
        // a ClassCastException only where an entry is used as a String or Boolean.
        return (Map<String, Boolean>) this.memberPerms;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupAdminExtras)) {
            return false;
        }
        return h_2.a(this.memberPerms, ((GroupAdminExtras) obj).memberPerms);
    }

    public final int hashCode() {
        // The Map contract makes this the sum of the entry hashes, so an empty map gives 0 and
        // equal maps of different classes hash alike.
        return this.memberPerms.hashCode();
    }

    public final String toString() {
        return "GroupAdminExtras(memberPerms=" + this.memberPerms + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            O_2 serialDescriptor = new O_2("app.velvilin.lite.api.GroupAdminExtras", instance, 1);
            // The one element is index 0, the only index deserialize accepts.
            serialDescriptor.l("memberPerms", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        public final KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) GroupAdminExtras.lazySerializers[0].getValue()};
        }

        public final GroupAdminExtras deserialize(Decoder decoder) {
            h_2.e(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            boolean reading = true;
            int seen = 0;
            Map map = null;
            while (reading) {
                // -1 (DECODE_DONE) ends the loop, and any index but 0 throws
                // UnknownFieldException.
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    throw new UnknownFieldException(index);
                } else {
                    map = (Map) input.decodeSerializableElement(desc, 0, (KSerializer) GroupAdminExtras.lazySerializers[0].getValue(), map);
                    // With one field the bit set can only be 0 or 1, so assigning 1 here has the
                    // same effect as the |= used in classes with several fields.
                    seen = 1;
                }
            }
            input.endStructure(desc);
            return new GroupAdminExtras(seen, map);
        }

        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GroupAdminExtras groupAdminExtras) {
            h_2.e(encoder, "encoder");
            h_2.e(groupAdminExtras, "value");
            Map map = groupAdminExtras.memberPerms;
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Lazy[] serializers = GroupAdminExtras.lazySerializers;
            // The map is left out when it equals MapsKt.emptyMap(), unless the call on index 0 returns true.
            // It reads back as MapsKt.emptyMap().
            if (output.shouldEncodeElementDefault(desc, 0) || !h_2.a(map, MapsKt.emptyMap())) {
                output.encodeSerializableElement(desc, 0, (KSerializer) serializers[0].getValue(), map);
            }
            output.endStructure(desc);
        }

        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (GroupAdminExtras) obj);
        }
    }

}
