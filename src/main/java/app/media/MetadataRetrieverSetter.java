/*
 * Kotlin one-argument function that points a MediaMetadataRetriever at the stored file's absolute
 * path and returns Unit.
 */
package app.media;

import android.media.MediaMetadataRetriever;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class MetadataRetrieverSetter implements Function1 {
    public final int type;
    public final java.io.File file;

    public MetadataRetrieverSetter(java.io.File file, int type) {
        this.type = type;
        this.file = file;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException if the argument is not a MediaMetadataRetriever.
        MediaMetadataRetriever metadataRetriever = (MediaMetadataRetriever) obj;
        // Every branch makes the same setDataSource call, so the type value does not change the
        // result.
        switch (this.type) {
            case 0:
                metadataRetriever.setDataSource(this.file.getAbsolutePath());
                break;
            case 1:
                metadataRetriever.setDataSource(this.file.getAbsolutePath());
                break;
            default:
                metadataRetriever.setDataSource(this.file.getAbsolutePath());
                break;
        }
        return Unit.INSTANCE;
    }
}
