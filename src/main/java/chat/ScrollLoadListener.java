/*
 * Runs on every scroll change and measures how far the scroll view's first child extends below the
 * visible area. When that gap is small and a next cursor exists, it asks the activity for the
 * stored page.
 */
package chat;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import app.velvilin.lite.ui.thread.GalleryActivity;

import O3.AvatarPicker;

/** Loads the next gallery page once the scroll position comes within 400px of the content's end. */
public final class ScrollLoadListener implements ViewTreeObserver.OnScrollChangedListener {
    public final GalleryActivity activity;
    public final int page;

    public ScrollLoadListener(GalleryActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onScrollChanged() {
        AvatarPicker avatarPicker = activity.binding;

        View view = ((ScrollView) avatarPicker.scroll).getChildAt(0);

        if (view != null) {
            // Example: child bottom 2000, view height 800 and scrollY 850 leave 350 below, so a
            // fetch starts; a null nextCursor stops further requests.
            if (view.getBottom() - (((ScrollView) avatarPicker.scroll).getHeight() + ((ScrollView) avatarPicker.scroll).getScrollY()) < 400 && activity.nextCursor != null)
                activity.fetchPage(page, false);
        }
    }
}
