/*
 * Holds a list of sticker packs and serializes it through a FieldsSerializer with the single
 * element "packs". The static serializer(), the Companion's serializer() and $serializer.INSTANCE
 * all return the same instance.
 */
package app.velvilin.lite.api;

import app.factory.FactoryDispatcher;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.KSerializer;

/** The user's own sticker packs (`sticker-packs`), offered to a group admin. */
public final class GroupAdminMyPacks {
    public static final Companion Companion = new Companion();

    public final List<StickerPack> packs;

    public GroupAdminMyPacks(List<StickerPack> packs) {
        this.packs = packs;
    }

    public static KSerializer<GroupAdminMyPacks> serializer() {
        return $serializer.INSTANCE;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer extends FieldsSerializer<GroupAdminMyPacks> {
        public static final $serializer INSTANCE = new $serializer();

        private $serializer() {
            // The element serializer is whatever FactoryDispatcher(11).invoke() returns, cast to
            // KSerializer. When "packs" is absent from the input, the list defaults to an empty
            // list, so a decoded model never holds null there.
            super("app.velvilin.lite.api.GroupAdminMyPacks", new String[]{"packs"},
                    new KSerializer[]{(KSerializer) new FactoryDispatcher(11).invoke()}, new Object[]{CollectionsKt.emptyList()});
        }

        @Override
        GroupAdminMyPacks build(Object[] v) {
            // The unchecked cast relies on the child serializer producing a list of StickerPack.
            return new GroupAdminMyPacks((List<StickerPack>) v[0]);
        }

        @Override
        Object[] values(GroupAdminMyPacks value) {
            return new Object[]{value.packs};
        }
    }
}
