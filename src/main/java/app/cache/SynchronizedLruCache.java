/*
 * Wraps an androidx SimplePool of capacity 12 so that acquire and release each run while holding
 * one private lock object. This makes all access to the pool's backing array from different
 * threads go one call at a time.
 */
package app.cache;

import androidx.core.util.Pools;

/**
 * Thread-safe variant of {@link ObjectPool}.
 */
public final class SynchronizedLruCache extends Pools.SimplePool<Object> {
    public final Object lock = new Object();

    public SynchronizedLruCache() {
        // With capacity 12, release returns false once 12 items are already held.
        super(12);
    }

    @Override
    public final Object acquire() {
        Object item;
        synchronized (this.lock) {
            item = super.acquire();
        }
        return item;
    }

    @Override
    public final boolean release(Object value) {
        boolean released;
        synchronized (this.lock) {
            released = super.release(value);
        }
        return released;
    }
}
