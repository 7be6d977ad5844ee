/*
 * Serialization error carrying a message; the one-argument constructor rejects null, while the
 * two-argument one ignores its int and skips that check.
 */
package app.jsonparse;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.SerializationException;

public final class JsonSyntaxException extends SerializationException {
    public JsonSyntaxException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }

    public JsonSyntaxException(String str, int variant) {
        super(str);
    }
}
