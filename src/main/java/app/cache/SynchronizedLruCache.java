package app.cache;

import pool.ObjectPool;

/**
 * Thread-safe variant of {@link ObjectPool}.
 */
public final class SynchronizedLruCache extends ObjectPool {
    public final Object lock = new Object();

    public SynchronizedLruCache() {
        super(12);
    }

    @Override
    public final Object take() {
        Object item;
        // Both take and offer hold the same lock, so calls from different threads never run inside
        // the parent at once.
        synchronized (this.lock) {
            item = super.take();
        }
        return item;
    }

    @Override
    public final boolean offer(Object value) {
        boolean released;
        synchronized (this.lock) {
            released = super.offer(value);
        }
        return released;
    }
}
