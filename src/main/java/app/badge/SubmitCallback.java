/*
 * Color callback that applies a received color string through MessageUi.applyFolderChange, or
 * returns without effect while lockedState is true. It passes the key holder, valueState, input,
 * lockedState and the captured views, then the color, the current valueState value and true. This
 * is the same call InputClickListener makes for typed hex text, except that the string is passed
 * as received, without normalizeHex. Both flags are shared references, so each invocation reads
 * their current values.
 */
package app.badge;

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
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SubmitCallback implements Function1 {
    public final Ref.BooleanRef lockedState;
    public final Ref.BooleanRef valueState;
    public final Ref.ObjectRef key;
    public final EditText input;
    public final TextView label;
    public final AppCompatActivity host;
    public final ImageView icon;
    /**
     * Forwarded unchanged to applyFolderChange; this class does not branch on it.
     */
    public final int mode;
    public final CheckBox checkBox;
    public final LinearLayout container;
    public final ArrayList rows;
    public final HueSlider picker;
    public final MaterialButton button;
    public final float scale;
    public final BottomSheetDialog callbacks;

    public SubmitCallback(EditText input, Ref.BooleanRef lockedState, Ref.BooleanRef valueState, Ref.ObjectRef key, TextView label, AppCompatActivity host, ImageView icon, int mode, CheckBox checkBox, LinearLayout container, ArrayList rows, HueSlider picker, MaterialButton button, float scale, BottomSheetDialog callbacks) {
        this.lockedState = lockedState;
        this.valueState = valueState;
        this.key = key;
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

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "c");
        Ref.BooleanRef booleanRef = this.lockedState;
        // The lock check comes first, so nothing is passed on while the flag is set.
        if (booleanRef.element) {
            return Unit.INSTANCE;
        }
        Ref.BooleanRef booleanRef2 = this.valueState;
        boolean z = booleanRef2.element;
        // lockedState itself is handed on, so applyFolderChange receives the same flag object this
        // check reads.
        MessageUi.applyFolderChange(this.key, booleanRef2, this.input, booleanRef, this.label, this.host, this.icon, this.mode, this.checkBox, this.container, this.rows, this.picker, this.button, this.scale, this.callbacks, str, z, true);
        return Unit.INSTANCE;
    }
}
