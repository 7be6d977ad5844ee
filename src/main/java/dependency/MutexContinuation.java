/*
 * Continuation object for FirebaseSessionsDependencies.getRegisteredSubscribers. Each resumption
 * stores the value it receives and calls that method again with itself, so the method can continue
 * from the fields it saved.
 */
package dependency;

import com.google.firebase.sessions.api.FirebaseSessionsDependencies;
import com.google.firebase.sessions.api.SessionSubscriber;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

/**
 * Keeps FirebaseSessionsDependencies.getRegisteredSubscribers' local state across suspensions. label records where that
 * method resumes.
 */
public final class MutexContinuation extends ContinuationImpl {
    public int label;
    public Map map;
    public Iterator iterator;
    public SessionSubscriber.Name key;
    public Mutex mutex;
    public Map resultMap;
    public Object current;
    public Object input;
    public final FirebaseSessionsDependencies owner;

    public MutexContinuation(FirebaseSessionsDependencies manager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = manager;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // input carries the result of the suspended call back into the method.
        this.input = obj;
        // Setting the sign bit marks this object as one being resumed, rather than a fresh
        // caller's continuation; the called method relies on that flag.
        this.label |= Integer.MIN_VALUE;
        FirebaseSessionsDependencies sessionStore = this.owner;
        return sessionStore.getRegisteredSubscribers$com_google_firebase_firebase_sessions(this);
    }
}
