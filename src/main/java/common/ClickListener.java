/*
 * Adapts a Kotlin no-argument function to a view click listener, so each click runs the stored
 * callback. The mode is stored alongside the callback and selects a switch branch. Every branch,
 * including the default, ends by invoking the same callback, so any mode value gives the same
 * click result.
 */
package common;

import android.view.View;

import contacts.NewChatCompanion;
import background.ActivityCompanion;
import app.velvilin.lite.ui.HeaderBar;
import app.velvilin.lite.ui.people.NewChatActivity;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;
import kotlin.jvm.functions.Function0;

public final class ClickListener implements View.OnClickListener {
    /**
     * Only picks the switch branch in onClick; values outside 0 to 13 fall to the default branch.
     */
    public final int mode;
    public final Function0 callback;

    public ClickListener(Function0 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int currentMode = this.mode;
        Function0 action = this.callback;
        switch (currentMode) {
            case 0: {
                action.invoke();
                break;
            }
            case 1: {
                action.invoke();
                break;
            }
            case 2: {
                action.invoke();
                break;
            }
            case 3: {
                action.invoke();
                break;
            }
            case 4:
                action.invoke();
                break;
            case 5:
                action.invoke();
                break;
            case 6:
                action.invoke();
                break;
            case 7:
                action.invoke();
                break;
            case 8:
                action.invoke();
                break;
            case 9:
                action.invoke();
                break;
            case 10:
                action.invoke();
                break;
            case 11: {
                NewChatCompanion newChatCompanion = NewChatActivity.Companion;
                action.invoke();
                break;
            }
            case 12: {
                ActivityCompanion profileBackgroundCompanion = ProfileBackgroundActivity.Companion;
                action.invoke();
                break;
            }
            case 13:
                action.invoke();
                break;
            default:
                action.invoke();
                break;
        }
    }
}
