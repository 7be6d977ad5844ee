package store;

import kotlin.coroutines.Continuation;

/**
 * Background work that suspends while it processes; app.sessions.ProcessContinuation is the frame
 * that resumes process().
 */
public interface Repository {
    Object process(Continuation continuation);
}
