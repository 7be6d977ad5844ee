/*
 * Turns each group settings control event into a server update plus a new local settings snapshot,
 * or builds a panel of chip groups for a control. A selector fixed at construction decides which
 * of these an instance performs. Panel-building cases create further instances of this class, each
 * carrying the selector for the chip group it attaches, so a later chip tap lands in the matching
 * value case. Every update case passes GroupSettingsActivity.updateSettings a JSON object holding
 * only the changed keys, together with a GroupSettings copy built from the captured settings.
 * Because the captured settings and activity are final, a handler always works from the settings
 * as they were when it was created.
 */
package groupui;

import android.widget.LinearLayout;

import app.velvilin.lite.R;
import app.velvilin.lite.api.GroupSettings;
import app.velvilin.lite.ui.group.GroupFormActivity;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.util.ViewUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonLiteral;
import kotlinx.serialization.json.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Function1 so one class can serve as the callback for switches, chip groups and panel
 * builders. The value passed in must match the type its selector's case casts it to (Boolean,
 * Number, LinearLayout, Pair or Integer), or the cast throws ClassCastException.
 */
public final /* synthetic */ class GroupSettingsChangeHandler implements Function1 {
    public final /* synthetic */ GroupSettingsActivity activity;
    public final /* synthetic */ GroupSettings settings;
    /**
     * Values 0 to 18 each have their own case; any other value falls through to the post-window
     * switch in default.
     */
    public final int selector;

    /**
     * Takes settings before activity; the two constructors store the same three fields, so
     * argument order is their only difference.
     */
    public /* synthetic */ GroupSettingsChangeHandler(GroupSettings settings, GroupSettingsActivity activity, int i) {
        this.selector = i;
        this.settings = settings;
        this.activity = activity;
    }

    public /* synthetic */ GroupSettingsChangeHandler(GroupSettingsActivity activity, GroupSettings settings, int i) {
        this.selector = i;
        this.activity = activity;
        this.settings = settings;
    }

    // The selector picks which group settings control this callback serves.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int i = this.selector;
        GroupSettings groupSettings = this.settings;
        GroupSettingsActivity groupSettingsActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Switch for automatic roles: turning it on sets a 14-day wait and grants only the
                // media permission, in both the JSON and the local copy.
                boolean booleanValue = ((Boolean) value).booleanValue();
                if (booleanValue) {
                    Map<String, Boolean> mapOf = MapsKt.mapOf(new Pair<>("media", Boolean.TRUE));
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    linkedHashMap.put("autoRoleDays", JsonElementKt.JsonPrimitive(14));
                    linkedHashMap.put("autoRolePerms", groupSettingsActivity.permissionsJson(mapOf));
                    // Mask 5119 is 8191 with bits 10 and 11 cleared, which are the positions of
                    // the two arguments this call fills: the 14 and the permissions map.
                    groupSettingsActivity.updateSettings(new JsonObject(linkedHashMap), GroupSettings.copy$default(groupSettings, 0, 0, 0, 0, 0, 0, null, false, false, false, 14, mapOf, 5119));
                } else {
                    // Turning it off sends only autoRoleDays 0, and the permissions map is neither
                    // sent nor put in the copy; mask 7167 clears bit 10 alone.
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                    linkedHashMap2.put("autoRoleDays", JsonElementKt.JsonPrimitive(0));
                    groupSettingsActivity.updateSettings(new JsonObject(linkedHashMap2), GroupSettings.copy$default(groupSettings, 0, 0, 0, 0, 0, 0, null, false, false, false, 0, null, 7167));
                }
                return unit;
            case 1:
                // Builds the automatic-role panel: a chip group of day options labelled as
                // durations, then a heading, then one toggle row per admin permission key.
                LinearLayout linearLayout = (LinearLayout) value;
                GroupSettingsActivity groupSettingsActivity2 = groupSettingsActivity;
                String string = groupSettingsActivity2.getString(R.string.group_settings_new_members_limit);
                Iterable iterable = TimeUtils.extendedDayCounts;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object item : iterable) {
                    int intValue = ((Number) item).intValue();
                    // Options are counted in days but formatted from minutes, so each is
                    // multiplied by 1440; for example, 7 days is passed as 10080 minutes.
                    arrayList.add(new Pair(Integer.valueOf(intValue), TimeUtils.formatMinutesWithUnits(intValue * 1440, (Units) groupSettingsActivity2.unitsLazy.getValue())));
                }
                // Selector 16 makes a chip tap write autoRoleDays, and the current autoRoleDays is
                // passed in as the selected value.
                groupSettingsActivity2.addChipGroup(linearLayout, string, arrayList, groupSettings.autoRoleDays, new GroupSettingsChangeHandler(groupSettingsActivity2, groupSettings, 16));
                String string2 = groupSettingsActivity2.getString(R.string.group_settings_admin_permissions);
                GroupFormActivity.addTextView(groupSettingsActivity2, linearLayout, string2, 6, 16);
                for (String str : (List<String>) TimeUtils.adminPermissionKeys) {
                    // A permission counts as granted only when the map holds exactly Boolean.TRUE;
                    // a missing key and false both read as not granted.
                    boolean granted = Intrinsics.areEqual(groupSettings.autoRolePerms.get(str), Boolean.TRUE);
                    String permKey = groupSettingsActivity2.toSnakeCase(str);
                    // Looks up a string resource named group_perm_ plus the snake-case key; when
                    // the lookup returns null, the raw key is used as the label.
                    String stringOrNull = ViewUtils.getStringOrNull(groupSettingsActivity2, "group_perm_".concat(permKey));
                    String str2 = str;
                    if (stringOrNull != null) {
                        str2 = stringOrNull;
                    }
                    // Each row gets its own GroupSettingsApplier holding the key and its state at
                    // the time the panel is built.
                    groupSettingsActivity2.addActionRow(linearLayout, str2, granted, new GroupSettingsApplier(groupSettings, str, granted, groupSettingsActivity2));
                }
                return unit;
            case 2:
                // Switch for slow start: on means 30 minutes and off means 0, and both the JSON
                // and the copy's first argument receive that value.
                int i3 = 0;
                boolean booleanValue2 = ((Boolean) value).booleanValue();
                if (booleanValue2) {
                    i3 = 30;
                }
                LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                linkedHashMap3.put("slowStartMinutes", JsonElementKt.JsonPrimitive(i3));
                // Mask 8190 is 8191 with only bit 0 cleared, the position of i3.
                groupSettingsActivity.updateSettings(new JsonObject(linkedHashMap3), GroupSettings.copy$default(groupSettings, i3, 0, 0, 0, 0, 0, null, false, false, false, 0, null, 8190));
                return unit;
            case 3:
                // Slow-start panel: minute options labelled with minute units, selector 15 to save
                // the chosen chip, and a footer to close the panel.
                LinearLayout linearLayout2 = (LinearLayout) value;
                GroupSettingsActivity groupSettingsActivity3 = groupSettingsActivity;
                String string3 = groupSettingsActivity3.getString(R.string.group_settings_slow_start);
                Iterable iterable2 = TimeUtils.minuteIntervals;
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                for (Object item : iterable2) {
                    int intValue2 = ((Number) item).intValue();
                    arrayList2.add(new Pair(Integer.valueOf(intValue2), TimeUtils.formatMinutesWithUnits(intValue2, (Units) groupSettingsActivity3.unitsLazy.getValue())));
                }
                groupSettingsActivity3.addChipGroup(linearLayout2, string3, arrayList2, groupSettings.slowStartMinutes, new GroupSettingsChangeHandler(groupSettingsActivity3, groupSettings, 15));
                groupSettingsActivity3.addFooter(linearLayout2);
                return unit;
            case 4:
                // Slow-mode switch: on means 30 and off means 0, sent as slowModeSeconds and
                // placed in the second copy argument; mask 8189 clears bit 1.
                int i4 = 0;
                boolean booleanValue3 = ((Boolean) value).booleanValue();
                if (booleanValue3) {
                    i4 = 30;
                }
                LinkedHashMap linkedHashMap4 = new LinkedHashMap();
                linkedHashMap4.put("slowModeSeconds", JsonElementKt.JsonPrimitive(i4));
                groupSettingsActivity.updateSettings(new JsonObject(linkedHashMap4), GroupSettings.copy$default(groupSettings, 0, i4, 0, 0, 0, 0, null, false, false, false, 0, null, 8189));
                return unit;
            case 5:
                // The slow-mode panel labels its options with secondsUnitsLazy and the second
                // formatter rather than the minute one, and uses selector 11 to save the pick.
                LinearLayout linearLayout3 = (LinearLayout) value;
                GroupSettingsActivity groupSettingsActivity4 = groupSettingsActivity;
                String string4 = groupSettingsActivity4.getString(R.string.group_settings_slow_mode);
                Iterable iterable3 = TimeUtils.mixedIntervals;
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
                for (Object item : iterable3) {
                    int intValue3 = ((Number) item).intValue();
                    arrayList3.add(new Pair(Integer.valueOf(intValue3), TimeUtils.formatSecondsWithUnits(intValue3, (Units) groupSettingsActivity4.secondsUnitsLazy.getValue())));
                }
                groupSettingsActivity4.addChipGroup(linearLayout3, string4, arrayList3, groupSettings.slowModeSeconds, new GroupSettingsChangeHandler(groupSettingsActivity4, groupSettings, 11));
                groupSettingsActivity4.addFooter(linearLayout3);
                return unit;
            case 6:
                // Newcomer switch: on means a limit of 5 and off means 0, placed in the third copy
                // argument; mask 8187 clears bit 2.
                int i5 = 0;
                boolean booleanValue4 = ((Boolean) value).booleanValue();
                if (booleanValue4) {
                    i5 = 5;
                }
                LinkedHashMap linkedHashMap5 = new LinkedHashMap();
                linkedHashMap5.put("newcomerLimit", JsonElementKt.JsonPrimitive(i5));
                groupSettingsActivity.updateSettings(new JsonObject(linkedHashMap5), GroupSettings.copy$default(groupSettings, 0, 0, i5, 0, 0, 0, null, false, false, false, 0, null, 8187));
                return unit;
            case 7:
                // The newcomer panel puts two chip groups on one layout: a count limit labelled by
                // the plain number (selector 9) and a day span labelled as a duration (selector
                // 10), followed by a footer.
                LinearLayout linearLayout4 = (LinearLayout) value;
                GroupSettingsActivity groupSettingsActivity5 = groupSettingsActivity;
                String string5 = groupSettingsActivity5.getString(R.string.group_settings_post_interval);
                Iterable iterable4 = TimeUtils.shortCounts;
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable4, 10));
                for (Object item : iterable4) {
                    int intValue4 = ((Number) item).intValue();
                    arrayList4.add(new Pair(Integer.valueOf(intValue4), String.valueOf(intValue4)));
                }
                groupSettingsActivity5.addChipGroup(linearLayout4, string5, arrayList4, groupSettings.newcomerLimit, new GroupSettingsChangeHandler(groupSettingsActivity5, groupSettings, 9));
                String string6 = groupSettingsActivity5.getString(R.string.group_settings_post_interval_days);
                Iterable iterable5 = TimeUtils.dayCounts;
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable5, 10));
                for (Object item : iterable5) {
                    int intValue5 = ((Number) item).intValue();
                    // Days again become minutes for the label, so 3 days is formatted as 4320
                    // minutes.
                    arrayList5.add(new Pair(Integer.valueOf(intValue5), TimeUtils.formatMinutesWithUnits(intValue5 * 1440, (Units) groupSettingsActivity5.unitsLazy.getValue())));
                }
                groupSettingsActivity5.addChipGroup(linearLayout4, string6, arrayList5, groupSettings.newcomerDays, new GroupSettingsChangeHandler(groupSettingsActivity5, groupSettings, 10));
                groupSettingsActivity5.addFooter(linearLayout4);
                return unit;
            case 8:
                // Join approval wraps the Boolean in a JsonLiteral for the JSON and puts it in the
                // eighth copy argument; mask 8063 clears bit 7.
                boolean booleanValue5 = ((Boolean) value).booleanValue();
                LinkedHashMap linkedHashMap6 = new LinkedHashMap();
                linkedHashMap6.put("joinApproval", new JsonLiteral((Boolean) value, false, null));
                groupSettingsActivity.updateSettings(new JsonObject(linkedHashMap6), GroupSettings.copy$default(groupSettings, 0, 0, 0, 0, 0, 0, null, booleanValue5, false, false, 0, null, 8063));
                return unit;
            case 9:
                // Chip cases 9, 10, 11, 15 and 16 each receive the chosen option as a Number and
                // write it to one key and one copy argument.
                int intValue6 = ((Number) value).intValue();
                LinkedHashMap linkedHashMap7 = new LinkedHashMap();
                linkedHashMap7.put("newcomerLimit", JsonElementKt.JsonPrimitive(Integer.valueOf(intValue6)));
                groupSettingsActivity.updateSettings(new JsonObject(linkedHashMap7), GroupSettings.copy$default(groupSettings, 0, 0, intValue6, 0, 0, 0, null, false, false, false, 0, null, 8187));
                return unit;
            case 10:
                int intValue7 = ((Number) value).intValue();
                LinkedHashMap linkedHashMap8 = new LinkedHashMap();
                linkedHashMap8.put("newcomerDays", JsonElementKt.JsonPrimitive(Integer.valueOf(intValue7)));
                // Mask 8183 clears bit 3, the position of intValue7.
                groupSettingsActivity.updateSettings(new JsonObject(linkedHashMap8), GroupSettings.copy$default(groupSettings, 0, 0, 0, intValue7, 0, 0, null, false, false, false, 0, null, 8183));
                return unit;
            case 11:
                int intValue8 = ((Number) value).intValue();
                LinkedHashMap linkedHashMap9 = new LinkedHashMap();
                linkedHashMap9.put("slowModeSeconds", JsonElementKt.JsonPrimitive(Integer.valueOf(intValue8)));
                groupSettingsActivity.updateSettings(new JsonObject(linkedHashMap9), GroupSettings.copy$default(groupSettings, 0, intValue8, 0, 0, 0, 0, null, false, false, false, 0, null, 8189));
                return unit;
            case 12:
                // Time-window pick: the pair's first and second numbers become savePostWindow's
                // two int arguments, in that order.
                Pair pair = (Pair) value;
                groupSettingsActivity.savePostWindow(groupSettings, ((Number) pair.getFirst()).intValue(), ((Number) pair.getSecond()).intValue());
                return unit;
            case 13:
                // Cases 13 and 14 differ only in the flag passed to shiftPostWindow. The value is
                // cast to Integer without unboxing, so a null value passes through here instead of
                // throwing.
                groupSettingsActivity.shiftPostWindow(groupSettings, true, (Integer) value);
                return unit;
            case 14:
                groupSettingsActivity.shiftPostWindow(groupSettings, false, (Integer) value);
                return unit;
            case 15:
                int intValue9 = ((Number) value).intValue();
                LinkedHashMap linkedHashMap10 = new LinkedHashMap();
                linkedHashMap10.put("slowStartMinutes", JsonElementKt.JsonPrimitive(Integer.valueOf(intValue9)));
                // Uses the same key and copy position as the switch in case 2, but with the chip's
                // value instead of the fixed 30.
                groupSettingsActivity.updateSettings(new JsonObject(linkedHashMap10), GroupSettings.copy$default(groupSettings, intValue9, 0, 0, 0, 0, 0, null, false, false, false, 0, null, 8190));
                return unit;
            case 16:
                int intValue10 = ((Number) value).intValue();
                LinkedHashMap linkedHashMap11 = new LinkedHashMap();
                linkedHashMap11.put("autoRoleDays", JsonElementKt.JsonPrimitive(Integer.valueOf(intValue10)));
                // Changes only autoRoleDays; unlike turning the switch on in case 0, this leaves
                // the permissions untouched.
                groupSettingsActivity.updateSettings(new JsonObject(linkedHashMap11), GroupSettings.copy$default(groupSettings, 0, 0, 0, 0, 0, 0, null, false, false, false, intValue10, null, 7167));
                return unit;
            case 17:
                boolean booleanValue6 = ((Boolean) value).booleanValue();
                LinkedHashMap linkedHashMap12 = new LinkedHashMap();
                linkedHashMap12.put("hideMembers", new JsonLiteral((Boolean) value, false, null));
                // Mask 7935 clears bit 8 for hideMembers; case 18 below uses 7679, which clears
                // bit 9 for comments.
                groupSettingsActivity.updateSettings(new JsonObject(linkedHashMap12), GroupSettings.copy$default(groupSettings, 0, 0, 0, 0, 0, 0, null, false, booleanValue6, false, 0, null, 7935));
                return unit;
            case 18:
                boolean booleanValue7 = ((Boolean) value).booleanValue();
                LinkedHashMap linkedHashMap13 = new LinkedHashMap();
                linkedHashMap13.put("comments", new JsonLiteral((Boolean) value, false, null));
                groupSettingsActivity.updateSettings(new JsonObject(linkedHashMap13), GroupSettings.copy$default(groupSettings, 0, 0, 0, 0, 0, 0, null, false, false, booleanValue7, 0, null, 7679));
                return unit;
            default:
                // Default serves selector 19 and any other value. Turning it on saves the first
                // quietHours entry as the post window; turning it off sets postFrom and postTo to
                // 0.
                boolean booleanValue8 = ((Boolean) value).booleanValue();
                if (booleanValue8) {
                    List list = TimeUtils.quietHours;
                    // Only element 0 of quietHours is read, so the list must be non-empty or get
                    // throws.
                    groupSettingsActivity.savePostWindow(groupSettings, ((Number) ((Pair) list.get(0)).getFirst()).intValue(), ((Number) ((Pair) list.get(0)).getSecond()).intValue());
                } else {
                    LinkedHashMap linkedHashMap14 = new LinkedHashMap();
                    linkedHashMap14.put("postFrom", JsonElementKt.JsonPrimitive(0));
                    linkedHashMap14.put("postTo", JsonElementKt.JsonPrimitive(0));
                    // Mask 8143 is 8191 minus 48, which clears bits 4 and 5 for the two window
                    // arguments.
                    groupSettingsActivity.updateSettings(new JsonObject(linkedHashMap14), GroupSettings.copy$default(groupSettings, 0, 0, 0, 0, 0, 0, null, false, false, false, 0, null, 8143));
                }
                return unit;
        }
    }
}
