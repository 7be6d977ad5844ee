/*
 * A Snapshot pins an Entry until it is closed. close runs only once, lowers the entry's lock count
 * while holding the cache's monitor, and removes the entry once the last snapshot closes if the
 * entry is flagged writable.
 */
package diskcache;

import java.io.Closeable;

public final class Snapshot implements Closeable {
    public final Analytics cache;
    public final Entry entry;
    public boolean closed;

    public Snapshot(Analytics cache, Entry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        Analytics analytics = this.cache;
        synchronized (analytics) {
            Entry entry = this.entry;
            --entry.lockingSourceCount;
            if (entry.lockingSourceCount == 0 && entry.writable) {
                analytics.removeEntry(entry);
            }
        }
    }
}
