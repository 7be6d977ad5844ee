/*
 * Turns API JSON elements into Conversation and Message objects through one shared, lenient Json
 * instance built once in the static initializer. parseConversations and parseMessages accept any
 * element and return an empty list unless it is an array. They drop each item that cannot be
 * turned into an object rather than failing the whole list. parseMessages goes through
 * parseMessage for each item. parseMessage first tries the Message serializer and, when that
 * throws, builds a reduced Message from a few top-level keys, provided the object has a numeric
 * id.
 */
package app.velvilin.lite.api;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Разбор JSON-ответов API в [Conversation] / [Message].
 */
public final class ApiDefaults {
    public static final ApiDefaults INSTANCE;
    /**
     * Assigned in the static block below. JSON further down copies this value, which works only
     * because its declaration comes after that block in source order; declared above it, JSON
     * would be initialized to null.
     */
    public static final Json json;

    static {
        ApiDefaults apiDefaults = new ApiDefaults();
        INSTANCE = apiDefaults;

        // Конфигурация строится из Json по умолчанию с изменёнными флагами.
        json = JsonKt.Json(Json.Default, builder -> {
            // Unknown keys are skipped. Nulls and unknown enum values for fields with defaults
            // fall back to those defaults. Nulls are not written on encode, and absent nullable
            // fields read as null. Lenient mode relaxes quoting rules.
            builder.setIgnoreUnknownKeys(true);
            builder.setCoerceInputValues(true);
            builder.setExplicitNulls(false);
            builder.setLenient(true);
            return Unit.INSTANCE;
        });
    }

    /** The same instance as json, under the name the Kotlin services use. */
    public static final Json JSON = json;

    /** Список диалогов в ответе (`data` может быть массивом объектов). */
    public static List parseConversations(JsonElement data) {
        // Anything other than an array yields the shared Kotlin EmptyList, which callers must not
        // add to. A null argument also lands here, because instanceof is false for null. An array
        // always gets a fresh ArrayList, even when every item is dropped.
        JsonArray jsonArray = (data instanceof JsonArray) ? (JsonArray) data : null;

        if (jsonArray == null) {
            return EmptyList.INSTANCE;
        }

        ArrayList arrayList = new ArrayList();

        for (JsonElement jsonElement : (List<JsonElement>) jsonArray) {
            Conversation conversation = null;
            try {
                // Any exception from decoding one element is swallowed, not only
                // SerializationException, so a malformed item is left out and the rest still go
                // through. An array of three items with one bad item gives a list of two, in input
                // order.
                conversation = (Conversation) json.decodeFromJsonElement(Conversation.Companion.serializer(), jsonElement);
            } catch (Exception e) {
                // Неразобранные элементы пропускаются.
            }

            if (conversation != null) {
                arrayList.add(conversation);
            }
        }

        return arrayList;
    }

    /** Одно сообщение из JSON-объекта. */
    public static Message parseMessage(JsonElement element) {
        // A null element is rejected here, before any decoding.
        Intrinsics.checkNotNullParameter(element, "element");

        // Arrays, primitives and JsonNull are not objects, so they skip both decode paths and
        // reach the null return at the end.
        JsonObject jsonObject = (element instanceof JsonObject) ? (JsonObject) element : null;

        if (jsonObject != null) {
            try {
                return (Message) json.decodeFromJsonElement(Message.Companion.serializer(), jsonObject);
            } catch (Exception e) {
                // Если объект целиком не разобрался, сообщение собирается из id, conversationId, fromId и createdAt.
                Object obj = jsonObject.get("id");
                // The fallback needs an "id" key holding a primitive that parses as a long.
                // Without it the method returns null, and parseMessages treats that as a skipped
                // item.
                JsonPrimitive jsonPrimitive = (obj instanceof JsonPrimitive) ? (JsonPrimitive) obj : null;

                if (jsonPrimitive != null) {
                    Long messageId = null;
                    try {
                        // getLongOrNull gives null for content that is not a whole number. The
                        // catch also covers a parse exception, so both cases leave messageId null.
                        messageId = JsonElementKt.getLongOrNull(jsonPrimitive);
                    } catch (SerializationException ignored) {
                    }

                    if (messageId != null) {
                        long longValue = messageId;
                        Message.Companion companion = Message.Companion;

                        Object obj2 = jsonObject.get("conversationId");
                        JsonPrimitive jsonPrimitive2 = obj2 instanceof JsonPrimitive ? (JsonPrimitive) obj2 : null;
                        Long conversationIdValue = null;
                        if (jsonPrimitive2 != null) {
                            try {
                                conversationIdValue = JsonElementKt.getLongOrNull(jsonPrimitive2);
                            } catch (SerializationException ignored) {
                            }
                        }
                        // A missing or non-numeric conversationId becomes 0. A present value is
                        // narrowed to int by keeping its low 32 bits, so 4294967297 becomes 1.
                        int conversationId = conversationIdValue != null ? (int) conversationIdValue.longValue() : 0;

                        Object obj3 = jsonObject.get("fromId");
                        JsonPrimitive jsonPrimitive3 = obj3 instanceof JsonPrimitive ? (JsonPrimitive) obj3 : null;
                        Long fromIdValue = null;
                        if (jsonPrimitive3 != null) {
                            try {
                                fromIdValue = JsonElementKt.getLongOrNull(jsonPrimitive3);
                            } catch (SerializationException ignored) {
                            }
                        }
                        // Same rule as for conversationId: an absent or non-numeric fromId gives
                        // 0.
                        int fromId = fromIdValue != null ? (int) fromIdValue.longValue() : 0;

                        Object obj4 = jsonObject.get("createdAt");
                        JsonPrimitive jsonPrimitive4 = obj4 instanceof JsonPrimitive ? (JsonPrimitive) obj4 : null;
                        String createdAt = null;
                        // JsonNull is itself a JsonPrimitive whose content is the text "null", so
                        // it is excluded here to keep that text out of the timestamp.
                        if (jsonPrimitive4 != null && !(jsonPrimitive4 instanceof JsonNull)) {
                            createdAt = jsonPrimitive4.getContent();
                        }
                        // createdAt ends up as an empty string, not null, when the key is absent,
                        // is not a primitive, or holds JSON null.
                        if (createdAt == null) {
                            createdAt = "";
                        }

                        // Example: an object {"id": 7, "fromId": "x"} that failed full decoding
                        // yields a Message with id 7, conversationId 0, fromId 0 and an empty
                        // createdAt; the remaining arguments are passed unchanged.
                        return new Message(longValue, conversationId, fromId, null, null, null, null, createdAt, 2147483640, 1);
                    }
                }
            }
        }

        return null;
    }

    /** parseMessages with the element type spelled out, for Kotlin callers. */
    @SuppressWarnings("unchecked")
    public static List<Message> toMessages(JsonElement data) {
        // Returns the same list that parseMessages builds, only with a typed signature; the
        // suppression covers the raw-to-generic conversion.
        return parseMessages(data);
    }

    /** Массив сообщений из JSON-массива. */
    public static List parseMessages(JsonElement data) {
        // Same rule as in parseConversations: an object, a primitive or a null argument gives the
        // shared EmptyList.
        JsonArray jsonArray = data instanceof JsonArray ? (JsonArray) data : null;

        if (jsonArray == null) {
            return EmptyList.INSTANCE;
        }

        ArrayList arrayList = new ArrayList();

        for (JsonElement jsonElement : (List<JsonElement>) jsonArray) {
            // An item comes back null from parseMessage when it is not an object, or when its
            // decoding fails and it lacks a numeric id. Such items are left out, and the rest keep
            // their order.
            Message message = parseMessage(jsonElement);
            if (message != null) {
                arrayList.add(message);
            }
        }

        return arrayList;
    }
}
