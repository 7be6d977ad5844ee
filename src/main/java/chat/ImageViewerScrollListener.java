/*
 * Scroll listener for the image viewer's list. Once scrolling comes to rest, it finds the first
 * item that is fully visible and passes that position, with the binding and item list, to
 * ImageViewerActivity.updateCounter.
 */
package chat;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.velvilin.lite.ui.thread.ImageViewerActivity;

import binding.InviteItemBinding;

import java.util.List;

public final class ImageViewerScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final InviteItemBinding viewer;
    public final List items;

    public ImageViewerScrollListener(LinearLayoutManager layoutManager, InviteItemBinding inviteItemBinding, List list) {
        this.layoutManager = layoutManager;
        this.viewer = inviteItemBinding;
        this.items = list;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 0 is idle, so the counter changes once per settled scroll rather than on every
        // frame of motion.
        if (newState == 0) {
            LinearLayoutManager linearLayoutManager = this.layoutManager;
            // First completely visible item
            int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            // No fully visible item, as when the view stops between two pages, gives -1; this is
            // clamped to 0 so the counter never gets a negative index.
            if (position < 0) {
                position = 0;
            }
            ImageViewerActivity.updateCounter(this.viewer, this.items, position);
        }
    }
}
