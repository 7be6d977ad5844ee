package diskcache;

import okio.FileSystem;
import okio.Path;

/**
 * The renamer's name, in this package, for coil's DiskLruCache as seen by the Entry and Snapshot
 * copies R8 split out of coil.disk.DiskLruCache. coil keeps these members private, so the copies
 * are tied to this owner type holding just what they use; the app's image cache is coil's own.
 */
public abstract class Analytics {
    public Path directory;
    public FileSystem journalFileSystem;

    public abstract boolean removeEntry(Entry entry);
}
