// Stand-in for the app's server: JSON helpers (Jackson tree model) and the API error type whose
// body is {"error":{"code":...,"params":{...},"fields":{...}}}, as ApiClient.parseError reads it.
package stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

final class Json {
    static final ObjectMapper M = new ObjectMapper();
    static final JsonNodeFactory F = JsonNodeFactory.instance;
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private Json() {}

    /** Object from key/value pairs; null values are left out. */
    static ObjectNode obj(Object... kv) {
        ObjectNode o = F.objectNode();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static ObjectNode put(ObjectNode o, String k, Object v) {
        if (v != null) o.set(k, node(v));
        return o;
    }

    static JsonNode node(Object v) {
        if (v == null) return F.nullNode();
        if (v instanceof JsonNode n) return n;
        if (v instanceof String s) return F.textNode(s);
        if (v instanceof Integer i) return F.numberNode(i);
        if (v instanceof Long l) return F.numberNode(l);
        if (v instanceof Double d) return F.numberNode(d);
        if (v instanceof Boolean b) return F.booleanNode(b);
        if (v instanceof Collection<?> c) {
            ArrayNode a = F.arrayNode();
            for (Object x : c) a.add(node(x));
            return a;
        }
        if (v instanceof Map<?, ?> m) {
            ObjectNode o = F.objectNode();
            m.forEach((k, x) -> o.set(String.valueOf(k), node(x)));
            return o;
        }
        throw new IllegalArgumentException("no JSON for " + v.getClass());
    }

    static ArrayNode arr() { return F.arrayNode(); }

    static String iso(Long millis) { return millis == null ? null : ISO.format(Instant.ofEpochMilli(millis)); }

    static Long parseTime(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return Instant.parse(s).toEpochMilli();
        } catch (Exception e) {
            try {
                return OffsetDateTime.parse(s).toInstant().toEpochMilli();
            } catch (Exception e2) {
                throw ApiError.bad("sendAt", "invalid_time");
            }
        }
    }

    static boolean has(JsonNode b, String k) { return b != null && b.has(k); }

    static boolean isNull(JsonNode b, String k) { return b == null || !b.has(k) || b.get(k).isNull(); }

    static String str(JsonNode b, String k) { return isNull(b, k) ? null : b.get(k).asText(); }

    /** The trimmed text at k, "" when absent or null. */
    static String text(JsonNode b, String k) {
        String v = str(b, k);
        return v == null ? "" : v.trim();
    }

    static Integer integer(JsonNode b, String k) {
        if (isNull(b, k)) return null;
        JsonNode n = b.get(k);
        if (n.isNumber()) return n.asInt();
        try {
            return Integer.parseInt(n.asText().trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad(k, "invalid");
        }
    }

    static Long lng(JsonNode b, String k) {
        if (isNull(b, k)) return null;
        JsonNode n = b.get(k);
        if (n.isNumber()) return n.asLong();
        try {
            return Long.parseLong(n.asText().trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad(k, "invalid");
        }
    }

    static Double dbl(JsonNode b, String k) { return isNull(b, k) ? null : b.get(k).asDouble(); }

    static boolean bool(JsonNode b, String k) { return !isNull(b, k) && (b.get(k).isBoolean() ? b.get(k).asBoolean() : "true".equals(b.get(k).asText())); }
}

/** An API error: HTTP status plus the body ApiClient.parseError reads. */
final class ApiError extends RuntimeException {
    final int status;
    final String code;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, String> fields = new LinkedHashMap<>();

    ApiError(int status, String code, String... params) {
        super(code, null, false, false);
        this.status = status;
        this.code = code;
        for (int i = 0; i + 1 < params.length; i += 2) this.params.put(params[i], params[i + 1]);
    }

    /** A validation error on one field; the field is also put in params for callers that read those. */
    static ApiError bad(String field, String problem) {
        ApiError e = new ApiError(400, "validation");
        e.fields.put(field, problem);
        e.params.put(field, problem);
        return e;
    }

    static ApiError notFound(String code) { return new ApiError(404, code); }

    static ApiError forbidden(String... params) { return new ApiError(403, "forbidden", params); }

    ObjectNode body() {
        ObjectNode err = Json.obj("code", code);
        if (!params.isEmpty()) err.set("params", Json.node(params));
        if (!fields.isEmpty()) err.set("fields", Json.node(fields));
        return Json.obj("error", err);
    }
}
