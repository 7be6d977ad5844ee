package chat;

import java.util.HashMap;

import app.network.LazyProvider;
import kotlin.Lazy;
import kotlin.LazyKt;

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
    public static final Lazy handler = LazyKt.lazy(new LazyProvider(17));
}
