/*
 * Gives this package a static bindDialog that hands its five arguments unchanged to
 * app.helpers.ViewHelpers.applySticker; the private constructor keeps the class from being
 * instantiated.
 */
package app.velvilin.lite.ui.helpers;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Ref;

/** Status-sticker helper used in this package; see app.helpers.ViewHelpers. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    public static void bindDialog(Ref.BooleanRef busy, TextView errorView, AppCompatActivity activity, BottomSheetDialog sheet, Long stickerId) {
        app.helpers.ViewHelpers.applySticker(busy, errorView, activity, sheet, stickerId);
    }
}
