/*
 * Builds and shows an AlertDialog holding a single-line text field, an optional list of
 * suggestions, and OK and Cancel buttons; the dialog is returned already shown.
 */
package prompts;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** A one-field text prompt. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    /**
     * Asks for a text, starting from initial; each suggestion is offered as a choice that fills the
     * field. OK hands the trimmed text to onSubmit.
     */
    public static AlertDialog showTextDialog(Context context, String initial, List<String> suggestions, Function1<String, ?> onSubmit) {
        // 20 dp in pixels; the top padding is half of it, so at density 2 the sides get 40 px and
        // the top 20 px.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        EditText input = new EditText(context);
        input.setSingleLine();
        input.setText(initial);
        // The cursor starts at the end so typing continues the initial text.
        input.setSelection(input.getText().length());
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(padding, padding / 2, padding, 0);
        layout.addView(input, new LinearLayout.LayoutParams(-1, -2));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onSubmit.invoke(input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null);
        if (!suggestions.isEmpty()) {
            // Items get no listener here; a tap is handled on the created dialog's list view
            // instead, which avoids the builder's dismiss-on-click so the dialog stays open.
            builder.setItems(suggestions.toArray(new CharSequence[0]), null);
        }
        AlertDialog dialog = builder.create();
        // Without suggestions no list was set, so there is no list view to attach a listener to.
        if (!suggestions.isEmpty()) {
            dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
                input.setText(suggestions.get(position));
                input.setSelection(input.getText().length());
            });
        }
        dialog.show();
        return dialog;
    }
}
