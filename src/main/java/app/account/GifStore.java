/*
 * Keeps the user's pinned GIFs as one JSON string in the private "gifs" SharedPreferences file,
 * decoded with ApiDefaults.json into GifItem values. Every read goes back to the stored string, so
 * isPinned costs a full decode and a linear scan on each call.
 */
package app.account;

import android.app.Application;
import android.content.SharedPreferences;

import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.GifItem;

import java.util.Collection;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlin.collections.EmptyList;
import kotlinx.serialization.json.Json;

public final class GifStore {
    public static final GifCompanion Companion = new GifCompanion();
    public final SharedPreferences prefs;

    public GifStore(Application application) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = application.getSharedPreferences("gifs", 0);
    }

    /**
     * Pins are a JSON array under "pins"; a missing value reads as "[]" and any parse failure
     * returns EmptyList.INSTANCE instead of throwing.
     */
    public final List loadPins() {
        try {
            Json json = ApiDefaults.json;
            KSerializer serializer = W4.d_2.d(GifItem.Companion.serializer());
            String stringValue = this.prefs.getString("pins", "[]");
            // Guards against a null from getString so decodeFromString always receives text.
            if (stringValue == null) {
                stringValue = "[]";
            }
            return (List) json.decodeFromString(serializer, stringValue);
        } catch (Exception e) {
            return EmptyList.INSTANCE;
        }
    }

    public final boolean isPinned(String id) {
        l4.h_2.e(id, "id");
        Iterable<GifItem> iterable = (Iterable) loadPins();
        // An empty collection skips the loop and answers false; otherwise the first GifItem whose
        // id matches ends the scan with true.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (GifItem item : iterable) {
                if (l4.h_2.a(item.id, id)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
