/*
 * Supplies EmojiCompat's metadata loading by handing the work to an InitRunnable on a background
 * executor. It also formats item-count strings from string resources through the stored context.
 * load builds a single-thread pool whose thread factory is named after the emoji initializer, and
 * returns at once. The runnable receives this instance, the callback and the pool.
 */
package app.media;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.emoji2.text.EmojiCompat;

import app.init.InitRunnable;
import app.network.ApiException;
import app.resources.ViewUtils;
import app.startup.NamedThreadFactory;
import kotlin.Pair;

public final class AppInitializer implements EmojiCompat.MetadataRepoLoader {
    public final Context context;

    /**
     * Builds a new exception on every call, carrying the "image_compress_failed" key.
     */
    public static ApiException imageCompressFailed() {
        return new ApiException(0, "image_compress_failed", null, 12);
    }

    public AppInitializer(Context context, boolean z) {
        this.context = context;
    }

    @Override
    public void load(final EmojiCompat.MetadataRepoLoaderCallback viewHelpers) {
        final String str = "EmojiCompatInitializer";

        ThreadFactory threadFactory = new NamedThreadFactory(str);

        TimeUnit seconds = TimeUnit.SECONDS;
        int allowCoreThreadTimeOut = 1;
        int corePoolLength = 0;
        int maxPoolLength = 1;
        long aliveTimeOutLong = 15L;
        LinkedBlockingDeque taskQueue = new LinkedBlockingDeque();
        ThreadFactory factory = threadFactory;

        // Zero core threads and at most one thread, so queued tasks run one at a time and the lone
        // thread may exit after 15 idle seconds.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(corePoolLength, maxPoolLength, aliveTimeOutLong, seconds, taskQueue, factory);

        threadPool.allowCoreThreadTimeOut(allowCoreThreadTimeOut == 1);
        AppInitializer appInitializer = this;

        threadPool.execute(new InitRunnable(appInitializer, viewHelpers, threadPool, 1));
    }

    public String getItemCountText(int i) {
        // The resource's "count" placeholder is bound to i; the two count methods differ only in
        // the string resource they format.
        String string = ViewUtils.formatString(context, 2131756728, new Pair[]{new Pair("count", i)});
        return string;
    }

    public String getItemCountDescription(int i) {
        String string = ViewUtils.formatString(context, 2131756778, new Pair[]{new Pair("count", i)});
        return string;
    }

    /**
     * The application context is kept rather than the given one, so an Activity passed in is not
     * held by this object.
     */
    public AppInitializer(Context context) {
        this.context = context.getApplicationContext();
    }
}
