/*
 * A click listener for one colour swatch. It holds the dialog's shared state and views, and on a
 * click it passes them all, along with this swatch's hex and the current hidden flag, to
 * MessageUi.applyFolderChange. It does nothing when busy is set.
 */
package app.badge;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.MessageUi;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * A colour swatch of the premium badge dialog: a tap picks its colour (null for no colour) and
 * saves it, keeping the hidden flag. Nothing happens while a save runs (busy).
 */
public final class ProfileActionCallbackSwatch implements View.OnClickListener {
    /**
     * A Ref box rather than a plain boolean, so any change made through the same Ref by another
     * holder is seen here at the next click.
     */
    public final Ref.BooleanRef busy;
    public final String hex;
    public final Ref.BooleanRef hidden;
    /**
     * Also a shared box; this listener never reads it and only passes it on.
     */
    public final Ref.ObjectRef color;
    public final EditText input;
    public final TextView error;
    public final AppCompatActivity activity;
    public final ImageView badge;
    public final int level;
    public final CheckBox hideBox;
    public final LinearLayout list;
    public final ArrayList swatches;
    public final HueSlider slider;
    public final MaterialButton applyButton;
    public final float density;
    public final BottomSheetDialog dialog;

    public ProfileActionCallbackSwatch(Ref.BooleanRef busy, String hex, Ref.BooleanRef hidden, Ref.ObjectRef color, EditText input,
            TextView error, AppCompatActivity activity, ImageView badge, int level, CheckBox hideBox, LinearLayout list,
            ArrayList swatches, HueSlider slider, MaterialButton applyButton, float density, BottomSheetDialog dialog) {
        this.busy = busy;
        // The colour this swatch stands for; the class comment gives null as the no-colour choice.
        this.hex = hex;
        this.hidden = hidden;
        this.color = color;
        this.input = input;
        this.error = error;
        this.activity = activity;
        this.badge = badge;
        this.level = level;
        this.hideBox = hideBox;
        this.list = list;
        this.swatches = swatches;
        this.slider = slider;
        this.applyButton = applyButton;
        this.density = density;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // While busy holds true, a tap returns with no effect, so repeated taps during a running
        // save start nothing new.
        if (busy.element) {
            return;
        }
        // hidden.element is read at click time, so the flag sent is whatever the box holds now,
        // not what it held when the listener was built. The final true is passed through as is.
        MessageUi.applyFolderChange(color, hidden, input, busy, error, activity, badge, level, hideBox, list, swatches, slider,
                applyButton, density, dialog, hex, hidden.element, true);
    }
}
