/*
 * When the keyboard's done action fires on a hex colour field, the typed text is normalized and,
 * if it is accepted, passed to MessageUi.applyFolderChange together with every view, holder and
 * setting captured here. The listener has no logic beyond that check. The Ref holders are shared
 * by reference, so any value applyFolderChange writes into them is seen by all other code holding
 * the same holders.
 */
package app.badge;

import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.ColorUtilKt;
import app.message.MessageUi;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    /**
     * Every argument is stored as given and nothing is copied, so the views and the items list
     * stay owned by the caller.
     */
    public EditorDoneListener(EditText input, Ref.BooleanRef draft, Ref.BooleanRef original, Ref.ObjectRef current, TextView textView, androidx.appcompat.app.AppCompatActivity watcherState, ImageView imageView, int mode, CheckBox checkBox, LinearLayout layout, ArrayList items, HueSlider adapter, MaterialButton actionButton, float scale, BottomSheetDialog binding) {
        this.input = input;
        this.draft = draft;
        this.original = original;
        this.current = current;
        this.textView = textView;
        this.watcherState = watcherState;
        this.imageView = imageView;
        this.mode = mode;
        this.checkBox = checkBox;
        this.layout = layout;
        this.items = items;
        this.adapter = adapter;
        this.actionButton = actionButton;
        this.scale = scale;
        this.binding = binding;
    }

    public final EditText input;

    public final Ref.BooleanRef draft;

    public final Ref.BooleanRef original;

    public final Ref.ObjectRef current;

    public final TextView textView;

    public final androidx.appcompat.app.AppCompatActivity watcherState;

    public final ImageView imageView;

    public final int mode;

    public final CheckBox checkBox;

    public final LinearLayout layout;

    public final ArrayList items;

    public final HueSlider adapter;

    public final MaterialButton actionButton;

    public final float scale;

    public final BottomSheetDialog binding;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 6 is the IME "done" action
        if (actionId == 6) {
            EditText input = this.input;
            // A null result from normalizeHex marks the text as unusable, and in that case nothing
            // is applied.
            String hex = ColorUtilKt.normalizeHex(input.getText().toString());
            if (hex != null) {
                // draft.element is read at the moment of the key press, not at construction, and
                // it is passed alongside the holder itself.
                MessageUi.applyFolderChange(this.current, this.draft, input, this.original, this.textView, this.watcherState, this.imageView, this.mode, this.checkBox, this.layout, this.items, this.adapter, this.actionButton, this.scale, this.binding, hex, this.draft.element, true);
            }
        }
        // Returning false on every path, done included, reports the action as unhandled, so the
        // editor's default handling for the action still runs.
        return false;
    }
}
