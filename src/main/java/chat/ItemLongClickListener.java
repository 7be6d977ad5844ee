package chat;

import android.view.View;

import base.ActivityContext;
import gifs.GifSearchState;
import picker.StickerPicker;
import app.badge.UiUpdater;

/**
 * Long-press handler that passes the row's action a UiUpdater in mode 2, built from the pressed
 * view.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final ClickableRow row;

    public final ActivityContext activity;

    public final StickerPicker stickerPicker;

    public final GifSearchState gifSearch;

    public ItemLongClickListener(ClickableRow row, ActivityContext activity, StickerPicker stickerPicker, GifSearchState gifSearch) {
        this.row = row;
        this.activity = activity;
        this.stickerPicker = stickerPicker;
        this.gifSearch = gifSearch;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.row.action.k(new UiUpdater(this.activity, this.stickerPicker, this.gifSearch, view, 2));
        // Returning true consumes the long press, so Android does not also deliver a click.
        return true;
    }
}
