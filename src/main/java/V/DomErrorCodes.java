/*
 * Builds a fixed lookup, once at class load, from FIDO2 error codes to androidx credential DOM
 * error objects. The static block pairs each code with a single error instance and copies the
 * pairs into a map sized for them. As a result, a lookup for a given code returns the same shared
 * object each time.
 */
package V;



import com.google.android.gms.fido.fido2.api.common.ErrorCode;
import androidx.credentials.exceptions.domerrors.AbortError;
import androidx.credentials.exceptions.domerrors.ConstraintError;
import androidx.credentials.exceptions.domerrors.DataError;
import androidx.credentials.exceptions.domerrors.EncodingError;
import androidx.credentials.exceptions.domerrors.InvalidStateError;
import androidx.credentials.exceptions.domerrors.NetworkError;
import androidx.credentials.exceptions.domerrors.NotAllowedError;
import androidx.credentials.exceptions.domerrors.NotReadableError;
import androidx.credentials.exceptions.domerrors.NotSupportedError;
import androidx.credentials.exceptions.domerrors.SecurityError;
import androidx.credentials.exceptions.domerrors.TimeoutError;
import androidx.credentials.exceptions.domerrors.UnknownError;

import java.util.LinkedHashMap;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class DomErrorCodes {
    // Each error code paired with the DOM error type it maps to, in insertion order
    public static final LinkedHashMap errorCodes;

    static {
        // Twelve pairs with distinct keys, so no pair overwrites another.
        // ATTESTATION_NOT_PRIVATE_ERR is the one code whose DOM type has a different name,
        // NotReadableError.
        Pair[] pairs = {
            new Pair(ErrorCode.UNKNOWN_ERR, new UnknownError()),
            new Pair(ErrorCode.ABORT_ERR, new AbortError()),
            new Pair(ErrorCode.ATTESTATION_NOT_PRIVATE_ERR, new NotReadableError()),
            new Pair(ErrorCode.CONSTRAINT_ERR, new ConstraintError()),
            new Pair(ErrorCode.DATA_ERR, new DataError()),
            new Pair(ErrorCode.INVALID_STATE_ERR, new InvalidStateError()),
            new Pair(ErrorCode.ENCODING_ERR, new EncodingError()),
            new Pair(ErrorCode.NETWORK_ERR, new NetworkError()),
            new Pair(ErrorCode.NOT_ALLOWED_ERR, new NotAllowedError()),
            new Pair(ErrorCode.NOT_SUPPORTED_ERR, new NotSupportedError()),
            new Pair(ErrorCode.SECURITY_ERR, new SecurityError()),
            new Pair(ErrorCode.TIMEOUT_ERR, new TimeoutError())
        };
        // mapCapacity(12) turns the expected entry count into an initial capacity large enough
        // that inserting all twelve pairs needs no resize. If pairs are added without raising it,
        // the only cost is a resize.
        LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(12));
        // putAll inserts in array order, and the LinkedHashMap keeps that order for iteration.
        MapsKt.putAll(map, pairs);
        errorCodes = map;
    }
}
