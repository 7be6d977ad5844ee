/*
 * Builds one app service or value per call, chosen by the integer kind given at construction;
 * invoke and create both lead to the switch in make. As a Function0, an instance can be passed
 * around as a lazy provider. Most branches pull their dependencies from ServiceLocator, so each
 * kind relies on those locator entries being available when it runs. Several branches create
 * further ProviderFactory instances with other kinds and hand them to the objects they build, so
 * the graph is wired as deferred lookups rather than built all at once. Kinds 0 to 28 have their
 * own cases, and any other kind yields a MessageService.
 */
package app.factory;

import app.account.AuthRepository;
import app.account.ConversationApi;
import app.account.ConversationApi3;
import app.account.ConversationStore;
import app.account.GifStore;
import app.account.KeyValueStore;
import app.account.LocalFileStore;
import app.account.MessageOwner;
import app.account.MessageService;
import app.account.SessionCipher;
import app.account.SessionManager;
import app.account.UpdateChecker;

import storage.KeyValueStorage;

import app.sessions.PushRegistrar;

import okhttp3.OkHttpClient;

import kotlin.Unit;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.StatFs;

import app.network.ApiClient;
import api.RequestInterceptor;
import app.network.TextSanitizer;

import app.velvilin.lite.api.RealtimeSocket;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.data.RealtimeSocket2;

import kotlin.jvm.internal.Intrinsics;

import clients.ApiSupport;

import kotlin.collections.CollectionsKt;

import device.DeviceInfo;

import coil.disk.DiskCache;

import okio.FileSystem;
import okio.Path;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

import helpers.PathConcat;

import coil.ImageLoader;

import app.config.MathUtil;

import coil.memory.MemoryCache;

import coil.transition.Transition;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import stats.StatsTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;

/**
 * Creates the app's shared services; {@link #kind} selects which one.
 */
public final class ProviderFactory<T> implements Function0<T> {
    /**
     * Selects the branch in make and stays fixed for the instance; each call runs that branch
     * again, so constructing kinds return a new object every time.
     */
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The cast is unchecked: T must match what the chosen kind returns, or a ClassCastException
     * appears where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public final T create() {
        return (T) make();
    }

    @Override
    public final T invoke() {
        return create();
    }

    /**
     * The kinds fall into two groups: constructing branches, which build a service, and query or
     * action branches (16 to 27), which read session or socket state or trigger logout or
     * reconnect and return Unit.
     */
    private Object make() {
        switch (kind) {
            case 0:
                ServiceLocator locator = ServiceLocator.INSTANCE;
                Object application = ServiceLocator.application();
                // Session data goes into a storage named "session" and is paired with a
                // SessionCipher inside a KeyValueStore before SessionManager receives it.
                KeyValueStorage sessionStorage = new KeyValueStorage((Application)application, "session");
                SessionCipher cipher = new SessionCipher();
                return new SessionManager(new KeyValueStore(sessionStorage, cipher));
            case 1:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.application();
                OkHttpClient httpClient = ServiceLocator.httpClient();
                return new UpdateChecker((Application)application, httpClient);
            case 2:
                Object companion = MessageOwner.Companion;
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.application();
                return new MessageOwner((Application)application);
            case 3:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.application();
                ImageLoader.Builder builder1 = new ImageLoader.Builder((Application)application);
                // Providers 13, 14 and 15 are given as initializers, so the HTTP client, memory
                // cache and disk cache are built only when the loader first asks for them.
                ProviderFactory fetcherProvider = new ProviderFactory(13);
                builder1.okHttpClient(() -> (OkHttpClient) fetcherProvider.create());
                ProviderFactory cacheProviderLazy = new ProviderFactory(14);
                builder1.memoryCache(() -> (MemoryCache) cacheProviderLazy.create());
                ProviderFactory diskProvider = new ProviderFactory(15);
                builder1.diskCache(() -> (DiskCache) diskProvider.create());
                // Every loader option keeps its default except respectCacheHeaders, forced to false.
                builder1.respectCacheHeaders(false);
                Transition.Factory noneTransformation = Transition.Factory.NONE;

                // Only the transition changes, to none; every other request default stays as the
                // builder has it.
                builder1.transitionFactory(noneTransformation);
                // The loader's HTTP client, memory cache and disk cache come from kinds 13, 14 and
                // 15, each run when the lambda is invoked.
                return builder1.build();
            case 4:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.application();
                return new GifStore((Application)application);
            case 5:
                Object apiClientCompanion = ApiClient.Companion;
                String versionName = Build.VERSION.RELEASE;
                // A null release string falls back to empty, so the "Android " component is still
                // produced.
                if (versionName == null) {
                    versionName = "";
                }
                int sdk = Build.VERSION.SDK_INT;
                String[] abis = Build.SUPPORTED_ABIS;
                Intrinsics.checkNotNullExpressionValue(abis, "SUPPORTED_ABIS");
                // SUPPORTED_ABIS lists ABIs in order of preference, so the first entry is the
                // preferred one; an empty array leaves abi null.
                String abi = (abis.length == 0) ? null : abis[0];
                apiClientCompanion.getClass();
                // 212 is a fixed value that becomes the first user-agent component.
                String versionCodeString = String.valueOf(212);
                String androidComponent = "Android " + TextSanitizer.sanitize(versionName);
                String sdkComponent = PathConcat.concat("SDK ", sdk);
                String abiComponent = (abi != null) ? TextSanitizer.sanitize(abi) : null;
                // listOfNotNull drops a null ABI. For example, on a device reporting no ABIs, only
                // three parts (version code, Android release, SDK) are joined.
                List components = CollectionsKt.listOfNotNull(new String[]{versionCodeString, androidComponent, sdkComponent, abiComponent});
                // The parts are joined with "; " inside parentheses. The limit of -1 means no
                // truncation, so the "..." marker is never added.
                String userAgent = "IronMessengerLite/" + TextSanitizer.sanitize("3.9.1") + " (" + CollectionsKt.joinToString(components, "; ", "", "", -1, "...", null) + ") okhttp/4.12.0";
                Intrinsics.checkNotNullParameter(userAgent, "userAgent");
                OkHttpClient.Builder client = new OkHttpClient.Builder();
                TimeUnit seconds = TimeUnit.SECONDS;
                Intrinsics.checkNotNullParameter(seconds, "unit");
                // The connect timeout is 10 seconds, and the read and write timeouts are 20
                // seconds each.
                client.connectTimeout((long)10, seconds);
                client.readTimeout((long)20, seconds);
                client.writeTimeout((long)20, seconds);
                if (!StringsKt.isBlank(userAgent)) {
                    RequestInterceptor userAgentInterceptor = new RequestInterceptor(0, userAgent);
                    client.addInterceptor(userAgentInterceptor);
                }
                // Passing the builder to the constructor gives the same result as builder.build().
                return new OkHttpClient(client);
            case 6:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.httpClient();
                Object apiCompanion = ApiClient.Companion;
                ProviderFactory tokenProvider = new ProviderFactory(25);
                ProviderFactory refreshProvider = new ProviderFactory(26);
                // Kinds 25 (read the stored token) and 26 (log out, then clear the session) are
                // handed over as providers, so they run whenever ApiClient invokes them rather
                // than here.
                return new ApiClient(tokenProvider, refreshProvider, (OkHttpClient)application);
            case 7:
                CompletableJob job = SupervisorKt.SupervisorJob(null);
                // A SupervisorJob lets one failing child coroutine end without cancelling its
                // siblings or the scope; work runs on the IO dispatcher.
                return CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
            case 8:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.apiClient();
                Object session = ServiceLocator.sessionManager();
                Object stats = new StatsTracker(4);
                Object context = ServiceLocator.application();
                KeyValueStorage storage = new KeyValueStorage((Application)context, "push");
                ProviderFactory deviceIdProvider = new ProviderFactory(17);
                // The registrar gets its own storage named "push", a StatsTracker built with 4,
                // and kind 17 as a deferred device-info reader.
                PushRegistrar pushRegistrar = new PushRegistrar((ApiClient)application, (SessionManager)session, (StatsTracker)stats, storage, deviceIdProvider);
                return pushRegistrar;
            case 9:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.apiClient();
                session = ServiceLocator.sessionManager();
                ProviderFactory chatIdProvider = new ProviderFactory(16);
                ConversationRefreshAction reportAction = new ConversationRefreshAction(1, null, 0);
                // Kind 16 is passed as a provider that calls ServiceLocator.logout when invoked.
                AuthRepository clientFeatures = new AuthRepository((ApiClient)application, (SessionManager)session, chatIdProvider, reportAction);
                return clientFeatures;
            case 10:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.application();
                File filesDir = ((Application)application).getFilesDir();
                // The "snap" directory sits under the app's internal files directory, not the
                // cache directory, so the system does not clear it when it trims caches.
                File cache = new File(filesDir, "snap");
                LocalFileStore presenceStore = new LocalFileStore(cache);
                return presenceStore;
            case 11:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.apiClient();
                Object http = ServiceLocator.httpClient();
                Object scopeObject = ServiceLocator.getScope();
                ProviderFactory tokenProviderFactory = new ProviderFactory(18);
                ActionDispatcher lifecycleCallback1 = new ActionDispatcher(0);
                ProviderFactory apiBaseProviderFactory = new ProviderFactory(19);
                ProviderFactory errorHandlerProviderFactory = new ProviderFactory(20);
                ProviderFactory sessionExpiredCallbackProviderFactory = new ProviderFactory(22);
                ProviderFactory coroutineScopeProviderFactory = new ProviderFactory(23);
                ActionDispatcher errorCallback = new ActionDispatcher(1);
                ActionDispatcher chatRealtimeCallback = new ActionDispatcher(2);
                ProviderFactory chatRealtimeCallbackProviderFactory = new ProviderFactory(24);
                // Going by each kind's branch, the providers supply: 18, whether a user is
                // present; 19, a restart of the reconnect loop; 20, the current user id; 22, the
                // realtime URL; 23, the stored token; 24, cancelling the active connect job.
                // Several parameter names do not match what their kind returns.
                RealtimeSocket2 realtimeConnection = new RealtimeSocket2((ApiClient)application, (OkHttpClient)http, (CoroutineScope)scopeObject, tokenProviderFactory, lifecycleCallback1, apiBaseProviderFactory, errorHandlerProviderFactory, sessionExpiredCallbackProviderFactory, coroutineScopeProviderFactory, errorCallback, chatRealtimeCallback, chatRealtimeCallbackProviderFactory);
                return realtimeConnection;
            case 12:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.apiClient();
                application = (ApiClient)application;
                // presence$delegate resolves the shared LocalFileStore on its first getValue call.
                Object presenceFactory = ServiceLocator.presence$delegate.getValue();
                presenceFactory = (LocalFileStore)presenceFactory;
                ProviderFactory onlineUpdate = new ProviderFactory(27);
                // Kind 27 lets the store read the current userState value each time it needs it.
                ConversationStore presenceManager = new ConversationStore((ApiClient)application, (LocalFileStore)presenceFactory, onlineUpdate);
                return presenceManager;
            case 13:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.httpClient();
                OkHttpClient.Builder base = ((OkHttpClient)application).newBuilder();
                // newBuilder copies the base client's settings and shares its connection pool and
                // dispatcher, so image requests reuse the base configuration on a separate client
                // instance.
                OkHttpClient rebuilt = new OkHttpClient(base);
                return rebuilt;
            case 14:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.application();
                MemoryCache.Builder memoryBuilder = new MemoryCache.Builder((Application)application);
                // Coil treats 0.12 as a fraction of the memory available to the app, so the memory
                // cache is capped at 12 percent of it.
                memoryBuilder.maxSizePercent(0.12);
                return memoryBuilder.build();
            case 15:
                FileSystem defaultRules = FileSystem.SYSTEM;
                CoroutineDispatcher ioScheduler = Dispatchers.getIO();
                locator = ServiceLocator.INSTANCE;
                File cacheDir = ServiceLocator.application().getCacheDir();
                File file = new File(cacheDir, "img");
                Path container = Path.get(file);
                long maxSize;
                // Sizing by a fraction of the volume is disabled (fraction 0.0), so the fixed size applies.
                if (0.0 > 0.0) {
                    maxSize = 10485760L;
                    try {
                        File targetFile = container.toFile();
                        targetFile.mkdir();
                        String absolutePath = targetFile.getAbsolutePath();
                        StatFs statFs = new StatFs(absolutePath);
                        // In this unreached path, the size would be a fraction of the volume's
                        // total bytes, clamped between 10 MiB (10485760) and 250 MiB (262144000).
                        maxSize = MathUtil.coerceIn((long) (0.0 * statFs.getBlockCountLong() * statFs.getBlockSizeLong()), 10485760L, 262144000L);
                    }
                    catch (Exception ignored) {
                    }
                } else {
                    // 50331648 bytes is 48 × 1048576, which is 48 MiB.
                    maxSize = 50331648L;
                }
                // The cache lives in cacheDir/img, and its cleanup runs on the IO dispatcher.
                return new DiskCache.Builder().directory(container).fileSystem(defaultRules).maxSizeBytes(maxSize).cleanupDispatcher(ioScheduler).build();
            case 16:
                locator = ServiceLocator.INSTANCE;
                ServiceLocator.logout();
                // Unit is returned so that this action still fits the Function0 shape.
                return Unit.INSTANCE;
            case 17:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.application();
                return new DeviceInfo((Application)application).read();
            case 18:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.sessionManager();
                // This is true while the session holds a user, and false once userState is null.
                return ((SessionManager) application).userState.getValue() != null;
            case 19:
                locator = ServiceLocator.INSTANCE;
                RealtimeSocket2 realtime = ServiceLocator.getSocket();
                synchronized (realtime) {
                    realtime.cancelJobs();
                    // The old jobs are cancelled before the new reconnect job is launched, and
                    // both steps happen under the socket's monitor. The new job is stored in
                    // connectJob, which kind 24 later reads to cancel it.
                    realtime.connectJob = BuildersKt.launch(realtime.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> realtime.runReconnectLoop(continuation));
                }
                return Unit.INSTANCE;
            case 20:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.sessionManager();
                Self currentUser = (Self)((SessionManager)application).userState.getValue();
                // The id is boxed; null means there is no current user.
                return currentUser != null ? Integer.valueOf(currentUser.id) : null;
            case 21:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.apiClient();
                return new ConversationApi((ApiClient)application);
            case 22:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.sessionManager();
                Self self = (Self)((SessionManager)application).userState.getValue();
                if (self == null) {
                    // Null comes back both when there is no user and when the user has no realtime
                    // entry.
                    return null;
                }
                Object api = self.realtime;
                if (api == null) {
                    return null;
                }
                return ((RealtimeSocket)api).url;
            case 23:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.sessionManager();
                // The token is read from the session store under the key "token"; kind 25 reads
                // the same key.
                return ((SessionManager) application).store.get("token");
            case 24:
                Job task = ServiceLocator.getSocket().connectJob;
                // The job is cancelled only if one exists and is still active; a null or finished
                // job is left alone.
                if (task != null && task.isActive()) {
                    task.cancel(null);
                }
                return Unit.INSTANCE;
            case 25:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.sessionManager();
                return ((SessionManager) application).store.get("token");
            case 26:
                locator = ServiceLocator.INSTANCE;
                ServiceLocator.logout();
                // The order matters: logout runs first, and then the session store is cleared.
                ServiceLocator.sessionManager().clearSession();
                return Unit.INSTANCE;
            case 27:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.sessionManager();
                // This returns the current user state as it is, which may be null.
                return ((SessionManager) application).userState.getValue();
            case 28:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.apiClient();
                return new ConversationApi3((ApiClient)application);
            default:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.apiClient();
                // Kind 29 and every other value not listed above, including negative ones, produce
                // a MessageService.
                return new MessageService((ApiClient)application);
        }
    }
}
