/*
 * Holds one File, which may be null.
 */
package app.media;

import java.io.File;

public final class FileSource {
    public final File file;

    public FileSource(File file) {
        this.file = file;
    }
}
