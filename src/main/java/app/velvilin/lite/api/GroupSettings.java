/*
 * Holds a group's moderation settings as one immutable value and carries it to and from JSON. The
 * constructor sets all twelve fields once. copy builds a changed value, choosing the old or the
 * new value for each field by a bit mask. The getters and fieldName let the admin screen read and
 * send settings under its own names while the model keeps the server's names. The nested
 * serializer maps the same twelve fields by position, both in build and in values.
 */
package app.velvilin.lite.api;

import app.factory.FactoryDispatcher;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;

/**
 * A group's restrictions, as `conversations/{id}/settings` returns them. The posting window is
 * quietStart..quietEnd, sent as postFrom/postTo in minutes of the day (UTC).
 */
public final class GroupSettings {
    /**
     * Its serializer() returns the same $serializer.INSTANCE as the static serializer(), only
     * untyped.
     */
    public static final Companion Companion = new Companion();

    public final int slowStartMinutes;
    public final int slowModeSeconds;
    public final int newcomerLimit;
    public final int newcomerDays;
    public final int quietStart;
    public final int quietEnd;
    public final List<String> stopWords;
    public final boolean joinApproval;
    public final boolean hideMembers;
    public final boolean comments;
    public final int autoRoleDays;
    public final Map<String, Boolean> autoRolePerms;

    /**
     * Stores every argument as passed, with no range or null checks; stopWords and autoRolePerms
     * are kept as the very objects the caller handed in.
     */
    public GroupSettings(int slowStartMinutes, int slowModeSeconds, int newcomerLimit, int newcomerDays, int quietStart, int quietEnd, List<String> stopWords,
                         boolean joinApproval, boolean hideMembers, boolean comments, int autoRoleDays, Map<String, Boolean> autoRolePerms) {
        this.slowStartMinutes = slowStartMinutes;
        this.slowModeSeconds = slowModeSeconds;
        this.newcomerLimit = newcomerLimit;
        this.newcomerDays = newcomerDays;
        this.quietStart = quietStart;
        this.quietEnd = quietEnd;
        this.stopWords = stopWords;
        this.joinApproval = joinApproval;
        this.hideMembers = hideMembers;
        this.comments = comments;
        this.autoRoleDays = autoRoleDays;
        this.autoRolePerms = autoRolePerms;
    }

    /** A copy taking the given values; bit i of keep set keeps the current value of field i instead. */
    public static GroupSettings copy(GroupSettings s, int slowStartMinutes, int slowModeSeconds, int newcomerLimit, int newcomerDays, int quietStart, int quietEnd,
                                     List stopWords, boolean joinApproval, boolean hideMembers, boolean comments, int autoRoleDays, Map autoRolePerms, int keep) {
        // Each field has its own bit, in declaration order from 1 (slowStartMinutes) to 2048
        // (autoRolePerms). Example: keep = 65 (1 + 64) keeps s.slowStartMinutes and s.stopWords
        // and takes the other ten values from the arguments. keep = 0 takes every argument, and
        // keep = 4095 repeats every field of s; higher bits have no effect.
        return new GroupSettings(
                (keep & 1) != 0 ? s.slowStartMinutes : slowStartMinutes,
                (keep & 2) != 0 ? s.slowModeSeconds : slowModeSeconds,
                (keep & 4) != 0 ? s.newcomerLimit : newcomerLimit,
                (keep & 8) != 0 ? s.newcomerDays : newcomerDays,
                (keep & 16) != 0 ? s.quietStart : quietStart,
                (keep & 32) != 0 ? s.quietEnd : quietEnd,
                (keep & 64) != 0 ? s.stopWords : stopWords,
                (keep & 128) != 0 ? s.joinApproval : joinApproval,
                (keep & 256) != 0 ? s.hideMembers : hideMembers,
                (keep & 512) != 0 ? s.comments : comments,
                (keep & 1024) != 0 ? s.autoRoleDays : autoRoleDays,
                (keep & 2048) != 0 ? s.autoRolePerms : autoRolePerms);
    }

    /**
     * Hands every argument, the mask included, straight to copy, so both produce the same result.
     */
    public static GroupSettings copy$default(GroupSettings s, int slowStartMinutes, int slowModeSeconds, int newcomerLimit, int newcomerDays, int quietStart, int quietEnd,
                                             List stopWords, boolean joinApproval, boolean hideMembers, boolean comments, int autoRoleDays, Map autoRolePerms, int keep) {
        return copy(s, slowStartMinutes, slowModeSeconds, newcomerLimit, newcomerDays, quietStart, quietEnd, stopWords, joinApproval, hideMembers, comments, autoRoleDays, autoRolePerms, keep);
    }

    // The names the admin screen (GroupSettingsActivity.kt) reads the settings by, each one backed
    // by the field the server keeps.

    /** Minutes a new member waits before posting (slowStartMinutes). */
    public final int getAutoDelete() {
        // Like the getters below, this returns its backing field with no conversion, so each name
        // keeps the unit of its field, e.g. getSlowMode in seconds.
        return slowStartMinutes;
    }

    public final int getSlowMode() {
        return slowModeSeconds;
    }

    /** Messages a new member may send within limitDays (newcomerLimit). */
    public final int getMessageLimit() {
        return newcomerLimit;
    }

    public final int getLimitDays() {
        return newcomerDays;
    }

    /** Start of the posting window, in UTC minutes of the day. */
    public final int getPostFrom() {
        return quietStart;
    }

    public final int getPostTo() {
        return quietEnd;
    }

    public final boolean getApproveMembers() {
        return joinApproval;
    }

    public final boolean getIdVisible() {
        return hideMembers;
    }

    public final boolean getLinkPreview() {
        return comments;
    }

    /** Days after joining during which exemptPermissions apply (autoRoleDays). */
    public final int getExemptionDays() {
        return autoRoleDays;
    }

    public final Map<String, Boolean> getExemptPermissions() {
        return autoRolePerms;
    }

    /**
     * The field the server keeps for a name the admin screen sends its changes under ("autoDelete"
     * is sent as "slowStartMinutes"); a field name is returned unchanged.
     */
    public static String fieldName(String name) {
        // A null name throws NullPointerException, as any Java switch on a String does. Only the
        // nine admin-screen names are translated, e.g. "slowMode" becomes "slowModeSeconds". Any
        // other key, including "postFrom", "postTo" and "stopWords", comes back as is, which
        // matches the names the serializer uses for those fields.
        switch (name) {
            case "autoDelete":
                return "slowStartMinutes";
            case "slowMode":
                return "slowModeSeconds";
            case "messageLimit":
                return "newcomerLimit";
            case "limitDays":
                return "newcomerDays";
            case "approveMembers":
                return "joinApproval";
            case "idVisible":
                return "hideMembers";
            case "linkPreview":
                return "comments";
            case "exemptionDays":
                return "autoRoleDays";
            case "exemptPermissions":
                return "autoRolePerms";
            default:
                return name;
        }
    }

    /**
     * Typed entry point to the single serializer instance that Companion.serializer() also
     * returns.
     */
    public static KSerializer<GroupSettings> serializer() {
        return $serializer.INSTANCE;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Index i of the names, the element serializers, the defaults, the array build receives and
     * the array values returns all refer to the same field, so adding or moving a field means
     * changing all five in step.
     */
    public static final class $serializer extends FieldsSerializer<GroupSettings> {
        /**
         * The only instance, since the constructor is private.
         */
        public static final $serializer INSTANCE = new $serializer();

        private $serializer() {
            super("app.velvilin.lite.api.GroupSettings",
                    new String[]{"slowStartMinutes", "slowModeSeconds", "newcomerLimit", "newcomerDays", "postFrom", "postTo", "stopWords",
                            "joinApproval", "hideMembers", "comments", "autoRoleDays", "autoRolePerms"},
                    new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE,
                            IntSerializer.INSTANCE, (KSerializer) new FactoryDispatcher(14).invoke(), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE,
                            BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, (KSerializer) new FactoryDispatcher(15).invoke()},
                    new Object[]{0, 0, 0, 0, 0, 0, CollectionsKt.emptyList(), false, false, false, 0, MapsKt.emptyMap()});
        }

        @Override
        GroupSettings build(Object[] v) {
            // Casts each slot to its field's type and unboxes the Integer and Boolean slots, so a
            // null there throws NullPointerException and a slot of another type throws
            // ClassCastException.
            return new GroupSettings((Integer) v[0], (Integer) v[1], (Integer) v[2], (Integer) v[3], (Integer) v[4], (Integer) v[5], (List) v[6],
                    (Boolean) v[7], (Boolean) v[8], (Boolean) v[9], (Integer) v[10], (Map) v[11]);
        }

        @Override
        Object[] values(GroupSettings s) {
            // Boxes the primitive fields in the order build reads them, so build(values(s)) gives
            // a GroupSettings with the same field values as s.
            return new Object[]{s.slowStartMinutes, s.slowModeSeconds, s.newcomerLimit, s.newcomerDays, s.quietStart, s.quietEnd, s.stopWords,
                    s.joinApproval, s.hideMembers, s.comments, s.autoRoleDays, s.autoRolePerms};
        }
    }
}
