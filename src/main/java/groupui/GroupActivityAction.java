/*
 * Wraps one of several GroupActivity actions in a no-argument callback, and the integer code given
 * at construction picks the branch that invoke runs. Codes 0 to 6 close the screen, start change
 * jobs through applyChange, open the avatar picker, read the conversation id extra or save the
 * conversation. Any other code opens the group settings screen for the current chat id.
 */
package groupui;

import android.content.Intent;

import app.velvilin.lite.ui.group.GroupActivity;
import app.velvilin.lite.ui.group.GroupSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import avatar.AvatarPicker;

public final class GroupActivityAction implements Function0 {
    public final int action;
    public final GroupActivity activity;

    public GroupActivityAction(GroupActivity groupActivity, int i) {
        this.action = i;
        this.activity = groupActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        GroupActivity groupActivity = this.activity;
        switch (i) {
            case 0:
                GroupActivityCompanion groupActivityCompanion = GroupActivity.Companion;
                groupActivity.finish();
                break;
            case 1:
                // Codes 1 and 2 build the same job type and differ only in its last argument (0 or
                // 1).
                groupActivity.applyChange(new GroupExitCoroutine(groupActivity, null, 0));
                break;
            case 2:
                groupActivity.applyChange(new GroupExitCoroutine(groupActivity, null, 1));
                break;
            case 3:
                // menuHelper has to be assigned before code 3 runs. If it is null, the Kotlin
                // intrinsic throws the uninitialized-property exception, so the throw null after
                // it is never reached.
                AvatarPicker avatarPicker = groupActivity.menuHelper;

                if (avatarPicker != null) {
                    avatarPicker.open();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("avatarPicker");
                    throw null;
                }
                break;

            case 4:
                groupActivity.applyChange(new GroupConversationUpdate(groupActivity, null, 0));
                break;
            case 5:
                // This is the only branch that does not return Unit. It returns the conversationId
                // extra as a boxed int, or 0 when the intent has no such extra.
                return groupActivity.getIntent().getIntExtra("conversationId", 0);
            case 6:
                groupActivity.saveConversation();
                break;
            default:
                // Every code outside 0 to 6, for example 7 or -1, ends up here and opens the
                // settings screen with the chat id stored under conversationId.
                GroupSettingsCompanion groupSettingsCompanion = GroupSettingsActivity.Companion;
                int chatId = groupActivity.getChatId();
                groupSettingsCompanion.getClass();
                Intent joinCreateIntent = new Intent(groupActivity, GroupSettingsActivity.class).putExtra("conversationId", chatId);
                Intrinsics.checkNotNullExpressionValue(joinCreateIntent, "putExtra(...)");
                groupActivity.startActivity(joinCreateIntent);
                break;
        }
        return unit;
    }
}
