/*
 * Holds one join request (id, username, nickname, avatar URL, avatar version and request time) and
 * converts it to and from a kotlinx.serialization format. The nested $serializer builds a
 * six-element descriptor. It reads elements in whatever order the decoder reports them and records
 * each one in a bit mask. It then passes that mask to the mask constructor, which substitutes a
 * default for every absent element. On writing, an element equal to its default is skipped unless
 * the encoder asks for defaults, so the defaults in the constructor and in serialize must match
 * for a round trip to reproduce the object.
 */
package app.velvilin.lite.api;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import util.ApiPaths;

public final class JoinRequest {
    /**
     * Shared entry point that hands out the single serializer instance; the static serializer()
     * below delegates to it.
     */
    public static final Companion Companion = new Companion();

    /** Kotlin callers write JoinRequest.serializer(). */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<JoinRequest> serializer() {
        // Returns the same $serializer.INSTANCE on every call, passed through the Companion's raw
        // KSerializer type.
        return Companion.serializer();
    }
    public final int id;
    public final String username;
    public final String nickname;
    public final String avatarUrl;
    /**
     * Boxed so that an absent avatar version is null rather than 0, which lets serialize tell a
     * missing value apart from a real zero.
     */
    public final Long avatarVersion;
    public final String requestedAt;

    // Each bit of mask marks a field that was present; missing fields take their defaults.
    public JoinRequest(int mask, int id, String username, String nickname, String avatarUrl, Long avatarVersion, String requestedAt) {
        // Bit 1 is id, and the bits double in descriptor order: 2 is username, 4 nickname, 8
        // avatarUrl, 16 avatarVersion and 32 requestedAt. For example, mask 3 keeps id and
        // username, sets nickname to "" and leaves the avatar and time fields null.
        if ((mask & 1) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }
        if ((mask & 2) == 0) {
            // Defaults to an empty string rather than null, so username is non-null even when
            // absent; serialize compares against this same "" when deciding to skip it.
            this.username = "";
        } else {
            this.username = username;
        }
        if ((mask & 4) == 0) {
            this.nickname = "";
        } else {
            this.nickname = nickname;
        }
        if ((mask & 8) == 0) {
            // The three trailing fields default to null, matching the null checks in serialize.
            this.avatarUrl = null;
        } else {
            this.avatarUrl = avatarUrl;
        }
        if ((mask & 16) == 0) {
            this.avatarVersion = null;
        } else {
            this.avatarVersion = avatarVersion;
        }
        if ((mask & 32) == 0) {
            this.requestedAt = null;
        } else {
            this.requestedAt = requestedAt;
        }
    }

    /**
     * Compares all six fields; Intrinsics.areEqual treats two nulls as equal and otherwise calls
     * equals, so a null and a non-null value differ.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JoinRequest)) {
            return false;
        }
        JoinRequest joinRequest = (JoinRequest) obj;
        if (this.id != joinRequest.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, joinRequest.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, joinRequest.nickname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarUrl, joinRequest.avatarUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarVersion, joinRequest.avatarVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.requestedAt, joinRequest.requestedAt)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Each step multiplies the running hash by 31 and adds the next field's hash, in
        // declaration order. The first three fields are combined through ApiPaths.hashField, and
        // the nullable fields below add 0 when null, so objects equal under equals give equal
        // hashes.
        int hash = ApiPaths.hashField(ApiPaths.hashField(this.id * 31, 31, this.username), 31, this.nickname);
        String url = this.avatarUrl;
        int hashCode = (hash + (url == null ? 0 : url.hashCode())) * 31;
        Long version = this.avatarVersion;
        int hashCode2 = (hashCode + (version == null ? 0 : version.hashCode())) * 31;
        String requested = this.requestedAt;
        return hashCode2 + (requested != null ? requested.hashCode() : 0);
    }

    /**
     * Builds "JoinRequest(id=..., username=..., ...)", with null fields printed as "null"; the
     * nickname and avatarUrl part is written by ApiPaths.appendFields.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("JoinRequest(id=");
        sb.append(this.id);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", nickname=");
        ApiPaths.appendFields(sb, this.nickname, ", avatarUrl=", this.avatarUrl, ", avatarVersion=");
        sb.append(this.avatarVersion);
        sb.append(", requestedAt=");
        sb.append(this.requestedAt);
        sb.append(")");
        return sb.toString();
    }

    /**
     * A single stateless instance that reads and writes JoinRequest; the descriptor built once in
     * the static block gives each element its index.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.JoinRequest", INSTANCE, 6);
            // The second argument true marks the element optional, so a missing key is accepted
            // instead of failing and the mask constructor supplies the default. The order of these
            // calls fixes indices 0 to 5, which childSerializers, deserialize and serialize all
            // rely on.
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("username", true);
            serialDescriptor.addElement("nickname", true);
            serialDescriptor.addElement("avatarUrl", true);
            serialDescriptor.addElement("avatarVersion", true);
            serialDescriptor.addElement("requestedAt", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Must list one serializer per descriptor index, in the same order; the last three are
            // nullable wrappers matching the nullable fields.
            return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final JoinRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // mask starts at 0, so any element the input never mentions keeps its bit clear and
            // receives its default.
            int mask = 0;
            int id = 0;
            String username = null;
            String nickname = null;
            String avatarUrl = null;
            Long avatarVersion = null;
            String requestedAt = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    // -1 is the decoder's signal that no elements remain.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = input.decodeIntElement(desc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        username = input.decodeStringElement(desc, 1);
                        mask |= 2;
                        break;
                    case 2:
                        nickname = input.decodeStringElement(desc, 2);
                        mask |= 4;
                        break;
                    case 3:
                        // The previous value is passed in, so if the same key appears twice the
                        // later read wins.
                        avatarUrl = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, avatarUrl);
                        mask |= 8;
                        break;
                    case 4:
                        avatarVersion = (Long) input.decodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE, avatarVersion);
                        mask |= 16;
                        break;
                    case 5:
                        requestedAt = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, requestedAt);
                        mask |= 32;
                        break;
                    default:
                        // Any index other than -1 and 0 to 5 is not in this descriptor, so
                        // decoding stops with an exception.
                        throw new UnknownFieldException(index);
                }
            }
            // endStructure runs after the loop so the decoder can finish reading the object.
            input.endStructure(desc);
            return new JoinRequest(mask, id, username, nickname, avatarUrl, avatarVersion, requestedAt);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (JoinRequest) obj);
        }

        public final void serialize(Encoder encoder, JoinRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // An element is written when the encoder wants defaults or the value differs from its
            // default, here 0. A JoinRequest with id 0 therefore normally omits the id key, and
            // the mask constructor reads it back as 0.
            if (output.shouldEncodeElementDefault(desc, 0) || value.id != 0) {
                output.encodeIntElement(desc, 0, value.id);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.username, "")) {
                output.encodeStringElement(desc, 1, value.username);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(value.nickname, "")) {
                output.encodeStringElement(desc, 2, value.nickname);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || value.avatarUrl != null) {
                // null is the default for avatarUrl, so a null value is written only when the
                // encoder asks for defaults, and then as an explicit null.
                output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, value.avatarUrl);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || value.avatarVersion != null) {
                output.encodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE, value.avatarVersion);
            }
            if (output.shouldEncodeElementDefault(desc, 5) || value.requestedAt != null) {
                output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, value.requestedAt);
            }
            output.endStructure(desc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the list is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
