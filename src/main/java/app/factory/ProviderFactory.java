package app.factory;

import repository.AccountRepository;
import repository.DeviceRepository;
import repository.LocalRepository;
import repository.NetworkRepository;
import repository.RemoteDataSource;
import repository.RemoteRepository;
import repository.RemoteService;
import repository.RunningTask;
import app.account.SessionManager;
import repository.SessionStore;
import repository.SnapshotManager;
import repository.SnapshotStore;
import repository.StoreCodec;

import storage.KeyValueStorage;

import app.sessions.PushRegistrar;
import push.TaskRegistry;

import http.HttpClient;
import http.HttpClientBuilder;

import core.Empty;
import core.LazyValue;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.StatFs;

import app.network.ApiClient;
import api.RequestInterceptor;
import app.network.TextSanitizer;

import app.velvilin.lite.api.RealtimeSocket;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.data.RealtimeConnection;

import checks.NullChecks;

import clients.ApiSupport;

import collections.ListBuilders;
import collections.ListJoiner;

import device.DeviceInfo;

import diskcache.DiskCache;

import files.FileAccess;
import files.FileAccesses;
import files.FilePath;

import functions.Provider;

import helpers.PathConcat;

import imageloader.ImageLoaderBuilder;

import loaderoptions.LoaderOptions;

import app.config.MathUtil;

import memory.MemoryCacheBuilder;

import request.CachePolicy;
import request.DefaultOptions;

import scheduling.DefaultScheduler;
import scheduling.IoScheduler;

import stats.StatsTracker;

import timeouts.Durations;

import transition.NoTransition;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import text.StringUtils;

import coroutines.DispatcherPool;
import coroutines.RootJob;
import coroutines.Scope;
import coroutines.Scopes;

/**
 * Creates the app's shared services; {@link #kind} selects which one.
 */
public final class ProviderFactory implements Provider {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create() {
        switch (kind) {
            case 0:
                ServiceLocator locator = ServiceLocator.INSTANCE;
                Object application = ServiceLocator.application();
                // This uses the "session" storage name, while kind 8 uses "push", so their entries
                // never share a store.
                KeyValueStorage sessionStorage = new KeyValueStorage((Application)application, "session");
                StoreCodec cipher = new StoreCodec();
                return new SessionManager(new SessionStore(sessionStorage, cipher));
            case 1:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.application();
                HttpClient httpClient = ServiceLocator.httpClient();
                return new NetworkRepository((Application)application, httpClient);
            case 2:
                Object companion = DeviceRepository.Companion;
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.application();
                return new DeviceRepository((Application)application);
            case 3:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.application();
                ImageLoaderBuilder builder1 = new ImageLoaderBuilder((Application)application);
                // Providers 13, 14 and 15 are wrapped in LazyValue, so the HTTP client, memory
                // cache and disk cache are built only when the loader first asks for them.
                ProviderFactory fetcherProvider = new ProviderFactory(13);
                LazyValue fetcherLazy = new LazyValue(fetcherProvider);
                builder1.httpClient = fetcherLazy;
                ProviderFactory cacheProviderLazy = new ProviderFactory(14);
                LazyValue cacheLazy = new LazyValue(cacheProviderLazy);
                builder1.memoryCache = cacheLazy;
                ProviderFactory diskProvider = new ProviderFactory(15);
                LazyValue diskLazy = new LazyValue(diskProvider);
                builder1.diskCache = diskLazy;
                LoaderOptions current = (LoaderOptions)builder1.options;
                // Every loader option is copied except the third, which is forced to false.
                LoaderOptions updated = new LoaderOptions(current.addLastModifiedToKey, current.networkObserverEnabled, false, current.maxParallelism, current.exifPolicy);
                builder1.options = updated;
                NoTransition noneTransformation = NoTransition.INSTANCE;
                Object currentConfig = builder1.defaults;
                DefaultOptions config = (DefaultOptions)currentConfig;
                Drawable placeholderDrawable = ((DefaultOptions)currentConfig).placeholder;
                Drawable errorDrawable = ((DefaultOptions)currentConfig).error;
                Drawable fallbackDrawable = ((DefaultOptions)currentConfig).fallback;
                CachePolicy memoryCachePolicy = ((DefaultOptions)currentConfig).memoryCachePolicy;
                CachePolicy diskCachePolicy = ((DefaultOptions)currentConfig).diskCachePolicy;
                CachePolicy networkCachePolicy = ((DefaultOptions)currentConfig).networkCachePolicy;

                // Only the transition changes, to NoTransition; every other default is copied from
                // the builder's current defaults.
                DefaultOptions newConfig = new DefaultOptions(config.interceptorDispatcher, config.fetcherDispatcher, config.decoderDispatcher, config.transformationDispatcher, noneTransformation, config.precision, config.bitmapConfig, config.allowHardware, config.allowRgb565, placeholderDrawable, errorDrawable, fallbackDrawable, memoryCachePolicy, diskCachePolicy, networkCachePolicy);
                builder1.defaults = newConfig;
                return builder1.build();
            case 4:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.application();
                return new LocalRepository((Application)application);
            case 5:
                TextSanitizer apiClientCompanion = ApiClient.Companion;
                String versionName = Build.VERSION.RELEASE;
                if (versionName == null) {
                    // An empty string keeps a missing release from appearing as "null" in the user
                    // agent.
                    versionName = "";
                }
                int sdk = Build.VERSION.SDK_INT;
                String[] abis = Build.SUPPORTED_ABIS;
                NullChecks.checkExpression(abis, "SUPPORTED_ABIS");
                // abi stays null when SUPPORTED_ABIS is empty, and that component is then left out
                // of the list.
                String abi = (abis.length == 0) ? null : abis[0];
                apiClientCompanion.getClass();
                String versionCodeString = String.valueOf(212);
                String androidComponent = "Android " + TextSanitizer.sanitize(versionName);
                String sdkComponent = PathConcat.concat("SDK ", sdk);
                String abiComponent = (abi != null) ? TextSanitizer.sanitize(abi) : null;
                // For example, if sanitize leaves the inputs unchanged, release 14, SDK 34 and ABI
                // arm64-v8a give "212; Android 14; SDK 34; arm64-v8a" inside the parentheses.
                ArrayList components = ListBuilders.listOfNonNull(new String[]{versionCodeString, androidComponent, sdkComponent, abiComponent});
                String userAgent = "IronMessengerLite/" + TextSanitizer.sanitize("3.9.1") + " (" + ListJoiner.join(components, "; ", null, null, null, 62) + ") okhttp/4.12.0";
                NullChecks.checkParameter(userAgent, "userAgent");
                HttpClientBuilder client = new HttpClientBuilder();
                TimeUnit seconds = TimeUnit.SECONDS;
                NullChecks.checkParameter(seconds, "unit");
                // Connecting times out after 10 seconds, and reads and writes after 20 seconds
                // each.
                client.connectTimeout = Durations.checkedMillis((long)10, seconds);
                client.readTimeout = Durations.checkedMillis((long)20, seconds);
                client.writeTimeout = Durations.checkedMillis((long)20, seconds);
                // The header interceptor is added only for a non-blank user agent.
                if (!StringUtils.isBlank(userAgent)) {
                    RequestInterceptor userAgentInterceptor = new RequestInterceptor(0, userAgent);
                    client.interceptors.add(userAgentInterceptor);
                }
                return new HttpClient(client);
            case 6:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.httpClient();
                Object apiCompanion = ApiClient.Companion;
                // Kind 25 supplies the stored token. Kind 26 resets locator state and then clears
                // the session, in that order.
                ProviderFactory tokenProvider = new ProviderFactory(25);
                ProviderFactory refreshProvider = new ProviderFactory(26);
                return new ApiClient(tokenProvider, refreshProvider, (HttpClient)application);
            case 7:
                RootJob job = new RootJob();
                DefaultScheduler main = DispatcherPool.DEFAULT;
                // Each call creates a new RootJob, so scopes created here never share a parent
                // job.
                return Scopes.create(MathUtil.combine(job, IoScheduler.INSTANCE));
            case 8:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.apiClient();
                Object session = ServiceLocator.sessionManager();
                Object stats = new StatsTracker(4);
                Object context = ServiceLocator.application();
                KeyValueStorage storage = new KeyValueStorage((Application)context, "push");
                // Kind 17 supplies the device info read from the application.
                ProviderFactory deviceIdProvider = new ProviderFactory(17);
                PushRegistrar pushRegistrar = new PushRegistrar((ApiClient)application, (SessionManager)session, (StatsTracker)stats, storage, deviceIdProvider);
                return pushRegistrar;
            case 9:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.apiClient();
                session = ServiceLocator.sessionManager();
                ProviderFactory chatIdProvider = new ProviderFactory(16);
                ConversationRefreshAction reportAction = new ConversationRefreshAction(1, null, 0);
                AccountRepository clientFeatures = new AccountRepository((ApiClient)application, (SessionManager)session, chatIdProvider, reportAction);
                return clientFeatures;
            case 10:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.application();
                File filesDir = ((Application)application).getFilesDir();
                // Snapshots live under the files directory, unlike the image cache of kind 15,
                // which sits under the cache directory.
                File cache = new File(filesDir, "snap");
                SnapshotStore presenceStore = new SnapshotStore(cache);
                return presenceStore;
            case 11:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.apiClient();
                Object http = ServiceLocator.httpClient();
                Object scopeObject = ServiceLocator.scope();
                ProviderFactory tokenProviderFactory = new ProviderFactory(18);
                ActionDispatcher lifecycleCallback1 = new ActionDispatcher(0);
                ProviderFactory apiBaseProviderFactory = new ProviderFactory(19);
                ProviderFactory errorHandlerProviderFactory = new ProviderFactory(20);
                ProviderFactory sessionExpiredCallbackProviderFactory = new ProviderFactory(22);
                ProviderFactory coroutineScopeProviderFactory = new ProviderFactory(23);
                ActionDispatcher errorCallback = new ActionDispatcher(1);
                ActionDispatcher chatRealtimeCallback = new ActionDispatcher(2);
                ProviderFactory chatRealtimeCallbackProviderFactory = new ProviderFactory(24);
                RealtimeConnection realtimeConnection = new RealtimeConnection((ApiClient)application, (HttpClient)http, (Scope)scopeObject, tokenProviderFactory, lifecycleCallback1, apiBaseProviderFactory, errorHandlerProviderFactory, sessionExpiredCallbackProviderFactory, coroutineScopeProviderFactory, errorCallback, chatRealtimeCallback, chatRealtimeCallbackProviderFactory);
                return realtimeConnection;
            case 12:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.apiClient();
                application = (ApiClient)application;
                Object presenceFactory = ServiceLocator.snapshotStore.getValue();
                presenceFactory = (SnapshotStore)presenceFactory;
                ProviderFactory onlineUpdate = new ProviderFactory(27);
                SnapshotManager presenceManager = new SnapshotManager((ApiClient)application, (SnapshotStore)presenceFactory, onlineUpdate);
                return presenceManager;
            case 13:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.httpClient();
                // This client is built from the shared client's builder, so image requests use the
                // same settings on a separate instance.
                HttpClientBuilder base = ((HttpClient)application).newBuilder();
                HttpClient rebuilt = new HttpClient(base);
                return rebuilt;
            case 14:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.application();
                MemoryCacheBuilder memoryBuilder = new MemoryCacheBuilder((Application)application);
                // 0.12 caps the memory cache at 12 percent.
                memoryBuilder.maxSizePercent = 0.12;
                return memoryBuilder.build();
            case 15:
                FileAccess defaultRules = FileAccesses.SYSTEM;
                DefaultScheduler defaultScheduler = DispatcherPool.DEFAULT;
                IoScheduler ioScheduler = IoScheduler.INSTANCE;
                locator = ServiceLocator.INSTANCE;
                File cacheDir = ServiceLocator.application().getCacheDir();
                File file = new File(cacheDir, "img");
                String separator = FilePath.SEPARATOR;
                FilePath container = ApiSupport.pathOf(file);
                long maxSize;
                // Sizing by a fraction of the volume is disabled (fraction 0.0), so the fixed size applies.
                if (0.0 > 0.0) {
                    // 10485760 bytes is 10 MiB, used as the floor; 262144000 bytes is 250 MiB,
                    // used as the cap.
                    maxSize = 10485760L;
                    try {
                        File targetFile = container.toFile();
                        targetFile.mkdir();
                        String absolutePath = targetFile.getAbsolutePath();
                        StatFs statFs = new StatFs(absolutePath);
                        // If the volume cannot be measured, the exception is ignored and the 10
                        // MiB floor stays.
                        maxSize = MathUtil.coerceIn((long) (0.0 * statFs.getBlockCountLong() * statFs.getBlockSizeLong()), 10485760L, 262144000L);
                    }
                    catch (Exception ignored) {
                    }
                } else {
                    // 50331648 bytes is 48 MiB.
                    maxSize = 50331648L;
                }
                return new DiskCache(maxSize, defaultRules, container, ioScheduler);
            case 16:
                locator = ServiceLocator.INSTANCE;
                // This kind works as an action: it resets locator state and returns Empty as its
                // only result.
                ServiceLocator.resetState();
                return Empty.INSTANCE;
            case 17:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.application();
                return new DeviceInfo((Application)application).read();
            case 18:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.sessionManager();
                // This is true while the user state holds a current value, and false otherwise.
                return ((application = (SessionManager)application).userState.current() != null);
            case 19:
                locator = ServiceLocator.INSTANCE;
                // The realtime connection is dropped first, then any current task is stopped, and
                // only then is the new task launched.
                ServiceLocator.realtimeService().connection.disconnect();
                Integer lastTaskId = TaskRegistry.lastId;
                RunningTask currentTask = TaskRegistry.current;
                if (currentTask != null) {
                    currentTask.stop();
                }
                Scopes.launch(ServiceLocator.scope(), null, new LaunchedTask(2, null, 0), 3);
                return Empty.INSTANCE;
            case 20:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.sessionManager();
                Self currentUser = (Self)((SessionManager)application).userState.current();
                // This is null when no user is current; otherwise it is the user's id, boxed.
                return currentUser != null ? Integer.valueOf(currentUser.id) : null;
            case 21:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.apiClient();
                return new RemoteDataSource((ApiClient)application);
            case 22:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.sessionManager();
                Self self = (Self)((SessionManager)application).userState.current();
                // This is null when there is no current user or the user has no socket; otherwise
                // it is the socket URL.
                if (self == null) {
                    return null;
                }
                Object api = self.socket;
                if (api == null) {
                    return null;
                }
                return ((RealtimeSocket)api).url;
            case 23:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.sessionManager();
                // Kinds 23 and 25 both read the same "token" entry from the session store.
                return (application = (SessionManager)application).store.read("token");
            case 24:
                Integer taskId = TaskRegistry.lastId;
                RunningTask task = TaskRegistry.current;
                // Only a task that is still active is stopped; a null or inactive task is left
                // alone.
                if (task != null && task.active) {
                    task.stop();
                }
                return Empty.INSTANCE;
            case 25:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.sessionManager();
                return (application = (SessionManager)application).store.read("token");
            case 26:
                locator = ServiceLocator.INSTANCE;
                ServiceLocator.resetState();
                ServiceLocator.sessionManager().clearSession();
                return Empty.INSTANCE;
            case 27:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.sessionManager();
                // This returns null when no user is current.
                return (Self)(application = (SessionManager)application).userState.current();
            case 28:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.apiClient();
                return new RemoteService((ApiClient)application);
            default:
                locator = ServiceLocator.INSTANCE;
                application = ServiceLocator.apiClient();
                return new RemoteRepository((ApiClient)application);
        }
    }
}
