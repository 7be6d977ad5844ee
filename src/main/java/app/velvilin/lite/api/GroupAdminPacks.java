/*
 * Holds a group's pack briefs and serializes them through a one-element FieldsSerializer named
 * "packs". All three serializer accessors return the single $serializer.INSTANCE.
 */
package app.velvilin.lite.api;

import app.factory.FactoryDispatcher;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.KSerializer;

/** A group's sticker packs as adding or removing one returns them. */
public final class GroupAdminPacks {
    public static final Companion Companion = new Companion();

    public final List<PackBrief> packs;

    public GroupAdminPacks(List<PackBrief> packs) {
        this.packs = packs;
    }

    public static KSerializer<GroupAdminPacks> serializer() {
        return $serializer.INSTANCE;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer extends FieldsSerializer<GroupAdminPacks> {
        public static final $serializer INSTANCE = new $serializer();

        private $serializer() {
            // The element serializer comes from FactoryDispatcher(12).invoke(). A missing "packs"
            // decodes as an empty list, and any non-null list is written back out.
            super("app.velvilin.lite.api.GroupAdminPacks", new String[]{"packs"},
                    new KSerializer[]{(KSerializer) new FactoryDispatcher(12).invoke()}, new Object[]{CollectionsKt.emptyList()});
        }

        @Override
        GroupAdminPacks build(Object[] v) {
            // The unchecked cast relies on the child serializer producing a list of PackBrief.
            return new GroupAdminPacks((List<PackBrief>) v[0]);
        }

        @Override
        Object[] values(GroupAdminPacks value) {
            return new Object[]{value.packs};
        }
    }
}
