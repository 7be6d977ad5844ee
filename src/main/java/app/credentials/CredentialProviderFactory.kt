package app.credentials

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Process
import android.util.Log
import app.accessibility.AccessibilityHelper
import app.avatar.AvatarPicker
import app.checks.Checks
import app.derived.DerivedFactory
import app.gif.GifSearchState
import app.instant.InstantApps
import app.platform.PlatformVersion
import app.providers.CachingProvider
import app.runtime.DefaultSource
import app.runtime.RuntimeComponent
import app.scheduling.SchedulerFactory
import app.settings.DefaultSettings
import app.tagged.TaggedFactory
import app.tasks.ContextWorkFactory
import app.values.ValueFactory
import app.work.WorkFactory
import com.google.android.gms.internal.measurement.L1_2
import com.google.android.gms.internal.measurement.w_2

class CredentialProviderFactory {

    @JvmField
    var context: Context? = null

    /**
     * Kind 2 stores the application context, checked non-null. Kind 1 and any other kind store the
     * given context as is.
     */
    constructor(context: Context, kind: Int) {
        when (kind) {
            1 -> this.context = context
            2 -> {
                Checks.checkNotNull(context)
                val applicationContext = context.applicationContext
                Checks.checkNotNull(applicationContext)
                this.context = applicationContext
            }
            else -> this.context = context
        }
    }

    /**
     * Leaves context null. buildComponent then throws IllegalStateException, and the other methods
     * throw NullPointerException.
     */
    constructor()

    fun buildComponent(): RuntimeComponent {
        val current = context
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = RuntimeComponent()

        component.sharedProvider = CachingProvider.wrap(DefaultSource.instance)
        val contextFactory = ValueFactory(13, current)
        component.contextFactory = contextFactory
        val derivedFactory = DerivedFactory(contextFactory)
        component.contextProvider = CachingProvider.wrap(w_2(contextFactory, 22, derivedFactory))
        // This reads contextFactory back from the component, so the assignment above must come
        // first.
        val firstContextFactory = component.contextFactory
        component.taggedFactory = TaggedFactory(2, firstContextFactory)
        val helperProvider = CachingProvider.wrap(AccessibilityHelper(0, firstContextFactory))
        val taggedFactory = component.taggedFactory
        // This one storeProvider instance fills every store argument of the scheduler, work,
        // context-work and picker factories below.
        val storeProvider = CachingProvider.wrap(L1_2(taggedFactory, 1, helperProvider))
        component.storeProvider = storeProvider
        val settings = DefaultSettings()
        val secondContextFactory = component.contextFactory
        val scheduler = SchedulerFactory(secondContextFactory, storeProvider, settings)
        val sharedProvider = component.sharedProvider
        val contextProvider = component.contextProvider
        val work = WorkFactory(sharedProvider, contextProvider, scheduler, storeProvider, storeProvider)
        val contextWork = ContextWorkFactory(
            secondContextFactory,
            contextProvider,
            storeProvider,
            scheduler,
            sharedProvider,
            storeProvider,
            storeProvider
        )
        val picker = AvatarPicker(sharedProvider, storeProvider, scheduler, storeProvider)
        component.mainProvider = CachingProvider.wrap(GifSearchState(work, contextWork, picker, 29))

        return component
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo2(packageName: String, flags: Int): ApplicationInfo {
        return context!!.packageManager.getApplicationInfo(packageName, flags)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(packageName: String, flags: Int): PackageInfo {
        return context!!.packageManager.getPackageInfo(packageName, flags)
    }

    /**
     * A caller with this app's uid is checked as this app. Any other caller is only checked where
     * the platform supports instant apps. A uid with no package name gives false.
     */
    fun isCallerInstantApp(): Boolean {
        val current = context
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantApps.isInstantApp(current)
        }
        if (PlatformVersion.supportsInstantApps()) {
            val nameForUid = current!!.packageManager.getNameForUid(Binder.getCallingUid())
            if (nameForUid != null) {
                return current.packageManager.isInstantApp(nameForUid)
            }
        }
        return false
    }

    /**
     * Returns the single available provider named in this app's service metadata. Returns null
     * when none is declared, none is available, or more than one is available.
     */
    fun findCredentialProvider(): CredentialProvider? {
        val current = context!!
        val packageInfo = current.packageManager.getPackageInfo(
            current.packageName,
            PackageManager.GET_META_DATA or PackageManager.GET_SERVICES
        )
        val clsList = ArrayList<String>()
        packageInfo.services?.let { serviceInfos ->
            for (info in serviceInfos) {
                info.metaData?.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
                    ?.let { value -> clsList.add(value) }
            }
        }
        val classNames = clsList.toList()
        if (classNames.isEmpty()) {
            return null
        }
        var activeOemProvider: CredentialProvider? = null
        // With available classes [A, B], A is kept and B reaches the log and return below, so the
        // result is null.
        for (metaDataClassName in classNames) {
            try {
                val provider =
                    Class.forName(metaDataClassName).getConstructor(Context::class.java)
                        .newInstance(current) as CredentialProvider
                if (!provider.isAvailableOnDevice()) {
                    continue
                } else if (activeOemProvider == null) {
                    activeOemProvider = provider
                    continue
                }
                Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed")
            } catch (t: Throwable) {
                continue
            }
            // a second available provider means none is returned
            return null
        }
        if (activeOemProvider == null) return null else return activeOemProvider
    }
}
