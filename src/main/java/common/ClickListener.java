package common;

import android.view.View;

import T0.NewChatCompanion;
import U0.ProfileBackgroundCompanion;
import app.velvilin.lite.ui.HeaderBar;
import app.velvilin.lite.ui.people.NewChatActivity;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;

/**
 * Every mode just runs callback once. mode only separates call sites and never changes what
 * happens.
 */
public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final k4.a_2 callback;

    public ClickListener(k4.a_2 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int currentMode = this.mode;
        k4.a_2 action = this.callback;
        switch (currentMode) {
            case 0: {
                int style = HeaderBar.DEFAULT_STYLE;
                action.a();
                break;
            }
            case 1: {
                int style = HeaderBar.DEFAULT_STYLE;
                action.a();
                break;
            }
            case 2: {
                int style = HeaderBar.DEFAULT_STYLE;
                action.a();
                break;
            }
            case 3: {
                int style = HeaderBar.DEFAULT_STYLE;
                action.a();
                break;
            }
            case 4:
                action.a();
                break;
            case 5:
                action.a();
                break;
            case 6:
                action.a();
                break;
            case 7:
                action.a();
                break;
            case 8:
                action.a();
                break;
            case 9:
                action.a();
                break;
            case 10:
                action.a();
                break;
            case 11: {
                NewChatCompanion newChatCompanion = NewChatActivity.Companion;
                action.a();
                break;
            }
            case 12: {
                ProfileBackgroundCompanion profileBackgroundCompanion = ProfileBackgroundActivity.Companion;
                action.a();
                break;
            }
            case 13:
                action.a();
                break;
            default:
                action.a();
                break;
        }
    }
}
