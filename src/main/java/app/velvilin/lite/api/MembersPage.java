/*
 * Holds a list of Peer values and a nullable string, and converts them through
 * kotlinx.serialization with the nested serializer. The list serializer is kept in the static
 * serializers array as a lazy value. childSerializers, deserialize and serialize all fetch it from
 * index 0, so it is created once on first use. A missing list element becomes the shared empty
 * list and a missing string becomes null. serialize omits exactly those defaults unless the
 * encoder asks for them.
 */
package app.velvilin.lite.api;

import app.factory.FactoryDispatcher;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.EmptyList;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

public final class MembersPage {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write MembersPage.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<MembersPage> serializer() {
        // Forwards to the companion, so this returns the same $serializer.INSTANCE singleton.
        return Companion.serializer();
    }
    // Element serializers; the members list serializer is created lazily.
    public static final Lazy[] serializers;
    public final List<Peer> members;
    public final String next;

    static {
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.PUBLICATION;
        // PUBLICATION mode lets concurrent first callers each run the initializer while only one
        // result is kept. Slot 1 stays null because the string element uses StringSerializer
        // directly.
        serializers = new Lazy[]{LazyKt.lazy(lazyMode, new FactoryDispatcher(19)), null};
    }

    // Bit n of mask is set when element n was read; missing elements take their defaults.
    public MembersPage(int mask, String next, List members) {
        if ((mask & 1) == 0) {
            // A missing members element becomes EmptyList.INSTANCE rather than null, so hashCode
            // and toString can use the field directly.
            this.members = EmptyList.INSTANCE;
        } else {
            this.members = members;
        }
        if ((mask & 2) == 0) {
            this.next = null;
        } else {
            this.next = next;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MembersPage)) {
            return false;
        }
        MembersPage membersPage = (MembersPage) obj;
        // Lists compare by element equality, so pages with equal Peer sequences and equal next
        // strings are equal.
        if (!Intrinsics.areEqual(this.members, membersPage.members)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.next, membersPage.next)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only next needs a null check, since members gets a list on both constructor branches
        // when built by deserialize.
        int hashCode = this.members.hashCode() * 31;
        String next = this.next;
        return hashCode + (next == null ? 0 : next.hashCode());
    }

    @Override
    public final String toString() {
        return "MembersPage(members=" + this.members + ", next=" + this.next + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.MembersPage", $serializer.INSTANCE, 2);
            desc.addElement("members", true);
            desc.addElement("next", true);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Index 0 forces the lazy list serializer, and index 1 wraps StringSerializer as
            // nullable to match the descriptor order.
            return new KSerializer[]{(KSerializer) MembersPage.serializers[0].getValue(), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final MembersPage deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            // A local copy of the static array; only slot 0 is read.
            Lazy[] lazyArr = MembersPage.serializers;
            int mask = 0;
            String next = null;
            List members = null;
            boolean reading = true;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    if (index == 1) {
                        next = (String) composite.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, next);
                        mask |= 2;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                } else {
                    // The lazy serializer decodes the whole list, and the earlier list is passed
                    // as the old value if members appears twice.
                    members = (List) composite.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazyArr[0].getValue(), members);
                    mask |= 1;
                }
            }
            composite.endStructure(serialDescriptor);
            // Input with only next "x" gives mask 2, so members becomes the empty list and next
            // stays "x".
            return new MembersPage(mask, next, members);
        }

        public final void serialize(Encoder encoder, MembersPage membersPage) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(membersPage, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = MembersPage.serializers;
            // Intrinsics.areEqual calls members.equals, and the List contract makes any empty list
            // equal to EmptyList.INSTANCE, so every empty list is omitted unless defaults are
            // requested.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(membersPage.members, EmptyList.INSTANCE)) {
                composite.encodeSerializableElement(serialDescriptor, 0, (KSerializer) lazyArr[0].getValue(), membersPage.members);
            }
            // A null next is omitted by default, and decoding restores it as null through the
            // cleared bit.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || membersPage.next != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, membersPage.next);
            }
            composite.endStructure(serialDescriptor);
        }

        /**
         * Untyped bridge; any non-MembersPage argument fails the cast.
         */
        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (MembersPage) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
