/*
 * Holds encoded image bytes, which must be non-null, with an optional file and an optional
 * duration.
 */
package app.media;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class EncodedImage {
    public final byte[] bytes;
    public final File file;
    public final Double duration;

    public EncodedImage(byte[] bytes, File file, Double duration) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        this.bytes = bytes;
        this.file = file;
        this.duration = duration;
    }
}
