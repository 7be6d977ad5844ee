/*
 * Holds the state of one key in the disk cache: two clean file paths, two ".tmp" dirty paths,
 * their lengths, the active editor and the count of open snapshots. snapshot() hands out a
 * Snapshot only when the entry is readable, has no editor and is not flagged writable, and only
 * while every clean file exists. Each Snapshot adds one to lockingSourceCount, and Snapshot.close
 * takes it back off.
 */
package diskcache;

import coil.disk.DiskLruCache.Editor;

import okio.Path;

import java.io.IOException;
import java.util.ArrayList;

public final class Entry {
    public final String key;
    public final long[] lengths;
    public Editor currentEditor;
    /**
     * Number of open snapshots; snapshot() raises it and Snapshot.close lowers it.
     */
    public int lockingSourceCount;
    public final Analytics cache;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public boolean readable;
    public boolean writable;

    public Entry(Analytics cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        // For key "abc" this builds "abc.0" and "abc.1" as clean files and "abc.0.tmp" and
        // "abc.1.tmp" as dirty files. setLength trims the name back to "abc." before each index.
        StringBuilder fileBuilder = new StringBuilder(key);
        fileBuilder.append('.');
        int truncateTo = fileBuilder.length();
        int i = 0;
        while (i < 2) {
            fileBuilder.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(fileBuilder.toString()));
            fileBuilder.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(fileBuilder.toString()));
            fileBuilder.setLength(truncateTo);
            i++;
        }
    }

    public final Snapshot snapshot() throws IOException {
        // Returns null if the entry is unreadable, is being edited, or is flagged writable.
        if (!this.readable || this.currentEditor != null || this.writable) {
            return null;
        }
        ArrayList files = this.cleanFiles;
        int size = files.size();
        for (int i = 0; i < size; i++) {
            Path file = (Path) files.get(i);
            if (!this.cache.journalFileSystem.exists(file)) {
                // A missing clean file makes the entry unusable.
                try {
                    this.cache.removeEntry(this);
                } catch (Exception e) {
                    // removeEntry may throw an IOException it does not declare.
                    if (!(e instanceof IOException)) {
                        // Only IOException is swallowed; either way no snapshot is returned.
                        throw e;
                    }
                }
                return null;
            }
        }
        this.lockingSourceCount += 1;
        return new Snapshot(this.cache, this);
    }

}
