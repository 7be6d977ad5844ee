/*
 * Holds one poll and converts it to and from any kotlinx.serialization format. The nested
 * $serializer reads elements in whatever order the decoder reports them and records each one it
 * sees as a bit in a mask. It passes that mask to the constructor, which puts a default in each
 * property that never arrived. Writing mirrors this: a property is emitted only when it differs
 * from that same default, or when the format asks for defaults, so decoding the output rebuilds an
 * equal Poll. The two list properties get their serializers from lazily built entries in a shared
 * static array, indexed by element position.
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

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class Poll {
    public static final Companion Companion;
    /**
     * Lazy serializers indexed by descriptor element position. Only slot 2 (options) and slot 13
     * (myVotes) are filled. The other twelve stay null because those elements use fixed singleton
     * serializers and never read this array.
     */
    public static final Lazy[] $cachedSerializer$delegates;
    public final long id;
    public final List options;
    public final String question;
    public final int authorId;
    public final int maxChoices;
    public final boolean anonymous;
    public final boolean hideResults;
    public final boolean allowAdd;
    public final boolean finalVotes;
    /**
     * closesAt is the only nullable reference property. It stays null when absent, and hashCode
     * and serialize both handle that null.
     */
    public final String closesAt;
    public final boolean closed;
    public final boolean resultsVisible;
    public final int voters;
    public final List myVotes;

    // Each bit of seen marks a property present in the decoded input; missing ones take their defaults.
    public Poll(int seen, long id, String question, List options, int authorId, int maxChoices, boolean anonymous, boolean hideResults, boolean allowAdd, boolean finalVotes, String closesAt, boolean closed, boolean resultsVisible, int voters, List myVotes) {
        // Each bit value is 1 shifted left by the element's descriptor index. For example, seen =
        // 18 (2 | 16) keeps question and maxChoices and gives the other twelve properties their
        // defaults.
        this.id = (seen & 1) == 0 ? 0L : id;
        this.question = (seen & 2) == 0 ? "" : question;
        this.options = (seen & 4) == 0 ? EmptyList.INSTANCE : options;
        this.authorId = (seen & 8) == 0 ? 0 : authorId;
        // maxChoices defaults to 1, not 0. serialize skips the element only when the value equals
        // 1, so changing this default means changing that check too.
        this.maxChoices = (seen & 16) == 0 ? 1 : maxChoices;
        this.anonymous = (seen & 32) == 0 ? false : anonymous;
        this.hideResults = (seen & 64) == 0 ? false : hideResults;
        this.allowAdd = (seen & 128) == 0 ? false : allowAdd;
        this.finalVotes = (seen & 256) == 0 ? false : finalVotes;
        // An explicit null in the input sets bit 512 but still leaves closesAt null, the same
        // result as an absent element.
        this.closesAt = (seen & 512) == 0 ? null : closesAt;
        this.closed = (seen & 1024) == 0 ? false : closed;
        // resultsVisible is the only boolean whose default is true. serialize therefore writes it
        // only when it is false.
        this.resultsVisible = (seen & 2048) == 0 ? true : resultsVisible;
        this.voters = (seen & 4096) == 0 ? 0 : voters;
        this.myVotes = (seen & 8192) == 0 ? EmptyList.INSTANCE : myVotes;
    }

    @Override
    public final String toString() {
        // Prints the properties in descriptor order, which differs from field declaration order:
        // question comes before options.
        return "Poll(id=" + this.id + ", question=" + this.question + ", options=" + this.options + ", authorId=" + this.authorId + ", maxChoices=" + this.maxChoices + ", anonymous=" + this.anonymous + ", hideResults=" + this.hideResults + ", allowAdd=" + this.allowAdd + ", finalVotes=" + this.finalVotes + ", closesAt=" + this.closesAt + ", closed=" + this.closed + ", resultsVisible=" + this.resultsVisible + ", voters=" + this.voters + ", myVotes=" + this.myVotes + ")";
    }

    @Override
    public final int hashCode() {
        // Folds all fourteen properties in descriptor order with the usual 31 multiplier, and int
        // overflow wraps. closesAt adds 0 when null. question, options and myVotes are
        // dereferenced directly, so they must not be null, and the constructor's defaults
        // guarantee that for absent elements.
        return (((((((((((((((((((((((((Long.hashCode(this.id) * 31) + this.question.hashCode()) * 31) + this.options.hashCode()) * 31) + Integer.hashCode(this.authorId)) * 31) + Integer.hashCode(this.maxChoices)) * 31) + Boolean.hashCode(this.anonymous)) * 31) + Boolean.hashCode(this.hideResults)) * 31) + Boolean.hashCode(this.allowAdd)) * 31) + Boolean.hashCode(this.finalVotes)) * 31) + (this.closesAt == null ? 0 : this.closesAt.hashCode())) * 31) + Boolean.hashCode(this.closed)) * 31) + Boolean.hashCode(this.resultsVisible)) * 31) + Integer.hashCode(this.voters)) * 31) + this.myVotes.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        // The identity check avoids comparing fourteen properties when both references are the
        // same object.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Poll)) {
            return false;
        }
        // Properties are compared in descriptor order and the method returns false at the first
        // difference. Intrinsics.areEqual treats two nulls as equal, which matters for closesAt.
        if (this.id != ((Poll) other).id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.question, ((Poll) other).question)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.options, ((Poll) other).options)) {
            return false;
        }
        if (this.authorId != ((Poll) other).authorId) {
            return false;
        }
        if (this.maxChoices != ((Poll) other).maxChoices) {
            return false;
        }
        if (this.anonymous != ((Poll) other).anonymous) {
            return false;
        }
        if (this.hideResults != ((Poll) other).hideResults) {
            return false;
        }
        if (this.allowAdd != ((Poll) other).allowAdd) {
            return false;
        }
        if (this.finalVotes != ((Poll) other).finalVotes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.closesAt, ((Poll) other).closesAt)) {
            return false;
        }
        if (this.closed != ((Poll) other).closed) {
            return false;
        }
        if (this.resultsVisible != ((Poll) other).resultsVisible) {
            return false;
        }
        if (this.voters != ((Poll) other).voters) {
            return false;
        }
        if (!Intrinsics.areEqual(this.myVotes, ((Poll) other).myVotes)) {
            return false;
        }
        return true;
    }

    static {
        Lazy serializer$delegate;
        // Companion is assigned before the lazy array. Nothing in this block reads the array, so
        // the order is not critical here.
        Companion = new Companion();
        Lazy[] lazyArr = new Lazy[14];
        // Slot 2 holds the serializer used for the options element. PUBLICATION mode lets threads
        // that race on first use each build a value, but every caller then gets the first one
        // published.
        lazyArr[2] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FactoryDispatcher(24));
        // Slot 13 holds the serializer for the myVotes element. It is created and cached the same
        // way as slot 2.
        serializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FactoryDispatcher(25));
        lazyArr[13] = serializer$delegate;
        $cachedSerializer$delegates = lazyArr;
    }

    public static final class Companion {
        /**
         * Always returns the single $serializer instance, with no per-call allocation.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Maps Poll to a fourteen-element structure. The element index is the shared key for the
     * descriptor, the decode switch, the seen bits and the encode checks, and all four must stay
     * in step.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer pollSerializer;
            pollSerializer = new $serializer();
            INSTANCE = pollSerializer;
            // Every element is added as optional (true), so a decoder accepts input that leaves
            // any of them out. The constructor's defaults then apply.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.velvilin.lite.api.Poll", pollSerializer, 14);
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("question", true);
            pluginGeneratedSerialDescriptor.addElement("options", true);
            pluginGeneratedSerialDescriptor.addElement("authorId", true);
            pluginGeneratedSerialDescriptor.addElement("maxChoices", true);
            pluginGeneratedSerialDescriptor.addElement("anonymous", true);
            pluginGeneratedSerialDescriptor.addElement("hideResults", true);
            pluginGeneratedSerialDescriptor.addElement("allowAdd", true);
            pluginGeneratedSerialDescriptor.addElement("finalVotes", true);
            pluginGeneratedSerialDescriptor.addElement("closesAt", true);
            pluginGeneratedSerialDescriptor.addElement("closed", true);
            pluginGeneratedSerialDescriptor.addElement("resultsVisible", true);
            pluginGeneratedSerialDescriptor.addElement("voters", true);
            pluginGeneratedSerialDescriptor.addElement("myVotes", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }


        @Override
        public final Poll deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = Poll.$cachedSerializer$delegates;
            // These locals hold decoded values until the loop ends. Their initial zero, false or
            // null values are never used directly: the constructor ignores any local whose seen
            // bit is clear. For example, maxChoices stays 0 here, but the constructor replaces it
            // with 1.
            String closesAt = null;
            long id = 0L;
            List myVotes = null;
            String question = null;
            List options = null;
            int seen = 0;
            int authorId = 0;
            int maxChoices = 0;
            boolean anonymous = false;
            boolean hideResults = false;
            boolean allowAdd = false;
            boolean finalVotes = false;
            boolean closed = false;
            boolean resultsVisible = false;
            int voters = 0;
            boolean decoding = true;
            while (decoding) {
                // Returns the next element index in input order, or -1 when the structure ends.
                // The same key appearing twice simply overwrites the local, and ORing its seen bit
                // again changes nothing.
                int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        id = compositeDecoderBeginStructure.decodeLongElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        question = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        // The options read so far (null the first time) are passed as the previous
                        // value. The list serializer comes from lazy slot 2.
                        options = (List) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 2, (KSerializer) lazyArr[2].getValue(), options);
                        seen |= 4;
                        break;
                    case 3:
                        authorId = compositeDecoderBeginStructure.decodeIntElement(serialDescriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        maxChoices = compositeDecoderBeginStructure.decodeIntElement(serialDescriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        anonymous = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 5);
                        seen |= 32;
                        break;
                    case 6:
                        hideResults = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        allowAdd = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 7);
                        seen |= 128;
                        break;
                    case 8:
                        finalVotes = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 8);
                        seen |= 256;
                        break;
                    case 9:
                        // Uses the nullable decode path, so an explicit null is accepted for this
                        // element alone.
                        closesAt = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, closesAt);
                        seen |= 512;
                        break;
                    case 10:
                        closed = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 10);
                        seen |= 1024;
                        break;
                    case 11:
                        resultsVisible = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 11);
                        seen |= 2048;
                        break;
                    case 12:
                        voters = compositeDecoderBeginStructure.decodeIntElement(serialDescriptor, 12);
                        seen |= 4096;
                        break;
                    case 13:
                        myVotes = (List) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 13, (KSerializer) lazyArr[13].getValue(), myVotes);
                        seen |= 8192;
                        break;
                    default:
                        // Any index outside 0 to 13 aborts decoding with UnknownFieldException. No
                        // Poll is built in that case.
                        throw new UnknownFieldException(index);
                }
            }
            // endStructure must run after the loop and before building the Poll, so the format can
            // finish reading the structure.
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            return new Poll(seen, id, question, options, authorId, maxChoices, anonymous, hideResults, allowAdd, finalVotes, closesAt, closed, resultsVisible, voters, myVotes);
        }

        /**
         * Each element is written only when shouldEncodeElementDefault is true or the value
         * differs from the constructor's default. For example, maxChoices = 1 skips element 4, and
         * decoding that output gives 1 back from the constructor.
         */
        public final void serialize(Encoder encoder, Poll value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            Lazy[] lazyArr = Poll.$cachedSerializer$delegates;
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || value.id != 0) {
                compositeEncoderBeginStructure.encodeLongElement(serialDescriptor, 0, value.id);
            }
            String question = value.question;
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(question, "")) {
                compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 1, question);
            }
            List options = value.options;
            // The comparison uses List equality, so any empty list equals EmptyList.INSTANCE, not
            // only that instance, and the element is skipped.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(options, EmptyList.INSTANCE)) {
                compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 2, (KSerializer) lazyArr[2].getValue(), options);
            }
            int authorId = value.authorId;
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || authorId != 0) {
                compositeEncoderBeginStructure.encodeIntElement(serialDescriptor, 3, authorId);
            }
            int maxChoices = value.maxChoices;
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || maxChoices != 1) {
                compositeEncoderBeginStructure.encodeIntElement(serialDescriptor, 4, maxChoices);
            }
            boolean anonymous = value.anonymous;
            // Booleans that default to false are written only when true, or when defaults are
            // forced.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 5) || anonymous) {
                compositeEncoderBeginStructure.encodeBooleanElement(serialDescriptor, 5, anonymous);
            }
            boolean hideResults = value.hideResults;
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 6) || hideResults) {
                compositeEncoderBeginStructure.encodeBooleanElement(serialDescriptor, 6, hideResults);
            }
            boolean allowAdd = value.allowAdd;
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 7) || allowAdd) {
                compositeEncoderBeginStructure.encodeBooleanElement(serialDescriptor, 7, allowAdd);
            }
            boolean finalVotes = value.finalVotes;
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 8) || finalVotes) {
                compositeEncoderBeginStructure.encodeBooleanElement(serialDescriptor, 8, finalVotes);
            }
            String closesAt = value.closesAt;
            // When defaults are forced, a null closesAt is still written, through the nullable
            // encode path.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 9) || closesAt != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, closesAt);
            }
            boolean closed = value.closed;
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 10) || closed) {
                compositeEncoderBeginStructure.encodeBooleanElement(serialDescriptor, 10, closed);
            }
            boolean resultsVisible = value.resultsVisible;
            // The test is inverted because the default is true: the element is written only when
            // resultsVisible is false.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 11) || !resultsVisible) {
                compositeEncoderBeginStructure.encodeBooleanElement(serialDescriptor, 11, resultsVisible);
            }
            int voters = value.voters;
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 12) || voters != 0) {
                compositeEncoderBeginStructure.encodeIntElement(serialDescriptor, 12, voters);
            }
            List myVotes = value.myVotes;
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 13) || !Intrinsics.areEqual(myVotes, EmptyList.INSTANCE)) {
                compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 13, (KSerializer) lazyArr[13].getValue(), myVotes);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // This bridge accepts Object from the generic interface and casts it to Poll. Passing
            // any other type throws ClassCastException.
            serialize(encoder, (Poll) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazyArr = Poll.$cachedSerializer$delegates;
            // The serializers must appear in descriptor order. Slot 9 is wrapped as nullable to
            // match the nullable decode and encode of closesAt, and the two lists reuse the same
            // lazy slots as decode and encode.
            return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) lazyArr[2].getValue(), IntSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, (KSerializer) lazyArr[13].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * The constructor is private, so INSTANCE is the only serializer object.
         */
        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Poll has no type parameters, so no type-argument serializers are needed.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
