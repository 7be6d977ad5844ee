/*
 * Holds one poll option and converts it to and from kotlinx.serialization formats, using the same
 * presence-mask scheme as Poll. Decoding records each element it sees as a bit. The constructor
 * fills in defaults for the rest: 0 and "" for id and text, null for the two Integer properties,
 * and an empty list for voterIds. Encoding skips any element still at that default unless the
 * format requests defaults, so a decode of the output yields an equal object. Only voterIds needs
 * a lazily built serializer, kept in slot 4 of a static array.
 */
package app.velvilin.lite.api;

import app.factory.FactoryDispatcher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.collections.EmptyList;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class PollOption {
    public static final Companion Companion;
    /**
     * Indexed by element position. Only slot 4 (voterIds) is filled, and slots 0 to 3 stay null
     * because those elements use fixed singleton serializers.
     */
    public static final Lazy[] $cachedSerializer$delegates;
    public final int id;
    public final String text;
    /**
     * votes and byId are boxed so that null can mean absent or explicitly null. Both default to
     * null.
     */
    public final Integer votes;
    public final Integer byId;
    public final List voterIds;

    // Each bit of seen marks a property present in the decoded input; missing ones take their defaults.
    public PollOption(int seen, int id, String text, Integer votes, Integer byId, List voterIds) {
        // For example, seen = 3 (1 | 2) keeps id and text and leaves votes and byId null and
        // voterIds empty.
        this.id = (seen & 1) == 0 ? 0 : id;
        this.text = (seen & 2) == 0 ? "" : text;
        this.votes = (seen & 4) == 0 ? null : votes;
        this.byId = (seen & 8) == 0 ? null : byId;
        this.voterIds = (seen & 16) == 0 ? EmptyList.INSTANCE : voterIds;
    }

    @Override
    public final String toString() {
        return "PollOption(id=" + this.id + ", text=" + this.text + ", votes=" + this.votes + ", byId=" + this.byId + ", voterIds=" + this.voterIds + ")";
    }

    @Override
    public final int hashCode() {
        // The 31-multiplier fold adds 0 for a null votes or byId. text and voterIds are
        // dereferenced directly and rely on the constructor's non-null defaults.
        return (((((((Integer.hashCode(this.id) * 31) + this.text.hashCode()) * 31) + (this.votes == null ? 0 : this.votes.hashCode())) * 31) + (this.byId != null ? this.byId.hashCode() : 0)) * 31) + this.voterIds.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PollOption)) {
            return false;
        }
        // Compares in descriptor order. areEqual treats two nulls as equal for votes and byId.
        if (this.id != ((PollOption) other).id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, ((PollOption) other).text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.votes, ((PollOption) other).votes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.byId, ((PollOption) other).byId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voterIds, ((PollOption) other).voterIds)) {
            return false;
        }
        return true;
    }

    static {
        Companion = new Companion();
        // The lazy entry sits at index 4 to match the voterIds element index. PUBLICATION mode
        // means concurrent first use may build extra instances, but all callers see one.
        $cachedSerializer$delegates = new Lazy[]{null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FactoryDispatcher(26))};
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
            $serializer pollOptionSerializer;
            pollOptionSerializer = new $serializer();
            INSTANCE = pollOptionSerializer;
            // Five elements, all added as optional. Their order is the index used by the decode
            // branches, the seen bits and serialize.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.PollOption", pollOptionSerializer, 5);
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("text", true);
            pluginGeneratedSerialDescriptor.addElement("votes", true);
            pluginGeneratedSerialDescriptor.addElement("byId", true);
            pluginGeneratedSerialDescriptor.addElement("voterIds", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }


        @Override
        public final PollOption deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = PollOption.$cachedSerializer$delegates;
            List voterIds = null;
            Integer votes = null;
            Integer byId = null;
            String text = null;
            int id = 0;
            boolean decoding = true;
            int seen = 0;
            // The if chain works like a switch: -1 ends the loop, 0 to 4 each decode one element
            // and set that element's bit, and anything else throws UnknownFieldException.
            while (decoding) {
                int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        id = compositeDecoderBeginStructure.decodeIntElement(serialDescriptor, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        text = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                    } else if (index == 2) {
                        // votes and byId use the nullable decode path, so an explicit null sets
                        // the seen bit and still leaves the value null.
                        votes = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, votes);
                        seen |= 4;
                    } else if (index == 3) {
                        byId = (Integer) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, byId);
                        seen |= 8;
                    } else {
                        if (index != 4) {
                            throw new UnknownFieldException(index);
                        }
                        // voterIds decoded so far (null the first time) are passed as the previous
                        // value to the serializer from lazy slot 4.
                        voterIds = (List) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 4, (KSerializer) lazyArr[4].getValue(), voterIds);
                        seen |= 16;
                    }
                } else {
                    decoding = false;
                }
            }
            // endStructure runs only after the input reports -1. Construction then applies
            // defaults for every clear bit.
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            return new PollOption(seen, id, text, votes, byId, voterIds);
        }

        /**
         * Writes each element only when the format forces defaults or the value differs from the
         * constructor's default. An option with only id = 5 set therefore emits just element 0.
         */
        public final void serialize(Encoder encoder, PollOption value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = PollOption.$cachedSerializer$delegates;
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || value.id != 0) {
                compositeEncoderBeginStructure.encodeIntElement(serialDescriptor, 0, value.id);
            }
            String text = value.text;
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(text, "")) {
                compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 1, text);
            }
            Integer votes = value.votes;
            // A null votes or byId is written only when defaults are forced, and then through the
            // nullable path.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || votes != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, votes);
            }
            Integer byId = value.byId;
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || byId != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, byId);
            }
            List voterIds = value.voterIds;
            // Any empty list equals EmptyList.INSTANCE under List equality, so an empty voterIds
            // is skipped whatever its concrete type.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || !Intrinsics.areEqual(voterIds, EmptyList.INSTANCE)) {
                compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 4, (KSerializer) lazyArr[4].getValue(), voterIds);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // This bridge casts Object to PollOption, so any other type throws ClassCastException.
            serialize(encoder, (PollOption) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Listed in descriptor order. Elements 2 and 3 are wrapped as nullable to match their
            // nullable decode and encode.
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), (KSerializer) PollOption.$cachedSerializer$delegates[4].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
