/*
 * Holds a Context and uses it for package-manager lookups, for checking whether the binder caller
 * is an instant app, for setting up the data-transport runtime, and for finding a single available
 * credential provider named in this app's own service metadata. The two-argument constructor
 * stores the context; the no-argument one leaves it null. The context must therefore be set before
 * any method is called. Otherwise the `!!` uses throw NullPointerException, and buildComponent
 * throws IllegalStateException.
 */
package app.credentials

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Process
import android.util.Log
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.common.internal.Preconditions as Checks
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.common.wrappers.InstantApps

class CredentialProviderFactory {

    @JvmField
    var context: Context? = null

    /**
     * Kind 2 stores the application context, and both it and the given context are checked
     * non-null. Kind 1 and any other value store the context as given.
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

    constructor()

    /**
     * The data-transport runtime for the stored context. R8 had inlined the library's generated
     * component builder here (executor, event store, scheduler, uploader wiring); that builder is
     * package-private, so this makes the public call that runs it.
     */
    fun buildComponent(): TransportRuntime {
        val current = context
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        TransportRuntime.initialize(current)
        return TransportRuntime.getInstance()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo2(packageName: String, flags: Int): ApplicationInfo {
        return context!!.packageManager.getApplicationInfo(packageName, flags)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(packageName: String, flags: Int): PackageInfo {
        return context!!.packageManager.getPackageInfo(packageName, flags)
    }

    fun isCallerInstantApp(): Boolean {
        val current = context
        // When the calling uid is this process's own uid, the answer is about this app itself.
        // Otherwise, on Android O and later, the caller's uid is mapped to a package name and that
        // package is checked. Older versions and unmapped uids give false.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantApps.isInstantApp(current!!)
        }
        if (PlatformVersion.isAtLeastO()) {
            val nameForUid = current!!.packageManager.getNameForUid(Binder.getCallingUid())
            if (nameForUid != null) {
                return current.packageManager.isInstantApp(nameForUid)
            }
        }
        return false
    }

    fun findCredentialProvider(): CredentialProvider? {
        val current = context!!
        // GET_META_DATA is needed for each ServiceInfo to carry metaData, and GET_SERVICES for
        // services to be filled at all.
        val packageInfo = current.packageManager.getPackageInfo(
            current.packageName,
            PackageManager.GET_META_DATA or PackageManager.GET_SERVICES
        )
        val clsList = ArrayList<String>()
        packageInfo.services?.let { serviceInfos ->
            for (info in serviceInfos) {
                // Services with no metadata, or without this key, add nothing to the list.
                info.metaData?.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
                    ?.let { value -> clsList.add(value) }
            }
        }
        val classNames = clsList.toList()
        if (classNames.isEmpty()) {
            return null
        }
        var activeOemProvider: CredentialProvider? = null
        for (metaDataClassName in classNames) {
            try {
                // Each class needs a public constructor taking a Context. A missing class, missing
                // constructor, throwing constructor or failed cast is caught below, and that entry
                // is skipped.
                val provider =
                    Class.forName(metaDataClassName).getConstructor(Context::class.java)
                        .newInstance(current) as CredentialProvider
                // With names [A, B] where only A is available, A is returned. If both are
                // available, A is kept and B reaches the log, and the method returns null.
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
