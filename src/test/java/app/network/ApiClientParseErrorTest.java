/*
 * Checks how ApiClient.Companion.parseError turns a status and an optional JSON body into an
 * ApiException: it uses the body's error.code when one is given, and otherwise picks a code from
 * the status.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import org.junit.Test;

/** The error rule every call rests on: the server's error.code wins; without it, the status decides. */
public class ApiClientParseErrorTest {
    private static JsonElement json(String text) {
        return Json.Default.parseToJsonElement(text);
    }

    @Test
    public void serverCodeWinsWithItsPrimitiveParamsAndFields() {
        ApiException e = ApiClient.Companion.parseError(401, json(
                "{\"error\":{\"code\":\"token_expired\",\"params\":{\"seconds\":30,\"nested\":{\"a\":1},\"none\":null},"
                        + "\"fields\":{\"username\":\"taken\"}}}"));
        assertEquals("token_expired", e.code);
        assertEquals(401, e.httpCode);
        // Only the primitive param survives, and as a string: 30 becomes "30", while the nested
        // object and the null are dropped, which leaves size 1.
        assertEquals("30", e.params.get("seconds"));
        assertEquals(1, e.params.size());
        // error.fields end up in extras, keyed by field name.
        assertEquals("taken", e.extras.get("username"));
    }

    @Test
    public void withoutACodeTheStatusDecides() {
        // A null body, an error object without a code and a body that is an array all fall back to
        // the status: 401, 429 and 500 give unauthenticated, rate_limited and unknown.
        assertEquals("unauthenticated", ApiClient.Companion.parseError(401, null).code);
        assertEquals("rate_limited", ApiClient.Companion.parseError(429, json("{\"error\":{}}")).code);
        ApiException other = ApiClient.Companion.parseError(500, json("[1,2]"));
        assertEquals("unknown", other.code);
        // With no error object, params comes back empty rather than null.
        assertTrue(other.params.isEmpty());
    }
}
