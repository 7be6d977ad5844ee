/*
 * Loads emoji metadata on a worker thread. It looks up a font configuration from the loader's
 * context, gives it the executor, and starts its loader with a callback that forwards the result
 * to the given callback. The success path, the loader's failure path and the catch path each shut
 * the executor down afterwards.
 */
package app.init;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import java.util.concurrent.ThreadPoolExecutor;

import app.media.AppInitializer;
import util.UiUtils;

/**
 * emoji2's EmojiCompatInitializer.BackgroundDefaultLoader.doLoad, run on the loader's executor
 * (R8 turned the lambda into this class; kind 1 is the only one used).
 */
public final class InitRunnable implements Runnable {
    public final AppInitializer loader;
    public final EmojiCompat.MetadataRepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;
    /**
     * Stored but never read by run.
     */
    public final int kind;

    public InitRunnable(AppInitializer loader, EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor, int kind) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            f0.t_2 config = UiUtils.findEmojiFontProvider(loader.context);
            // Without a configuration no load can start. The exception thrown here reaches
            // callback.onFailed through the catch below.
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            // The executor is handed over before the load starts.
            config.setLoadingExecutor(executor);
            config.loader().load(new EmojiCompat.MetadataRepoLoaderCallback() {
                @Override
                public void onLoaded(MetadataRepo metadataRepo) {
                    try {
                        // finally shuts the executor down even if the forwarded callback throws.
                        callback.onLoaded(metadataRepo);
                    } finally {
                        executor.shutdown();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    try {
                        callback.onFailed(throwable);
                    } finally {
                        executor.shutdown();
                    }
                }
            });
        } catch (Throwable t) {
            // Throwable is caught, so errors as well as exceptions are reported as a failed load.
            callback.onFailed(t);
            executor.shutdown();
        }
    }
}
