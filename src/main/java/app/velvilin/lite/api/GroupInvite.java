/*
 * Holds an invitation's group card and an optional inviter, serialized as the elements "group" and
 * "inviter". Decoding fails when the group is missing.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** A pending invitation to a group (`invitations/pending`): the group's card and who invited. */
public final class GroupInvite {
    public static final Companion Companion = new Companion();

    public final DiscoverCard card;
    /** Null when the inviter is unknown, e.g. a deleted account. */
    public final Peer inviter;

    public GroupInvite(DiscoverCard card, Peer inviter) {
        this.card = card;
        this.inviter = inviter;
    }

    /**
     * The serial name "group" maps to the field card, and this getter returns that same card.
     */
    public final DiscoverCard getGroup() {
        return card;
    }

    public static KSerializer serializer() {
        return $serializer.INSTANCE;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer extends FieldsSerializer<GroupInvite> {
        public static final $serializer INSTANCE = new $serializer();

        private $serializer() {
            // Both defaults are null, but only inviter's serializer is nullable; the group is
            // enforced as required in build.
            super("app.velvilin.lite.api.GroupInvite", new String[]{"group", "inviter"},
                    new KSerializer[]{(KSerializer) DiscoverCard.$serializer.INSTANCE, BuiltinSerializersKt.getNullable(Peer.$serializer.INSTANCE)},
                    new Object[]{null, null});
        }

        @Override
        GroupInvite build(Object[] v) {
            // Input with only an inviter fails here with MissingFieldException naming "group" and
            // the serial name. Input with only a group decodes with inviter null.
            if (v[0] == null) {
                throw new MissingFieldException("group", "app.velvilin.lite.api.GroupInvite");
            }
            return new GroupInvite((DiscoverCard) v[0], (Peer) v[1]);
        }

        @Override
        Object[] values(GroupInvite value) {
            // A null inviter is left out when writing.
            return new Object[]{value.card, value.inviter};
        }
    }
}
