/*
 * Serialization error whose constructor requires a non-null message and throws when given null.
 */
package app.jsonparse;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.SerializationException;

public final class JsonStateException extends SerializationException {
    public JsonStateException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
