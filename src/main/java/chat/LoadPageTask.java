/*
 * Defers a gallery page load: invoking it calls fetchPage on the activity with the stored page and
 * false, and returns Unit as Function0 requires.
 */
package chat;

import app.velvilin.lite.ui.thread.GalleryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadPageTask implements Function0 {
    public final GalleryActivity activity;
    public final int page;

    public LoadPageTask(GalleryActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        activity.fetchPage(this.page, false);
        return Unit.INSTANCE;
    }
}
