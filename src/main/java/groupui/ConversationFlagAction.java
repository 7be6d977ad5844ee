/*
 * Runs a moderation change when invoked, with kind choosing the branch. Kind 0 flips a group
 * permission flag in GroupSettingsActivity straight away, redraws, and then hands the server work
 * to launchAction. Any other kind hands a message and the flag to ThreadActivity.runAction. Host
 * and target are cast to the types each kind expects, so a mismatched pair throws
 * ClassCastException.
 */
package groupui;

import app.jsonparse.DeferredAction;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import common.BaseActivity;
import chat.ThreadIntents;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class ConversationFlagAction implements Function0 {
    public final int kind;
    public final BaseActivity host;
    public final Object target;
    public final boolean flag;

    public ConversationFlagAction(BaseActivity baseActivity, Object obj, boolean flag, int kind) {
        this.kind = kind;
        this.host = baseActivity;
        this.target = obj;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        int invokedKind = this.kind;
        kotlin.Unit unit = X3.v_2.a;
        Object target = this.target;
        BaseActivity host = this.host;
        switch (invokedKind) {
            case 0:
                GroupSettingsActivity groupSettingsActivity = (GroupSettingsActivity) host;
                String key = (String) target;
                Map oldFlags = groupSettingsActivity.getPermsMap();
                boolean flag = this.flag;
                // Flip the flag locally first; the old map is kept to roll back on failure
                groupSettingsActivity.setPermsMap(MapsKt.plus(oldFlags, new Pair(key, !flag)));
                // Redraws with the flipped value before any network work starts; for example, flag
                // true for a key stores false in the map.
                groupSettingsActivity.reload();
                // The coroutine gets the original flag rather than the flipped one, and the
                // DeferredAction carries oldFlags.
                groupSettingsActivity.launchAction(
                    new DeferredAction(groupSettingsActivity, 2, oldFlags),
                    new ModerationActionCoroutine(groupSettingsActivity, key, flag, null, 0));
                return unit;
            default:
                ThreadActivity activity = (ThreadActivity) host;
                Message message = (Message) target;
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                // Variant 4 of ModerationActionCoroutine receives the message and the flag
                // unchanged.
                activity.runAction(new ModerationActionCoroutine(activity, message, this.flag, null, 4));
                return unit;
        }
    }
}
