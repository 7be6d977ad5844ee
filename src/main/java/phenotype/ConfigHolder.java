/*
 * Holds a lock object whose sync method just acquires and releases it, which waits out any thread
 * currently holding it. The no-argument constructor makes its own lock and builds a main-looper
 * Handler whose callback is ConfigCallback of kind 1, bound to this holder.
 */
package phenotype;

import android.os.Handler;
import android.os.Looper;

import config.ConfigCallback;
import config.FallbackContext;

import flags.PhenotypeContext;

public final class ConfigHolder {
    public static ConfigHolder instance;
    public final Object lock;

    public ConfigHolder(Object lock) {
        this.lock = lock;
    }

    public void sync() {
        synchronized (lock) {
            return;
        }
    }

    /**
     * Creates PhenotypeContext's fallbackContext on first use, briefly takes
     * PhenotypeContext.lock, then throws IllegalStateException.
     */
    public Object requireContext() {
        if (PhenotypeContext.fallbackContext == null) {
            PhenotypeContext.fallbackContext = new FallbackContext();
        }
        synchronized (PhenotypeContext.lock) {}
        throw new IllegalStateException("Must call PhenotypeContext.setContext() first");
    }

    public ConfigHolder() {
        lock = new Object();
        new Handler(Looper.getMainLooper(), new ConfigCallback(1, this));
    }
}
