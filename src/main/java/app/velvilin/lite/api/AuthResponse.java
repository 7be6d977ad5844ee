/*
 * Sign-in response carrying a token, the user profile as Self, and a flag for whether the account
 * was created, with a hand-written kotlinx.serialization serializer in the plugin's shape. Token
 * and user are required. The Serializer decodes elements into locals and sets one mask bit per
 * element seen, then the constructor throws if either required bit is missing, while created falls
 * back to false. Encoding always writes token and user, and writes created only when it is true or
 * the format asks for defaults.
 */
package app.velvilin.lite.api;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class AuthResponse {

    public static final Companion Companion = new Companion();


    /** Kotlin callers write AuthResponse.serializer(). */

    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<AuthResponse> serializer() {

        // Static entry point for Java callers; returns the same single Serializer instance as the
        // companion.
        return Companion.serializer();

    }

    public final String token;
    public final Self user;
    /** Optional on the wire; false when absent. */
    public final boolean created;

    /** The signed-in profile (Kotlin callers read it as self). */
    public final Self getSelf() {
        return user;
    }

    /** Whether this sign-in created the account (Kotlin callers read it as isNew). */
    public final boolean isNew() {
        return created;
    }

    /** Bits of {@code seen} mark the fields read from the wire; token and user are required. */
    public AuthResponse(int seen, String token, Self user, boolean created) {
        // Both low bits must be set. With seen = 5 (token and created), 5 & 3 = 1, so the
        // missing-field exception is thrown with the mask, the required mask 3 and the descriptor.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, AuthResponse.Serializer.INSTANCE.getDescriptor());
        }
        this.token = token;
        this.user = user;
        // Bit 2 is created; when it is absent the flag is false regardless of the argument.
        if ((seen & 4) == 0) {
            this.created = false;
            return;
        }
        this.created = created;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.velvilin.lite.api.AuthResponse)) {
            return false;
        }
        app.velvilin.lite.api.AuthResponse that = (app.velvilin.lite.api.AuthResponse) other;
        // created compares by value, while token and user use null-safe areEqual, which delegates
        // to equals on Self.
        return Intrinsics.areEqual(this.token, that.token)
                && Intrinsics.areEqual(this.user, that.user)
                && this.created == that.created;
    }

    @Override
    public int hashCode() {
        int result = this.token.hashCode();
        result = 31 * result + this.user.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the flag
        // hashes the same way as a boxed Boolean.
        return 31 * result + (this.created ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "AuthResponse(token=" + this.token + ", user=" + this.user + ", created=" + this.created + ")";
    }

    public static final class Companion {

        public kotlinx.serialization.KSerializer serializer() {
            return AuthResponse.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements kotlinx.serialization.internal.GeneratedSerializer<AuthResponse> {

        public static final AuthResponse.Serializer INSTANCE = new AuthResponse.Serializer();
        private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

        private Serializer() {
            // hidden
        }

        static {
            // INSTANCE is already set when this static block runs because its declaration comes
            // first; false marks token and user as required and true marks created optional.
            final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor pluginClassDesc =
                    new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
                            "app.velvilin.lite.api.AuthResponse", AuthResponse.Serializer.INSTANCE, 3);
            pluginClassDesc.addElement("token", false);
            pluginClassDesc.addElement("user", false);
            pluginClassDesc.addElement("created", true);
            descriptor = pluginClassDesc;
        }

        @Override
        public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public kotlinx.serialization.KSerializer[] childSerializers() {
            // Positions follow descriptor indices 0 to 2: string token, Self for user, boolean
            // created.
            return new kotlinx.serialization.KSerializer[]{
                    StringSerializer.INSTANCE,
                    app.velvilin.lite.api.Self.$serializer.INSTANCE,
                    BooleanSerializer.INSTANCE
            };
        }

        @Override
        public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return AuthResponse.Serializer.descriptor;
        }

        @Override
        public app.velvilin.lite.api.AuthResponse deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            final kotlinx.serialization.descriptors.SerialDescriptor desc =
                    AuthResponse.Serializer.descriptor;
            final kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
            String token = null;
            app.velvilin.lite.api.Self user = null;
            boolean created = false;
            int bitMask = 0;
            boolean inField = true;
            while (inField) {
                final int index = input.decodeElementIndex(desc);
                switch (index) {
                    case 0:
                        token = input.decodeStringElement(desc, 0);
                        bitMask |= 0b001;
                        break;
                    case 1:
                        // Self.$serializer.INSTANCE decodes the nested profile; the previous user
                        // value is passed so a repeated element reaches the decoder with what was
                        // read before.
                        user = (app.velvilin.lite.api.Self) input.decodeSerializableElement(desc, 1,
                                app.velvilin.lite.api.Self.$serializer.INSTANCE, user);
                        bitMask |= 0b010;
                        break;
                    case 2:
                        created = input.decodeBooleanElement(desc, 2);
                        bitMask |= 0b100;
                        break;
                    case -1:
                        inField = false;
                        break;
                    default:
                        // Indices outside 0 to 2, other than the -1 that ends the loop, stop
                        // decoding with this exception.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // The constructor, not this loop, enforces that token and user were present.
            return new app.velvilin.lite.api.AuthResponse(bitMask, token, user, created);
        }

        @Override
        public void serialize(kotlinx.serialization.encoding.Encoder encoder,
                              app.velvilin.lite.api.AuthResponse value) {
            final kotlinx.serialization.descriptors.SerialDescriptor desc =
                    AuthResponse.Serializer.descriptor;
            final kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
            // Required elements have no default, so they are written unconditionally.
            output.encodeStringElement(desc, 0, value.token);
            output.encodeSerializableElement(desc, 1, app.velvilin.lite.api.Self.$serializer.INSTANCE, value.user);
            // false is the default, so a false flag is omitted unless the format requests
            // defaults.
            if (output.shouldEncodeElementDefault(desc, 2) || value.created) {
                output.encodeBooleanElement(desc, 2, value.created);
            }
            output.endStructure(desc);
        }
    }
}
