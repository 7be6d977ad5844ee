/*
 * Click handler that routes three kinds of clicks to MessageUi.applyFolderChange, all sharing the
 * same Ref holders and views. The constructor fixes the behavior: the one starting with EditText
 * sets mode 2, the one with CheckBox fourth sets mode 1, and the one with EditText fourth sets
 * mode 0. Reordering constructor arguments therefore changes the mode with no compile error.
 * Because first, second and key are shared references, onClick reads their values at click time.
 * While first is true nothing is applied.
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
import common.ColorUtilKt;
import app.ui.MessageUi;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;

public final class InputClickListener implements View.OnClickListener {
    /**
     * 0, 1 or 2, set only by the constructor; it selects the branch in onClick.
     */
    public final int mode;
    public final EditText input;
    /**
     * Shared flag. When true, onClick applies nothing; mode 1 sets the check box instead.
     */
    public final Ref.BooleanRef first;
    public final Ref.BooleanRef second;
    public final Ref.ObjectRef key;
    public final TextView label;
    public final AppCompatActivity host;
    public final ImageView icon;
    public final int style;
    public final CheckBox checkBox;
    public final LinearLayout container;
    public final ArrayList rows;
    public final HueSlider picker;
    public final MaterialButton button;
    public final float scale;
    public final BottomSheetDialog callbacks;

    /**
     * Mode 2 constructor, told apart by EditText coming first.
     */
    public InputClickListener(EditText input, Ref.BooleanRef first, Ref.BooleanRef second, Ref.ObjectRef key, TextView label, AppCompatActivity host, ImageView icon, int style, CheckBox checkBox, LinearLayout container, ArrayList rows, HueSlider picker, MaterialButton button, float scale, BottomSheetDialog callbacks) {
        this.mode = 2;
        this.input = input;
        this.first = first;
        this.second = second;
        this.key = key;
        this.label = label;
        this.host = host;
        this.icon = icon;
        this.style = style;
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
        // 0: toggle via row, 1: toggle via check box, other: apply typed hex color
        switch (this.mode) {
            case 0: {
                Ref.BooleanRef booleanRef = this.first;
                // Passes the key's current value and the inverse of second, with false as the last
                // argument.
                if (!booleanRef.element) {
                    Ref.ObjectRef ref = this.key;
                    String str = (String) ref.element;
                    Ref.BooleanRef booleanRef2 = this.second;
                    boolean z = !booleanRef2.element;
                    MessageUi.applyFolderChange(ref, booleanRef2, this.input, booleanRef, this.label, this.host, this.icon, this.style, this.checkBox, this.container, this.rows, this.picker, this.button, this.scale, this.callbacks, str, z, false);
                }
                return;
            }
            case 1: {
                Ref.BooleanRef booleanRef = this.first;
                boolean z3 = booleanRef.element;
                Ref.BooleanRef booleanRef2 = this.second;
                CheckBox box = this.checkBox;
                // While first is true, the box's checked state is set to the inverse of second
                // instead of calling applyFolderChange.
                if (!z3) {
                    Ref.ObjectRef ref = this.key;
                    String str = (String) ref.element;
                    boolean z = !booleanRef2.element;
                    MessageUi.applyFolderChange(ref, booleanRef2, this.input, booleanRef, this.label, this.host, this.icon, this.style, box, this.container, this.rows, this.picker, this.button, this.scale, this.callbacks, str, z, false);
                } else {
                    box.setChecked(!booleanRef2.element);
                }
                return;
            }
            default: {
                Regex hexPattern = ColorUtilKt.HEX_COLOR_PATTERN;
                EditText editText = this.input;
                // When normalizeHex returns null, the click ends with no change.
                String str = ColorUtilKt.normalizeHex(editText.getText().toString());
                if (str != null) {
                    Ref.BooleanRef booleanRef = this.first;
                    if (!booleanRef.element) {
                        Ref.BooleanRef booleanRef2 = this.second;
                        boolean z = booleanRef2.element;
                        // Unlike the toggles, the normalized text takes the place of the key
                        // value. second is passed unchanged, with true as the last argument, the
                        // same call SubmitCallback makes for a color it receives.
                        MessageUi.applyFolderChange(this.key, booleanRef2, editText, booleanRef, this.label, this.host, this.icon, this.style, this.checkBox, this.container, this.rows, this.picker, this.button, this.scale, this.callbacks, str, z, true);
                    }
                }
                return;
            }
        }
    }

    /**
     * Mode 1 constructor: CheckBox comes fourth.
     */
    public InputClickListener(Ref.BooleanRef first, Ref.ObjectRef key, Ref.BooleanRef second, CheckBox checkBox, EditText input, TextView label, AppCompatActivity host, ImageView icon, int style, LinearLayout container, ArrayList rows, HueSlider picker, MaterialButton button, float scale, BottomSheetDialog callbacks) {
        this.mode = 1;
        this.first = first;
        this.key = key;
        this.second = second;
        this.checkBox = checkBox;
        this.input = input;
        this.label = label;
        this.host = host;
        this.icon = icon;
        this.style = style;
        this.container = container;
        this.rows = rows;
        this.picker = picker;
        this.button = button;
        this.scale = scale;
        this.callbacks = callbacks;
    }

    /**
     * Mode 0 constructor: the same types as mode 1, but with EditText fourth and CheckBox ninth.
     */
    public InputClickListener(Ref.BooleanRef first, Ref.ObjectRef key, Ref.BooleanRef second, EditText input, TextView label, AppCompatActivity host, ImageView icon, int style, CheckBox checkBox, LinearLayout container, ArrayList rows, HueSlider picker, MaterialButton button, float scale, BottomSheetDialog callbacks) {
        this.mode = 0;
        this.first = first;
        this.key = key;
        this.second = second;
        this.input = input;
        this.label = label;
        this.host = host;
        this.icon = icon;
        this.style = style;
        this.checkBox = checkBox;
        this.container = container;
        this.rows = rows;
        this.picker = picker;
        this.button = button;
        this.scale = scale;
        this.callbacks = callbacks;
    }
}
