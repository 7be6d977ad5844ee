/*
 * Wraps an okio FileSystem and sends each operation to the delegate, with three changes. list
 * sorts its result. metadataOrNull returns a copy of the metadata when a symlink target is set.
 * sink first creates any missing parent directories. toString names this class and the delegate.
 */
package diskcache;

import okio.FileHandle;
import okio.FileMetadata;
import okio.FileSystem;
import okio.Path;
import okio.Sink;
import okio.Source;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

public final class ForwardingFileSystem extends okio.ForwardingFileSystem {
    public final FileSystem delegate;

    public ForwardingFileSystem(FileSystem delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public final Sink appendingSink(Path file, boolean mustExist) throws IOException {
        return this.delegate.appendingSink(file, mustExist);
    }

    @Override
    public final void atomicMove(Path source, Path target) throws IOException {
        this.delegate.atomicMove(source, target);
    }

    @Override
    public final List list(Path dir) throws IOException {
        // Copies the delegate's listing and sorts it by Path's natural order, so callers get a
        // stable order whatever order the delegate returns.
        Iterable paths = (Iterable) this.delegate.list(dir);
        ArrayList list = new ArrayList();
        for (Object path : paths) {
            list.add((Path) path);
        }
        CollectionsKt.sort(list);
        return list;
    }

    @Override
    public final FileMetadata metadataOrNull(Path path) throws IOException {
        FileMetadata metadata = this.delegate.metadataOrNull(path);
        // Null means the path does not exist.
        if (metadata == null) {
            return null;
        }
        Path symlinkTarget = metadata.getSymlinkTarget();
        // Without a symlink target, the delegate's object is returned unchanged.
        if (symlinkTarget == null) {
            return metadata;
        }
        // With a symlink target, a copy of the delegate's metadata is returned.
        boolean isRegularFile = metadata.isRegularFile();
        boolean isDirectory = metadata.isDirectory();
        Long size = metadata.getSize();
        Long createdAtMillis = metadata.getCreatedAtMillis();
        Long lastModifiedAtMillis = metadata.getLastModifiedAtMillis();
        Long lastAccessedAtMillis = metadata.getLastAccessedAtMillis();
        Map extras = metadata.getExtras();
        return new FileMetadata(isRegularFile, isDirectory, symlinkTarget, size, createdAtMillis, lastModifiedAtMillis, lastAccessedAtMillis, extras);
    }

    @Override
    public final void delete(Path path, boolean mustExist) throws IOException {
        this.delegate.delete(path, mustExist);
    }

    @Override
    public final Source source(Path file) throws IOException {
        return this.delegate.source(file);
    }

    @Override
    public final FileHandle openReadOnly(Path file) throws IOException {
        return this.delegate.openReadOnly(file);
    }

    @Override
    public final void createDirectory(Path dir, boolean mustCreate) throws IOException {
        this.delegate.createDirectory(dir, mustCreate);
    }

    @Override
    public final Sink sink(Path file, boolean mustCreate) throws IOException {
        // A file with no parent goes straight to the delegate.
        Path dir = file.parent();
        FileSystem delegate = this.delegate;
        if (dir != null) {
            // Create the missing parent directories, outermost first.
            ArrayDeque<Path> directoriesToMake = new ArrayDeque<>();
            // Walks upward and stops at the first ancestor that exists. exists goes through
            // metadataOrNull above. Writing "a/b/c/f" when only "a" exists queues "a/b" and then
            // "a/b/c".
            for (; dir != null && !this.exists(dir); dir = dir.parent()) {
                directoriesToMake.addFirst(dir);
            }
            for (Path directory : directoriesToMake) {
                // Uses okio's default mustCreate=false, so a directory that another writer creates
                // in the meantime does not fail.
                delegate.createDirectory(directory);
            }
        }
        return delegate.sink(file, mustCreate);
    }

    @Override
    public final String toString() {
        return ForwardingFileSystem.class.getSimpleName() + "(" + this.delegate + ")";
    }
}
