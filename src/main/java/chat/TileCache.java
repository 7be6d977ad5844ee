package chat;

import java.util.HashMap;

import app.network.LazyProvider;

/**
 * Holds the shared tile-rendering state. pending is a plain HashMap, so it and cachedBitmap are
 * updated under lock.
 */
public abstract class TileCache {
    // Most recently rendered tile, keyed by its cache key.
    public static kotlin.Pair cachedBitmap;
    public static final Object lock = new Object();
    // Callbacks waiting for a tile, by cache key.
    public static final HashMap pending = new HashMap<>();
    public static final X3.k_2 handler = new X3.k_2(new LazyProvider(17));
}
