/*
 * Thin client over ApiClient for three lookups: a conversation fetched by POSTing a JSON body, a
 * profile fetched through a username path, and a user search sent as a query parameter. Each
 * method only builds the request and the kotlinx serializer for the reply. It then returns
 * whatever ApiClient's typed call returns, so suspension and errors come from ApiClient.
 */
package app.account;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Peer;
import app.network.ApiClient;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

public final class ConversationApi {
    public final ApiClient api;

    public ConversationApi(ApiClient apiClient) {
        l4.h_2.e(apiClient, "api");
        this.api = apiClient;
    }

    public final Object getConversation(int peerId, Continuation continuation) {
        KSerializer serializer = (KSerializer) Conversation.Companion.serializer();
        Map fields = new LinkedHashMap();
        // The body is a one-field JSON object, so peerId 42 gives {"peerId":42}; the LinkedHashMap
        // keeps insertion order.
        JsonPrimitive json = JsonElementKt.JsonPrimitive(new Integer(peerId));
        l4.h_2.e(json, "element");
        JsonElement previous = (JsonElement) fields.put("peerId", json);
        JsonObject request = new JsonObject(fields);
        return api.postTyped("conversations", serializer, request, continuation);
    }

    public final Object getProfileByUsername(String username, Continuation continuation) {
        String cleanUsername = t4.o_2.f1(t4.o_2.n1(username).toString(), "@");
        String lowercase = cleanUsername.toLowerCase(Locale.ROOT);
        l4.h_2.d(lowercase, "toLowerCase(...)");
        String endpoint = "profile/by-username/" + lowercase;
        KSerializer serializer = (KSerializer) Peer.Companion.serializer();
        Object companion = ApiClient.Companion;
        return api.getTyped(endpoint, serializer, MapsKt.emptyMap(), continuation);
    }

    public final Object searchUsers(String query, Continuation continuation) {
        String cleanQuery = t4.o_2.n1(query).toString();
        // An empty query or a lone "@" returns EmptyList.INSTANCE without a network request.
        if (cleanQuery.length() == 0 || cleanQuery.equals("@")) {
            return EmptyList.INSTANCE;
        }
        KSerializer serializer = W4.d_2.d(Peer.Companion.serializer());
        // The query goes out as q=cleanQuery with no body, and the reply is decoded with the
        // serializer built from Peer's.
        Map queryParams = MapsKt.mapOf(new Pair("q", cleanQuery));
        return api.getTyped("users/search", serializer, queryParams, continuation);
    }
}
