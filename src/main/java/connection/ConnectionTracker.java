/*
 * Wraps Context.bindService and unbindService behind one process-wide tracker obtained through
 * getInstance. A bind first refuses a component whose package is stopped. Unless the connection is
 * a zzr, it then records the ServiceConnection in connections for as long as the binding lasts.
 * unbind looks up that record, unbinds the stored connection and drops the entry, ignoring unbind
 * failures. bind is bindInternal with the caller's class name and no executor.
 */
package connection;

import com.google.android.gms.common.internal.zzr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.wrappers.Wrappers;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ConnectionTracker {
    /**
     * Assigned once under lock, and volatile so that the unsynchronised first read in getInstance
     * sees a fully built tracker.
     */
    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();
    /**
     * Maps each bound ServiceConnection to itself. An entry lives from a successful bind until
     * unbind, so its presence is what unbind tests.
     */
    public final ConcurrentHashMap connections = new ConcurrentHashMap<>();

    /**
     * Double-checked locking: the outer test skips the lock once the tracker exists, and the inner
     * one stops two racing threads from each creating one.
     */
    public static ConnectionTracker getInstance() {
        if (ConnectionTracker.instance == null) {
            Object obj = lock;
            synchronized (obj) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker tracker = instance;
        Preconditions.checkNotNull(tracker);
        return tracker;
    }

    public final boolean bindInternal(Context context, String service, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Bit 2097152 is ApplicationInfo.FLAG_STOPPED, and binding into a stopped package
                // returns false. A NameNotFoundException skips this check and the bind goes ahead.
                if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        // zzr connections are bound directly and never recorded, so unbind also passes them
        // straight through.
        if (connection instanceof zzr) {
            // The Executor overload exists only from API 29. Without an executor, or on older
            // releases, the three-argument form is used instead.
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                return context.bindService(intent, flags, executor, connection);
            }
            return context.bindService(intent, connection, flags);
        }
        // putIfAbsent keeps the first entry. A second bind with an equal key leaves the map
        // unchanged and only logs when the two objects differ, then still binds.
        ServiceConnection existing = (ServiceConnection) this.connections.putIfAbsent(connection, connection);
        if (existing != null) {
            if (connection != existing) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, service, intent.getAction()));
            }
        }
        boolean bound;
        try {
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                bound = context.bindService(intent, flags, executor, connection);
            } else {
                bound = context.bindService(intent, connection, flags);
            }
        }
        catch (Throwable th) {
            // A bind that throws or returns false must not leave an entry behind, or a later
            // unbind would try to release a binding that never happened.
            this.connections.remove(connection, connection);
            throw th;
        }
        if (!bound) {
            this.connections.remove(connection, connection);
            return false;
        }
        return bound;
    }

    /**
     * The context's class name serves only as the label in the duplicate-binding log.
     */
    public final boolean bind(Context context, Intent intent, ServiceConnection connection, int flags) {
        return bindInternal(context, context.getClass().getName(), intent, connection, flags, null);
    }

    public final void unbind(Context context, ServiceConnection connection) {
        if (!(connection instanceof zzr)) {
            // A tracked connection is unbound through the stored value, which is the instance
            // first recorded for an equal key.
            if (this.connections.containsKey(connection)) {
                try {
                    ServiceConnection tracked = (ServiceConnection) this.connections.get(connection);
                    try {
                        // Failures such as an already-unbound connection are swallowed, and the
                        // finally block still drops the entry, so the map never keeps a stale
                        // record.
                        context.unbindService(tracked);
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                        // ignored
                    }
                } finally {
                    this.connections.remove(connection);
                }
                return;
            }
        }
        // zzr connections and untracked ones are unbound directly, with the same three exception
        // types ignored.
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            // ignored
        }
    }
}
