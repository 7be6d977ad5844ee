/*
 * Immutable value holding a media entry's title, path and a nullable boxed duration.
 */
package app.media;

public final class MediaItem {
    public final String title;
    public final String path;
    public final Double duration;

    public MediaItem(Double duration, String mediaPath, String title) {
        this.path = mediaPath;
        this.title = title;
        this.duration = duration;
    }
}
