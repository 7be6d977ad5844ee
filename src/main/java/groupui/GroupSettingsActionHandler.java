/*
 * Maps an option number from the group settings screen to its effect when invoked. Options 0 and 1
 * return a Units value built from three localized strings, for the pin and archive prompts.
 * Options 2 and 4 open the welcome editor and the stats screen for the current conversation.
 * Option 3 passes a sticker pack picker coroutine to launchAction, and any other option calls
 * loadData. Only options 0 and 1 return something other than the Unit value.
 */
package groupui;

import android.content.Intent;

import app.velvilin.lite.R;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.group.GroupStatsActivity;
import app.velvilin.lite.ui.group.WelcomeEditorActivity;
import kotlin.jvm.functions.Function0;

public final class GroupSettingsActionHandler implements Function0 {
    public final int option;
    public final GroupSettingsActivity activity;

    public GroupSettingsActionHandler(int option, GroupSettingsActivity groupSettingsActivity) {
        this.option = option;
        this.activity = groupSettingsActivity;
    }

    @Override
    public final Object invoke() {
        int optionId = this.option;
        kotlin.Unit unit = X3.v_2.a;
        GroupSettingsActivity groupSettingsActivity = this.activity;
        switch (optionId) {
            case 0:
                GroupSettingsCompanion companion = GroupSettingsActivity.Companion;
                String string = groupSettingsActivity.getString(R.string.group_pin_action);
                l4.h_2.d(string, "getString(...)");
                String string2 = groupSettingsActivity.getString(R.string.group_pin_desc);
                l4.h_2.d(string2, "getString(...)");
                String string3 = groupSettingsActivity.getString(R.string.group_remove);
                l4.h_2.d(string3, "getString(...)");
                // The pin prompt leaves the first slot null and fills the next three. The archive
                // prompt instead fills the first three and leaves the fourth null, and the
                // trailing ints differ as well.
                return new Units(null, string, string2, string3, 1);
            case 1:
                GroupSettingsCompanion companion2 = GroupSettingsActivity.Companion;
                String string4 = groupSettingsActivity.getString(R.string.group_archive_action);
                l4.h_2.d(string4, "getString(...)");
                String string5 = groupSettingsActivity.getString(R.string.group_archive_desc);
                l4.h_2.d(string5, "getString(...)");
                String string6 = groupSettingsActivity.getString(R.string.menu_archive);
                l4.h_2.d(string6, "getString(...)");
                return new Units(string4, string5, string6, null, 8);
            case 2:
                GroupSettingsCompanion companion3 = GroupSettingsActivity.Companion;
                WelcomeEditorCompanion companion4 = WelcomeEditorActivity.Companion;
                int chatId = groupSettingsActivity.getConversationId();
                companion4.getClass();
                // Both screens get the id under the key conversationId, so the target activities
                // must read that same extra name.
                Intent putExtra = new Intent(groupSettingsActivity, (Class<?>) WelcomeEditorActivity.class).putExtra("conversationId", chatId);
                l4.h_2.d(putExtra, "putExtra(...)");
                groupSettingsActivity.startActivity(putExtra);
                return unit;
            case 3:
                GroupSettingsCompanion companion5 = GroupSettingsActivity.Companion;
                // launchAction gets null as its first argument here, where the permission toggle
                // passes a DeferredAction.
                groupSettingsActivity.launchAction(null, new StickerPackPickerCoroutine(groupSettingsActivity, null, 0));
                return unit;
            case 4:
                GroupSettingsCompanion companion6 = GroupSettingsActivity.Companion;
                GroupStatsCompanion companion7 = GroupStatsActivity.Companion;
                int chatId2 = groupSettingsActivity.getConversationId();
                companion7.getClass();
                Intent putExtra2 = new Intent(groupSettingsActivity, (Class<?>) GroupStatsActivity.class).putExtra("conversationId", chatId2);
                l4.h_2.d(putExtra2, "putExtra(...)");
                groupSettingsActivity.startActivity(putExtra2);
                return unit;
            default:
                GroupSettingsCompanion companion8 = GroupSettingsActivity.Companion;
                // Any option outside 0 to 4 falls through to loadData.
                groupSettingsActivity.loadData();
                return unit;
        }
    }
}
