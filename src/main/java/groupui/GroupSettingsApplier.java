/*
 * Saves a single change to a group's automatic role permissions. The role key is set to the
 * inverse of the restricted flag, and the updated map goes to the activity's save in two forms: a
 * JSON patch holding only autoRolePerms, and a copy of the settings.
 */
package groupui;

import app.velvilin.lite.api.GroupSettings;
import app.velvilin.lite.ui.group.GroupSettingsActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.json.JsonObject;

public final class GroupSettingsApplier implements Function0 {
    public final GroupSettings settings;
    public final String role;
    public final GroupSettingsActivity activity;
    public final boolean restricted;

    public GroupSettingsApplier(GroupSettings groupSettings, String str, boolean z, GroupSettingsActivity groupSettingsActivity) {
        this.settings = groupSettings;
        this.role = str;
        this.restricted = z;
        this.activity = groupSettingsActivity;
    }

    @Override
    public final Object invoke() {
        GroupSettingsCompanion groupSettingsCompanion = GroupSettingsActivity.Companion;
        GroupSettings groupSettings = this.settings;
        Map map = groupSettings.autoRolePerms;
        // The stored value is the inverse of restricted. For example, role "member" with
        // restricted true becomes member=false in the map.
        Boolean bool = !this.restricted;
        Pair pair2 = new Pair(this.role, bool);
        // Kotlin's map plus returns a new map in which this key is added or replaced. The map held
        // by the original settings is left unchanged.
        Map l0 = MapsKt.plus(map, pair2);
        Map linkedHashMap = new LinkedHashMap();
        // The patch holds only the autoRolePerms key, encoded by the activity's permissionsJson.
        linkedHashMap.put("autoRolePerms", this.activity.permissionsJson(l0));
        JsonObject jsonObject = new JsonObject(linkedHashMap);
        GroupSettings copy = GroupSettings.copy(
                groupSettings,
                0, 0, 0, 0, 0, 0,
                null,
                false, false, false,
                0,
                l0,
                6143);
        this.activity.save(jsonObject, copy);
        return Unit.INSTANCE;
    }
}
