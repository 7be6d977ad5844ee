/*
 * Runs as a two-argument coroutine lambda whose behavior is chosen by variant. invoke builds a
 * fresh instance through create, which stores the first argument in argument, and then calls
 * invokeSuspend directly on that instance. Variant 0 expects first, second and third to be a
 * Context, an InputStream and a MIME string, and it returns the cached File or null. Any other
 * variant treats first as the value, second as a Preferences.Key and third as a PreferencesStore.
 * It edits the MutablePreferences passed in and then hands them to PreferencesStore.update.
 */
package app.media;

import android.content.Context;
import android.util.Log;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.io.InputStream;

import app.sessions2.PreferencesStore;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/*
 * Coroutine body shared by two jobs: variant 0 copies pasted media into the cache,
 * variant 1 sets or removes a single preference value.
 */
public final class PasteLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only on copies made by create and read by invokeSuspend: a CoroutineScope for variant 0,
     * MutablePreferences otherwise.
     */
    public Object argument;
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public PasteLambda(Object first, Object second, Object third, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call copies the captured fields into a new instance of the same variant, so the
        // instance passed around is only a template and can be invoked more than once.
        switch (variant) {
            case 0: {
                // These casts throw if the captured fields do not have the types variant 0
                // expects.
                PasteLambda pasteLambda = new PasteLambda((Context) this.first, (InputStream) this.second, (String) this.third, continuation, 0);
                pasteLambda.argument = obj;
                return pasteLambda;
            }
            default: {
                Preferences.Key key = (Preferences.Key) this.second;
                PreferencesStore store = (PreferencesStore) this.third;
                PasteLambda pasteLambda = new PasteLambda(this.first, key, store, continuation, 1);
                pasteLambda.argument = obj;
                return pasteLambda;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        switch (variant) {
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) value;
                // Variant 0 returns invokeSuspend's result, which is the cached File or null.
                return ((PasteLambda) create(coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                MutablePreferences preferences = (MutablePreferences) value;
                PasteLambda pasteLambda = (PasteLambda) create(preferences, (Continuation) obj);
                Unit unit = Unit.INSTANCE;
                // Here the result is discarded and Unit is returned.
                pasteLambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        switch (variant) {
            case 0: {
                // Rethrows if the coroutine was resumed with a failure result.
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.argument;
                Context context = (Context) this.first;
                InputStream inputStream = (InputStream) this.second;
                String str = (String) this.third;
                Object copied;
                try {
                    // A failed copy is turned into a Result.Failure instead of propagating out of
                    // the coroutine.
                    copied = PasteHelper.copyToCache(context, inputStream, str);
                } catch (Throwable th) {
                    copied = ResultKt.createFailure(th);
                }
                // Example: an IOException from copyToCache is logged under the tag PastedMedia
                // with the MIME type, and the caller then receives null.
                Throwable error = copied instanceof Result.Failure ? ((Result.Failure) copied).exception : null;
                if (error != null) {
                    Log.w("PastedMedia", "pasted " + str + " could not be copied: " + error);
                }
                if (copied instanceof Result.Failure) {
                    return null;
                }
                return copied;
            }
            default: {
                Preferences.Key key = (Preferences.Key) this.second;
                ResultKt.throwOnFailure(obj);
                MutablePreferences preferences = (MutablePreferences) this.argument;
                Object value = this.first;
                // A null value removes the key, so first = null deletes the entry and a non-null
                // first overwrites it.
                if (value != null) {
                    Intrinsics.checkNotNullParameter(key, "key");
                    preferences.set(key, value);
                } else {
                    Intrinsics.checkNotNullParameter(key, "key");
                    preferences.remove(key);
                }
                // The store gets the edited preferences after either a set or a remove.
                PreferencesStore.update((PreferencesStore) this.third, preferences);
                return Unit.INSTANCE;
            }
        }
    }
}
