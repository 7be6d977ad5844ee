/*
 * Holds a reference to one message: an optional conversation id, a message id and an optional
 * title, and converts it to and from kotlinx.serialization formats. $serializer.deserialize
 * collects whichever of the three elements the decoder reports and marks each in a bit mask. The
 * constructor fills the rest with null, 0 and null. Every element is optional, so even an empty
 * object decodes. serialize omits any field equal to those defaults unless the format asks for
 * defaults, which keeps round trips equal.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import theme.ThemeColors;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class PostCard {
    public static final Companion Companion = new Companion();
    /**
     * Boxed so that an absent conversation is held as null rather than as a number.
     */
    public final Integer conversationId;
    /**
     * Becomes 0 when absent, and a value of 0 is not written out, so an explicit 0 and a missing
     * element decode to the same object.
     */
    public final long messageId;
    public final String title;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public PostCard(int seen, Integer conversationId, long messageId, String title) {
        // Bits 1, 2 and 4 mark conversationId, messageId and title. Example: seen = 2 keeps only
        // messageId and leaves both nullable fields null, even if non-null arguments were passed.
        if ((seen & 1) == 0) {
            this.conversationId = null;
        } else {
            this.conversationId = conversationId;
        }
        if ((seen & 2) == 0) {
            this.messageId = 0L;
        } else {
            this.messageId = messageId;
        }
        if ((seen & 4) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostCard)) {
            return false;
        }
        PostCard postCard = (PostCard) obj;
        // All three fields must match. The Integer and String comparisons treat two nulls as
        // equal.
        if (Intrinsics.areEqual(this.conversationId, postCard.conversationId) && this.messageId == postCard.messageId && Intrinsics.areEqual(this.title, postCard.title)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer conversationId = this.conversationId;
        // A multiply-by-31 chain over the three fields in declaration order, with a null field
        // contributing 0.
        int hash = (conversationId == null ? 0 : conversationId.hashCode()) * 31;
        long messageId = this.messageId;
        // The long is folded to 32 bits by XORing its high and low halves: messageId 5 folds to 5,
        // giving (5 + hash) * 31.
        int combined = (((int) ((messageId >>> 32) ^ messageId)) + hash) * 31;
        String title = this.title;
        return combined + (title != null ? title.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Integer conversationId = this.conversationId;
        long messageId = this.messageId;
        String title = this.title;
        // Produces text such as PostCard(conversationId=null, messageId=5, title=null).
        StringBuilder sb = new StringBuilder("PostCard(conversationId=");
        sb.append(conversationId);
        sb.append(", messageId=");
        sb.append(messageId);
        sb.append(", title=");
        sb.append(title);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Single shared converter. Its descriptor adds all three elements as optional, so no field is
     * required on input.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.PostCard", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("conversationId", true);
            pluginGeneratedSerialDescriptor.addElement("messageId", true);
            pluginGeneratedSerialDescriptor.addElement("title", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returns per-element serializers in descriptor order, for formats that inspect the
            // structure before decoding.
            return new KSerializer[]{ThemeColors.nullable(IntSerializer.INSTANCE), LongSerializer.INSTANCE, ThemeColors.nullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final PostCard deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            Integer conversationId = null;
            boolean reading = true;
            int seen = 0;
            long messageId = 0;
            String title = null;
            while (reading) {
                // -1 ends the loop, and indexes 0 to 2 decode the matching field and set its bit.
                // Any other index throws UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The previously read value is passed back in; it only differs from null if
                    // the element repeats in one input.
                    conversationId = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, conversationId);
                    seen |= 1;
                } else if (index == 1) {
                    messageId = compositeDecoder.decodeLongElement(serialDescriptor, 1);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    title = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, title);
                    seen |= 4;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new PostCard(seen, conversationId, messageId, title);
        }

        public final void serialize(Encoder encoder, PostCard value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Each field is skipped when it holds its default (null conversation, messageId 0,
            // null title) unless shouldEncodeElementDefault asks for it. Example: a card with only
            // messageId 9 writes just that one element.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.conversationId != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, value.conversationId);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.messageId != 0) {
                compositeEncoder.encodeLongElement(serialDescriptor, 1, value.messageId);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.title != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, value.title);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the serializer interface; a value that is not a PostCard fails
            // the cast.
            serialize(encoder, (PostCard) obj);
        }
    }

    public static final class Companion {
        /**
         * Always returns the single $serializer instance.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
