package app.message;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.badge.HueSlider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/** Badge colour picker step used in this package; see app.ui.MessageUi. */
public final class MessageUi {
    private MessageUi() {
    }

    public static void applyFolderChange(Ref.ObjectRef color, Ref.BooleanRef hidden, EditText input, Ref.BooleanRef busy, TextView errorView, AppCompatActivity activity, ImageView badge, int level, CheckBox hideBox, LinearLayout list, ArrayList swatches, HueSlider slider, MaterialButton applyButton, float density, BottomSheetDialog sheet, String newColor, boolean newHidden, boolean colorMode) {
        app.ui.MessageUi.applyFolderChange(color, hidden, input, busy, errorView, activity, badge, level, hideBox, list, swatches, slider, applyButton, density, sheet, newColor, newHidden, colorMode);
    }
}
