/*
 * Applies a hex color typed into a text field once the keyboard's done action fires: the text is
 * normalized, passed to the activity's applyHex, and the field is cleared.
 */
package app.badge;

import background.ActivityCompanion;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import common.ColorUtilKt;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;
import kotlin.text.Regex;

public final class ColorInputListener implements TextView.OnEditorActionListener {
    public ColorInputListener(EditText editText, ProfileBackgroundActivity profileBackgroundActivity) {
        this.input = editText;
        this.activity = profileBackgroundActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent event) {
        // 6 is the IME "done" action
        if (i == 6) {
            ActivityCompanion companion = ProfileBackgroundActivity.Companion;
            Regex pattern = ColorUtilKt.HEX_COLOR_PATTERN;
            // normalizeHex returns null for text it rejects. Then nothing is applied, and the
            // typed text stays in the field so it can be corrected.
            String hex = ColorUtilKt.normalizeHex(this.input.getText().toString());
            if (hex != null) {
                this.activity.applyHex(hex);
                this.input.setText("");
            }
        } else {
            ActivityCompanion companion = ProfileBackgroundActivity.Companion;
        }
        // Returning false leaves the action unconsumed, so the editor's default handling for it
        // still runs.
        return false;
    }

    public final EditText input;
    public final ProfileBackgroundActivity activity;
}
