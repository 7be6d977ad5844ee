/*
 * Holds one room's id, title, avatar address, avatar version and a membership flag as an immutable
 * value, and carries its own kotlinx.serialization serializer. Decoding collects whatever elements
 * arrive, along with a bitmask of the ones it saw. It then passes both to the mask constructor,
 * which gives every missing element its default. Encoding writes an element only when it differs
 * from that default or the format asks for defaults. Both the Companion and the static
 * serializer() return the single $serializer.INSTANCE.
 */
package app.velvilin.lite.data;

import K4.M_2;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ThreadRoom {
    public static final Companion Companion = new Companion();

    /** Kotlin callers write ThreadRoom.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<ThreadRoom> serializer() {
        return Companion.serializer();
    }
    /**
     * Serialized under the element name "id", not "roomId", and set to 0 when the input lacks it.
     */
    public final int roomId;
    public final String title;
    public final String avatarUrl;
    /**
     * Boxed so that an absent version can be null, which stays distinct from 0.
     */
    public final Long avatarVersion;
    /**
     * Defaults to true, not false, when the input omits it, so only a false value is written out
     * by default.
     */
    public final boolean isMember;

    /**
     * Element indices 0 to 4 follow the order of the addElement calls in the static block, and
     * childSerializers, deserialize and serialize must all keep that same order.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One serializer per element, in descriptor order: the three nullable elements (both
            // strings and the Long) are passed through W4.d_2.v, while the int and the boolean use
            // plain serializers.
            return new KSerializer[]{IntSerializer.INSTANCE, W4.d_2.v(stringSerializer), W4.d_2.v(stringSerializer), W4.d_2.v(LongSerializer.INSTANCE), BooleanSerializer.INSTANCE};
        }

        @Override
        public final ThreadRoom deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            String str = null;
            String str2 = null;
            Long l5 = null;
            boolean z5 = false;
            // i5 holds the decoded id and i6 the seen-mask, with bit 1 for id, 2 for title, 4 for
            // avatarUrl, 8 for avatarVersion and 16 for isMember.
            int i5 = 0;
            int i6 = 0;
            boolean z6 = true;
            while (z6) {
                // An index of -1 means the decoder has no more elements, and the other indices may
                // arrive in any order.
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    z6 = false;
                } else if (decodeElementIndex == 0) {
                    i5 = beginStructure.decodeIntElement(serialDescriptor, 0);
                    i6 |= 1;
                } else if (decodeElementIndex == 1) {
                    // The value read so far is passed in as the element's previous value.
                    str = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, str);
                    i6 |= 2;
                } else if (decodeElementIndex == 2) {
                    str2 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, str2);
                    i6 |= 4;
                } else if (decodeElementIndex == 3) {
                    l5 = (Long) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, LongSerializer.INSTANCE, l5);
                    i6 |= 8;
                } else {
                    if (decodeElementIndex != 4) {
                        // Any index outside 0 to 4 is rejected with an exception rather than
                        // skipped.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    z5 = beginStructure.decodeBooleanElement(serialDescriptor, 4);
                    i6 |= 16;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // Example: an input holding only id 7 and an explicit null title gives mask 3, so the
            // result has roomId 7, title, avatarUrl and avatarVersion null, and isMember true.
            return new ThreadRoom(i6, i5, str, str2, l5, z5);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ThreadRoom threadRoom) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(threadRoom, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // Each element is written only if the format asks for defaults or the value differs
            // from the constructor default. For example, roomId 0 and isMember true are left out,
            // and decoding the output rebuilds them from those same defaults.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || threadRoom.roomId != 0) {
                beginStructure.encodeIntElement(serialDescriptor, 0, threadRoom.roomId);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || threadRoom.title != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, threadRoom.title);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || threadRoom.avatarUrl != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, threadRoom.avatarUrl);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || threadRoom.avatarVersion != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, LongSerializer.INSTANCE, threadRoom.avatarVersion);
            }
            // The test is inverted because isMember defaults to true.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || !threadRoom.isMember) {
                beginStructure.encodeBooleanElement(serialDescriptor, 4, threadRoom.isMember);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridges the raw interface method, so a value of any other class fails the cast with
            // a ClassCastException.
            serialize(encoder, (ThreadRoom) o);
        }

        static {
            // INSTANCE is assigned before the descriptor is built because the descriptor takes the
            // serializer itself. All five elements are marked optional, which is what lets
            // deserialize accept inputs that lack some of them.
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.data.ThreadRoom", serializer, 5);
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("title", true);
            pluginGeneratedSerialDescriptor.addElement("avatarUrl", true);
            pluginGeneratedSerialDescriptor.addElement("avatarVersion", true);
            pluginGeneratedSerialDescriptor.addElement("isMember", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * This mask constructor is used by deserialize: bit k of i5 says whether the element at index
     * k was present, and when the bit is clear the passed value is ignored and the default
     * applies. For example, i5 = 16 with z5 false gives roomId 0, null strings and version, and
     * isMember false.
     */
    public ThreadRoom(int i5, int i6, String str, String str2, Long l5, boolean z5) {
        this.roomId = (i5 & 1) == 0 ? 0 : i6;
        if ((i5 & 2) == 0) {
            this.title = null;
        } else {
            this.title = str;
        }
        if ((i5 & 4) == 0) {
            this.avatarUrl = null;
        } else {
            this.avatarUrl = str2;
        }
        if ((i5 & 8) == 0) {
            this.avatarVersion = null;
        } else {
            this.avatarVersion = l5;
        }
        if ((i5 & 16) == 0) {
            this.isMember = true;
        } else {
            this.isMember = z5;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadRoom)) {
            return false;
        }
        ThreadRoom threadRoom = (ThreadRoom) obj;
        if (this.roomId != threadRoom.roomId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, threadRoom.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarUrl, threadRoom.avatarUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarVersion, threadRoom.avatarVersion)) {
            return false;
        }
        return this.isMember == threadRoom.isMember;
    }

    @Override
    public final int hashCode() {
        int i5 = this.roomId * 31;
        String str = this.title;
        // Folds the fields with a multiplier of 31 in field order. A null field contributes 0, and
        // the boolean adds 1231 for true and 1237 for false, the same as Boolean.hashCode, so
        // rooms that are equal also hash alike.
        int hashCode = (i5 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.avatarUrl;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Long l5 = this.avatarVersion;
        return ((hashCode2 + (l5 != null ? l5.hashCode() : 0)) * 31) + (this.isMember ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        int i5 = this.roomId;
        String str = this.title;
        String str2 = this.avatarUrl;
        Long l5 = this.avatarVersion;
        boolean z5 = this.isMember;
        // Labels the room id as "id", matching its serial name.
        StringBuilder sb = new StringBuilder("ThreadRoom(id=");
        sb.append(i5);
        sb.append(", title=");
        sb.append(str);
        sb.append(", avatarUrl=");
        sb.append(str2);
        sb.append(", avatarVersion=");
        sb.append(l5);
        sb.append(", isMember=");
        sb.append(z5);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
