package domain.suffixes;

import kotlin.coroutines.Continuation;

/**
 * The owner of the suspend function LinkifyContinuation is the frame of: run, resumed with null
 * arguments and the frame, which carries the activity and tag it had reached.
 */
public interface LinkifyOwner {
    Object run(Object first, Object second, Object third, Continuation continuation);
}
