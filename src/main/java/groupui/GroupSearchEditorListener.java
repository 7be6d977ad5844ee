/*
 * Handles any editor action on a text field, whatever its id or key event, by asking the group
 * settings activity to add a stop word using the list and settings captured at construction.
 */
package groupui;

import android.view.KeyEvent;
import android.widget.TextView;

import app.velvilin.lite.api.GroupSettings;
import app.velvilin.lite.ui.group.GroupSettingsActivity;

import java.util.List;

public final /* synthetic */ class GroupSearchEditorListener implements TextView.OnEditorActionListener {
    public final /* synthetic */ List items;
    public final /* synthetic */ GroupSettingsActivity activity;
    public final /* synthetic */ GroupSettings settings;

    public /* synthetic */ GroupSearchEditorListener(List items, GroupSettingsActivity activity, GroupSettings settings) {
        this.items = items;
        this.activity = activity;
        this.settings = settings;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        GroupSettingsActivity groupSettingsActivity = this.activity;
        GroupSettings groupSettings = this.settings;
        groupSettingsActivity.addStopWord(this.items, groupSettings);
        // Returning true marks the action as consumed, so the field's default handling for that
        // key does not also run.
        return true;
    }
}
