/*
 * Long-press handler for a ClickableRow. It wraps the activity, the sticker picker dialog, the GIF
 * search state and the pressed view in a UiUpdater, then passes that to the row's action.
 */
package chat;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import gifs.GifSearchState;
import app.badge.UiUpdater;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final ClickableRow row;

    public final AppCompatActivity activity;

    public final BottomSheetDialog stickerPicker;

    public final GifSearchState gifSearch;

    public ItemLongClickListener(ClickableRow row, AppCompatActivity activity, BottomSheetDialog stickerPicker, GifSearchState gifSearch) {
        this.row = row;
        this.activity = activity;
        this.stickerPicker = stickerPicker;
        this.gifSearch = gifSearch;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.row.action.invoke(new UiUpdater(this.activity, this.stickerPicker, this.gifSearch, view, 2));
        // Returning true marks the long press as consumed, so the view does not also deliver a
        // click for it.
        return true;
    }
}
