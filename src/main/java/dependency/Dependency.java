/*
 * Pairs a Mutex with the SessionSubscriber registered under it; subscriber starts as null until
 * one is assigned. Equality and hashing cover both fields, so the hash of an instance changes once
 * subscriber is set.
 */
package dependency;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.sync.Mutex;

import com.google.firebase.sessions.api.SessionSubscriber;

public final class Dependency {
    public final Mutex mutex;
    public SessionSubscriber subscriber;

    public Dependency(Mutex mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override  // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dependency)) {
            return false;
        }
        Dependency other = (Dependency) obj;
        return this.mutex.equals(other.mutex) && Intrinsics.areEqual(this.subscriber, other.subscriber);
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        // The hash is 31 times the mutex hash plus the subscriber hash, or 0 when there is no
        // subscriber. A mutex hashing to 5 with no subscriber gives 155.
        int hash = this.mutex.hashCode() * 31;
        SessionSubscriber listener = this.subscriber;
        return hash + (listener == null ? 0 : listener.hashCode());
    }

    @Override  // java.lang.Object
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ")";
    }
}
