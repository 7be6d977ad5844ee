package dependency;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

/**
 * Keeps SessionStore.handleSuspend's local state across suspensions. label records where that
 * method resumes.
 */
public final class MutexContinuation extends ContinuationImpl {
    public int label;
    public Map map;
    public Iterator iterator;
    public DependencyKey key;
    public Mutex mutex;
    public Map resultMap;
    public Object current;
    public Object input;
    public final SessionStore owner;

    public MutexContinuation(SessionStore manager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = manager;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Setting the sign bit marks this continuation as resumed, so handleSuspend reuses it
        // instead of creating a fresh one.
        this.label |= Integer.MIN_VALUE;
        SessionStore sessionStore = this.owner;
        return sessionStore.handleSuspend(this);
    }
}
