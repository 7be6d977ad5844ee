/*
 * Builds the app's standard Material alert dialogs and toasts. The confirm and input dialogs wire
 * their positive buttons to DialogButtonAction mode 0 and DialogButtonListener mode 0, which run
 * the caller's callback. The negative button has no listener, so it only dismisses.
 * ConfirmDialogListener indexes MUTE_DURATIONS with the tapped item position.
 */
package common;

import app.velvilin.lite.R;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function0;

public final class Dialogs {
    /**
     * Order matters: item positions 0 to 3 of the list dialog map to these values in
     * ConfirmDialogListener mode 0.
     */
    public static final List MUTE_DURATIONS = CollectionsKt.listOf(new Integer[]{3600, 28800, 172800, 0});

    public static void showConfirmDialog(Context context, String title, String message, String positiveLabel, boolean destructive, Function0 onConfirm) {
        l4.h_2.e(context, "context");
        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(context);
        alertBuilder.setTitle(title);
        alertBuilder.setMessage(message);
        DialogButtonAction dialogButtonAction = new DialogButtonAction(0, onConfirm);
        alertBuilder.setPositiveButton(positiveLabel, dialogButtonAction);
        alertBuilder.setNegativeButton(2131755269, null);
        androidx.appcompat.app.AlertDialog dialog = alertBuilder.show();
        // The button is recoloured after show() because the dialog's buttons exist only once it is
        // shown; getButton would return null earlier.
        if (destructive) {
            dialog.getButton(-1).setTextColor(W4.d_2.B(context, R.attr.colorError));
        }
    }

    public static void showInputDialog(Context context, String title, String hint, String text, int maxLength, String positiveLabel, Function1 onSubmit) {
        l4.h_2.e(context, "context");
        EditText editText = new EditText(context);
        editText.setText(text);
        editText.setHint(hint);
        editText.setSingleLine();
        // The filter caps typed and pasted input at maxLength characters. It applies to edits made
        // after it is set.
        editText.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Places the cursor after the prefilled text.
        editText.setSelection(editText.getText().length());
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131099800);
        FrameLayout frameLayout = new FrameLayout(context);
        int halfPadding = dimensionPixelSize / 2;
        // Side padding is one and a half times the dimension and top padding half of it, using
        // integer division. A 40 px dimension gives 60 left and right, 20 top and 0 bottom.
        frameLayout.setPadding(dimensionPixelSize + halfPadding, halfPadding, halfPadding + dimensionPixelSize, 0);
        frameLayout.addView(editText);
        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(context);
        alertBuilder.setTitle(title);
        alertBuilder.setView(frameLayout);
        // The listener holds the EditText itself so it can read the text at tap time.
        DialogButtonListener dialogButtonListener = new DialogButtonListener(onSubmit, 0, editText);
        alertBuilder.setPositiveButton(positiveLabel, dialogButtonListener);
        alertBuilder.setNegativeButton(2131755269, null);
        alertBuilder.show();
        // Focus is requested after show(), once the field is part of the dialog's window.
        editText.requestFocus();
    }

    public static void showToast(Context context, String text) {
        l4.h_2.e(context, "context");
        l4.h_2.e(text, "text");
        Toast.makeText(context, text, 1).show();
    }

    /** Reports text (an error message of a screen's task) the way the screens report API errors: a long toast. */
    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }
}
