/*
 * Holds the permission map, the admin list and the type of a patched group, serialized as three
 * elements in the order memberPerms, admins, type. Decoding starts from the defaults and
 * overwrites only the elements present in the input.
 */
package app.velvilin.lite.api;

import app.factory.FactoryDispatcher;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

/** The group as `PATCH conversations/{id}` returns it after a member-permission change. */
public final class GroupAdminPatched {
    public static final Companion Companion = new Companion();

    public final Map<String, Boolean> memberPerms;
    public final List<Peer> admins;
    public final String type;

    public GroupAdminPatched(Map<String, Boolean> memberPerms, List<Peer> admins, String type) {
        this.memberPerms = memberPerms;
        this.admins = admins;
        this.type = type;
    }

    public static KSerializer<GroupAdminPatched> serializer() {
        return $serializer.INSTANCE;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer extends FieldsSerializer<GroupAdminPatched> {
        public static final $serializer INSTANCE = new $serializer();

        private $serializer() {
            // The map serializer comes from FactoryDispatcher(13).invoke(), admins use a list of
            // Peer, and type is a nullable string. When absent, memberPerms defaults to an empty
            // map, admins to an empty list and type to null.
            super("app.velvilin.lite.api.GroupAdminPatched", new String[]{"memberPerms", "admins", "type"},
                    new KSerializer[]{(KSerializer) new FactoryDispatcher(13).invoke(), new ArrayListSerializer(Peer.$serializer.INSTANCE),
                            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)},
                    new Object[]{MapsKt.emptyMap(), CollectionsKt.emptyList(), null});
        }

        @Override
        GroupAdminPatched build(Object[] v) {
            // Indexes 0, 1 and 2 must match the names array and values(), because FieldsSerializer
            // pairs each value with children[i] by position.
            return new GroupAdminPatched((Map<String, Boolean>) v[0], (List<Peer>) v[1], (String) v[2]);
        }

        @Override
        Object[] values(GroupAdminPatched value) {
            // A null type is left out when writing, so such output carries only memberPerms and
            // admins.
            return new Object[]{value.memberPerms, value.admins, value.type};
        }
    }
}
