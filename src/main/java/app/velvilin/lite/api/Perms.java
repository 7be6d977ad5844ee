/*
 * Holds nine boolean permission flags, where send and media default to true and the other seven to
 * false, and carries a kotlinx.serialization serializer for them. The no-argument constructor
 * builds exactly these defaults, while the mask-taking constructor used by deserialize applies
 * them only to flags absent from the input, with bit 1 shifted left by i marking element i as
 * read. Serialize omits each flag that equals its default unless the encoder asks for defaults, so
 * new Perms() sent through a format that drops defaults becomes an empty structure that decodes
 * back to an equal Perms. equals and hashCode cover all nine flags in declaration order.
 */
package app.velvilin.lite.api;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import K4.M_2;
import K4.O_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

/**
 * Immutable value: every field is final and set once by one of the two constructors.
 */
public final class Perms {
    public static final Companion Companion = new Companion();
    /**
     * Defaults to true, so a false send only survives a round trip because serialize writes it
     * whenever it is false.
     */
    public final boolean send;
    public final boolean media;
    /**
     * First of seven flags defaulting to false; each of these is written only when true.
     */
    public final boolean addMembers;
    public final boolean pin;
    public final boolean ban;
    public final boolean deleteMessages;
    public final boolean changeInfo;
    public final boolean manageRights;
    public final boolean commands;

    /** Each bit of {@code seen} tells whether the matching field was present; missing fields take their defaults. */
    public Perms(int seen, boolean send, boolean media, boolean addMembers, boolean pin, boolean ban, boolean deleteMessages, boolean changeInfo, boolean manageRights, boolean commands) {
        // Example: input holding only ban set to true gives seen 16, so send and media fall back
        // to true, ban keeps the decoded true and the other six flags become false.
        if ((seen & 1) == 0) {
            this.send = true;
        }
        else {
            this.send = send;
        }
        if ((seen & 2) == 0) {
            this.media = true;
        }
        else {
            this.media = media;
        }
        // From here on, bits 4 through 256 cover flags whose default is false, so an absent flag
        // and an explicit false yield the same value.
        if ((seen & 4) == 0) {
            this.addMembers = false;
        }
        else {
            this.addMembers = addMembers;
        }
        if ((seen & 8) == 0) {
            this.pin = false;
        }
        else {
            this.pin = pin;
        }
        if ((seen & 16) == 0) {
            this.ban = false;
        }
        else {
            this.ban = ban;
        }
        if ((seen & 32) == 0) {
            this.deleteMessages = false;
        }
        else {
            this.deleteMessages = deleteMessages;
        }
        if ((seen & 64) == 0) {
            this.changeInfo = false;
        }
        else {
            this.changeInfo = changeInfo;
        }
        if ((seen & 128) == 0) {
            this.manageRights = false;
        }
        else {
            this.manageRights = manageRights;
        }
        // Bit 256 is the ninth and highest mask bit; seen never exceeds 511 because deserialize
        // sets bits only for indices 0 to 8.
        if ((seen & 256) == 0) {
            this.commands = false;
        }
        else {
            this.commands = commands;
        }
    }

    @Override
    public final String toString() {
        return "Perms(send=" + this.send + ", media=" + this.media + ", addMembers=" + this.addMembers + ", pin=" + this.pin + ", ban=" + this.ban + ", deleteMessages=" + this.deleteMessages + ", changeInfo=" + this.changeInfo + ", manageRights=" + this.manageRights + ", commands=" + this.commands + ")";
    }

    @Override
    public final int hashCode() {
        // Starts from send and multiplies the running value by 31 before adding each next flag, in
        // the order equals checks them; Boolean.hashCode gives 1231 for true and 1237 for false,
        // and the int arithmetic wraps on overflow.
        return (((((((Boolean.hashCode(this.send) * 31 + Boolean.hashCode(this.media)) * 31 + Boolean.hashCode(this.addMembers)) * 31 + Boolean.hashCode(this.pin)) * 31 + Boolean.hashCode(this.ban)) * 31 + Boolean.hashCode(this.deleteMessages)) * 31 + Boolean.hashCode(this.changeInfo)) * 31 + Boolean.hashCode(this.manageRights)) * 31 + Boolean.hashCode(this.commands);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Perms)) {
            return false;
        }
        Perms that = (Perms)other;
        // Flags are compared one at a time and the first difference ends the check with false.
        if (this.send != that.send) {
            return false;
        }
        if (this.media != that.media) {
            return false;
        }
        if (this.addMembers != that.addMembers) {
            return false;
        }
        if (this.pin != that.pin) {
            return false;
        }
        if (this.ban != that.ban) {
            return false;
        }
        if (this.deleteMessages != that.deleteMessages) {
            return false;
        }
        if (this.changeInfo != that.changeInfo) {
            return false;
        }
        if (this.manageRights != that.manageRights) {
            return false;
        }
        if (this.commands != that.commands) {
            return false;
        }
        return true;
    }

    /**
     * Produces the same values as the mask constructor with seen 0, so new Perms() equals any
     * Perms decoded from an empty structure.
     */
    public Perms() {
        this.send = true;
        this.media = true;
        this.addMembers = false;
        this.pin = false;
        this.ban = false;
        this.deleteMessages = false;
        this.changeInfo = false;
        this.manageRights = false;
        this.commands = false;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        static {
            // The count 9 and the order of names fix indices 0 to 8 used by childSerializers, the
            // switch in deserialize, the encode calls in serialize and the mask bits; inserting a
            // field in the middle shifts every later index and bit.
            O_2 pluginGeneratedSerialDescriptor = new O_2("app.velvilin.lite.api.Perms", INSTANCE, 9);
            pluginGeneratedSerialDescriptor.l("send", true);
            pluginGeneratedSerialDescriptor.l("media", true);
            pluginGeneratedSerialDescriptor.l("addMembers", true);
            pluginGeneratedSerialDescriptor.l("pin", true);
            pluginGeneratedSerialDescriptor.l("ban", true);
            pluginGeneratedSerialDescriptor.l("deleteMessages", true);
            pluginGeneratedSerialDescriptor.l("changeInfo", true);
            pluginGeneratedSerialDescriptor.l("manageRights", true);
            pluginGeneratedSerialDescriptor.l("commands", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // One BooleanSerializer per element, listed in index order.
            return new KSerializer[] { BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE };
        }

        @Override
        public final Perms deserialize(Decoder decoder) {
            CompositeDecoder decoder2 = decoder.beginStructure(Perms.$serializer.descriptor);
            boolean decodeMore = true;
            // The locals start false, but a local matters only when its bit is set; otherwise the
            // constructor overrides it, which is how send and media become true when absent.
            int seen = 0;
            boolean send = false;
            boolean media = false;
            boolean addMembers = false;
            boolean pin = false;
            boolean ban = false;
            boolean deleteMessages = false;
            boolean changeInfo = false;
            boolean manageRights = false;
            boolean commands = false;
            while (decodeMore) {
                // Returns the next element index in whatever order the decoder reports them, or -1
                // when none remain; if the same index comes twice, the later value wins and the
                // bit simply stays set.
                int i = decoder2.decodeElementIndex(Perms.$serializer.descriptor);
                switch (i) {
                    case -1:
                        decodeMore = false;
                        break;
                    case 0:
                        send = decoder2.decodeBooleanElement(Perms.$serializer.descriptor, i);
                        seen |= 1;
                        break;
                    case 1:
                        media = decoder2.decodeBooleanElement(Perms.$serializer.descriptor, i);
                        seen |= 2;
                        break;
                    case 2:
                        addMembers = decoder2.decodeBooleanElement(Perms.$serializer.descriptor, i);
                        seen |= 4;
                        break;
                    case 3:
                        pin = decoder2.decodeBooleanElement(Perms.$serializer.descriptor, i);
                        seen |= 8;
                        break;
                    case 4:
                        ban = decoder2.decodeBooleanElement(Perms.$serializer.descriptor, i);
                        seen |= 16;
                        break;
                    case 5:
                        deleteMessages = decoder2.decodeBooleanElement(Perms.$serializer.descriptor, i);
                        seen |= 32;
                        break;
                    case 6:
                        changeInfo = decoder2.decodeBooleanElement(Perms.$serializer.descriptor, i);
                        seen |= 64;
                        break;
                    case 7:
                        manageRights = decoder2.decodeBooleanElement(Perms.$serializer.descriptor, i);
                        seen |= 128;
                        break;
                    case 8:
                        commands = decoder2.decodeBooleanElement(Perms.$serializer.descriptor, i);
                        seen |= 256;
                        break;
                    default:
                        // An index outside 0 to 8 throws UnknownFieldException, so no Perms is
                        // built and endStructure is not reached.
                        throw new UnknownFieldException(i);
                }
            }
            decoder2.endStructure(Perms.$serializer.descriptor);
            // Argument order must match the constructor's parameters, which for Perms follow
            // element order after the mask.
            return new Perms(seen, send, media, addMembers, pin, ban, deleteMessages, changeInfo, manageRights, commands);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return Perms.$serializer.descriptor;
        }

        public final void serialize(Encoder encoder, Perms value) {
            // Fields are read into locals in reverse order; only the write order below, by element
            // index, shapes the output.
            boolean commands = value.commands;
            boolean manageRights = value.manageRights;
            boolean changeInfo = value.changeInfo;
            boolean deleteMessages = value.deleteMessages;
            boolean ban = value.ban;
            boolean pin = value.pin;
            boolean addMembers = value.addMembers;
            boolean media = value.media;
            boolean send = value.send;
            SerialDescriptor serialDesc = Perms.$serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // Default values are skipped unless the encoder asks for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !send) output.encodeBooleanElement(serialDesc, 0, send);
            // media follows the same rule as send: written when false, since true is its default.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || !media) output.encodeBooleanElement(serialDesc, 1, media);
            // Each false-default flag is written only when true; for example a Perms decoded from
            // input holding only pin set to true re-encodes, with defaults off, as the single pin
            // element.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || addMembers) output.encodeBooleanElement(serialDesc, 2, addMembers);
            if (output.shouldEncodeElementDefault(serialDesc, 3) || pin) output.encodeBooleanElement(serialDesc, 3, pin);
            if (output.shouldEncodeElementDefault(serialDesc, 4) || ban) output.encodeBooleanElement(serialDesc, 4, ban);
            if (output.shouldEncodeElementDefault(serialDesc, 5) || deleteMessages) output.encodeBooleanElement(serialDesc, 5, deleteMessages);
            if (output.shouldEncodeElementDefault(serialDesc, 6) || changeInfo) output.encodeBooleanElement(serialDesc, 6, changeInfo);
            if (output.shouldEncodeElementDefault(serialDesc, 7) || manageRights) output.encodeBooleanElement(serialDesc, 7, manageRights);
            if (output.shouldEncodeElementDefault(serialDesc, 8) || commands) output.encodeBooleanElement(serialDesc, 8, commands);
            // Closes the structure opened above, after all nine elements have been considered in
            // index order.
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object object) {
            // Untyped bridge required by KSerializer; a value that is not a Perms fails the cast
            // with ClassCastException.
            this.serialize(encoder, (Perms)object);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Hands out the single shared serializer, whose descriptor is built once in its static
            // block.
            return Perms.$serializer.INSTANCE;
        }
    }
}
