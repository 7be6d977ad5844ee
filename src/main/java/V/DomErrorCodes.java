package V;


import Y3.y_2;

import c2.r_2;

import java.util.LinkedHashMap;
import kotlin.Pair;

/**
 * Holds no instances; the table is built once, when the class is first loaded.
 */
public abstract class DomErrorCodes {
    // Each error code paired with the DOM error type it maps to, in insertion order
    public static final LinkedHashMap errorCodes;

    static {
        Pair[] pairs = {
            new Pair(r_2.UNKNOWN_ERR, new P.a_2(26)),
            new Pair(r_2.ABORT_ERR, new P.a_2(0)),
            new Pair(r_2.ATTESTATION_NOT_PRIVATE_ERR, new P.a_2(16)),
            new Pair(r_2.CONSTRAINT_ERR, new P.a_2(1)),
            new Pair(r_2.DATA_ERR, new P.a_2(3)),
            new Pair(r_2.INVALID_STATE_ERR, new P.a_2(10)),
            new Pair(r_2.ENCODING_ERR, new P.a_2(4)),
            new Pair(r_2.NETWORK_ERR, new P.a_2(12)),
            new Pair(r_2.NOT_ALLOWED_ERR, new P.a_2(14)),
            new Pair(r_2.NOT_SUPPORTED_ERR, new P.a_2(17)),
            new Pair(r_2.SECURITY_ERR, new P.a_2(22)),
            new Pair(r_2.TIMEOUT_ERR, new P.a_2(24))
        };
        // The 12 here equals the number of pairs above; keep the two in step when a code is added
        // or removed.
        LinkedHashMap map = new LinkedHashMap<>(y_2.i0(12));
        y_2.m0(map, pairs);
        errorCodes = map;
    }
}
