package chat;

import app.velvilin.lite.ui.thread.GalleryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Selection callback of the gallery's filter groups: kind 0 sets the media type filter, any other
 * kind the sent/received filter. Either change reloads the grid from its first page.
 */
public final class GalleryFilterListener implements Function1 {
    public final GalleryActivity activity;
    public final int conversationId;
    public final int kind;

    public GalleryFilterListener(GalleryActivity activity, int conversationId, int kind) {
        this.activity = activity;
        this.conversationId = conversationId;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object key) {
        if (this.kind == 0) {
            this.activity.mediaFilter = (String) key;
        } else {
            this.activity.directionFilter = (String) key;
        }
        this.activity.reload(this.conversationId);
        return Unit.INSTANCE;
    }
}
