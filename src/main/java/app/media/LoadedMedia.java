/*
 * Immutable holder for one loaded media item: the uri and thumb strings, which the constructor
 * rejects when null, plus a MediaKind that is stored unchecked.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class LoadedMedia {
    public final MediaKind type;
    public final String uri;
    public final String thumb;

    public LoadedMedia(String uri, MediaKind type, String thumb) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(thumb, "thumb");
        this.uri = uri;
        this.type = type;
        this.thumb = thumb;
    }
}
