/*
 * Click handler that applies a fixed string through MessageUi.applyFolderChange, or ignores the
 * click while lockedState is true. It makes the same call as SubmitCallback, but the value comes
 * from the constructor instead of from the caller. valueHolder goes in the first argument
 * position. The current valueState value is read at click time and passed along with true as the
 * last argument.
 */
package app.badge;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ui.MessageUi;
import kotlin.jvm.internal.Ref;

public final class SubmitClickListener implements View.OnClickListener {
    public final Ref.BooleanRef lockedState;
    /**
     * Sent on every click in the position where SubmitCallback passes its color string.
     */
    public final String key;
    public final Ref.BooleanRef valueState;
    /**
     * Passed as applyFolderChange's first argument; this class never reads it.
     */
    public final Ref.ObjectRef valueHolder;
    public final EditText input;
    public final TextView label;
    public final AppCompatActivity host;
    public final ImageView icon;
    /**
     * Forwarded unchanged; this class does not branch on it.
     */
    public final int mode;
    public final CheckBox checkBox;
    public final LinearLayout container;
    public final ArrayList rows;
    public final HueSlider picker;
    public final MaterialButton button;
    public final float scale;
    public final BottomSheetDialog callbacks;

    public SubmitClickListener(Ref.BooleanRef lockedState, String key, Ref.BooleanRef valueState, Ref.ObjectRef valueHolder, EditText input, TextView label, AppCompatActivity host, ImageView icon, int mode, CheckBox checkBox, LinearLayout container, ArrayList rows, HueSlider picker, MaterialButton button, float scale, BottomSheetDialog callbacks) {
        this.lockedState = lockedState;
        this.key = key;
        this.valueState = valueState;
        this.valueHolder = valueHolder;
        this.input = input;
        this.label = label;
        this.host = host;
        this.icon = icon;
        this.mode = mode;
        this.checkBox = checkBox;
        this.container = container;
        this.rows = rows;
        this.picker = picker;
        this.button = button;
        this.scale = scale;
        this.callbacks = callbacks;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Ref.BooleanRef booleanRef = this.lockedState;
        // Locked: the click is ignored.
        if (booleanRef.element) {
            return;
        }
        Ref.BooleanRef booleanRef2 = this.valueState;
        boolean z = booleanRef2.element;
        MessageUi.applyFolderChange(this.valueHolder, booleanRef2, this.input, booleanRef, this.label, this.host, this.icon, this.mode, this.checkBox, this.container, this.rows, this.picker, this.button, this.scale, this.callbacks, this.key, z, true);
    }
}
