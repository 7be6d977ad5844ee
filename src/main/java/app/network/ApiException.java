/*
 * Exception carrying an HTTP status, an error code string that is also the exception message, and
 * two string maps. The shorter constructors fill in empty maps and all delegate to the
 * four-argument one.
 */
package app.network;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ApiException extends Exception {

    public static final ApiExceptionCompanion Companion = new ApiExceptionCompanion();

    /**
     * Holds the first constructor argument; the string field code below holds the detail text, not
     * this number.
     */
    public final int httpCode;

    public final String code;

    public final Map<String, String> params;

    public final Map<String, String> extras;

    public ApiException(int code, String detail) {
        this(code, detail, MapsKt.emptyMap(), MapsKt.emptyMap());
    }

    public ApiException(int code, String detail, Map params) {
        this(code, detail, params, MapsKt.emptyMap());
    }

    /**
     * When bit value 4 is set in defaultsMask, params becomes MapsKt.emptyMap(); extras is always MapsKt.emptyMap()
     * through this constructor.
     */
    public ApiException(int code, String detail, Map params, int defaultsMask) {
        this(code, detail, (defaultsMask & 4) != 0 ? MapsKt.emptyMap() : params, MapsKt.emptyMap());
    }

    public ApiException(int code, String detail, Map params, Map extras) {
        super(detail);
        // Only params is null-checked; a null extras is stored as given.
        Intrinsics.checkNotNullParameter(params, "params");
        this.httpCode = code;
        this.code = detail;
        this.params = params;
        this.extras = extras;
    }
}
