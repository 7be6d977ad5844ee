/*
 * Shows an info dialog for a fixed color when the view is clicked, with the color written as a
 * six-digit lowercase hex string and label passed along to the dialog.
 */
package common;

import android.content.Context;
import android.view.View;

import helpers.MessageUi;

import java.util.Arrays;

public final class CopyHexClickListener implements View.OnClickListener {

    public final Context context;
    public final int color;
    public final String label;

    public CopyHexClickListener(int color, Context context, String label) {
        this.context = context;
        this.color = color;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        // Masking keeps the RGB bytes and drops alpha, so 0xFF3B9EFF becomes 0x3B9EFF and formats
        // as "#3b9eff"; %06x pads smaller values with leading zeros.
        int rgb = 0xffffff & this.color;
        Object[] formatArgs = new Object[1];
        formatArgs[0] = Integer.valueOf(rgb);
        String format = String.format("#%06x", Arrays.copyOf(formatArgs, 1));
        Context context = this.context;
        String string = context.getString(2131755143);
        MessageUi.showInfoDialog(context, format, 2131165464, null, this.label, 2131755142, false, string);
    }

}
