/*
 * Passes a search query and the grid's views, cell size, sheet and handler straight on to
 * q3.ViewHelpers.populateGrid, doing nothing before or after that call.
 */
package app.util;

import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import chat.ThreadActivityHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Ref;

/** GIF search grid helper used in this package; see q3.ViewHelpers.populateGrid. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    /**
     * searchJob is a shared reference holder handed on as is.
     */
    public static void filterEmojiGrid(Ref.ObjectRef searchJob, AppCompatActivity activity, TextView status, GridLayout grid, int cellSize, BottomSheetDialog sheet, ThreadActivityHandler handler, String query) {
        q3.ViewHelpers.populateGrid(searchJob, activity, status, grid, cellSize, sheet, handler, query);
    }
}
