/*
 * Holds state between calls to Repository.process: m stores the incoming value in resultValue,
 * sets the sign bit of suspendFlags, and calls process again with itself.
 */
package app.sessions;

import store.Repository;

public final class ProcessContinuation extends d4.c_2 {
    public Object resultValue;
    public final Repository repository;
    public int suspendFlags;

    public ProcessContinuation(Repository repository, d4.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object m(Object obj) {
        this.resultValue = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.repository.process(this);
    }
}
