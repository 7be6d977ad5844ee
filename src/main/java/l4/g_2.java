package l4;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * R8's name for kotlin.jvm.internal.FunctionReferenceImpl, merged with AdaptedFunctionReference: the last
 * constructor argument is the merged class id.
 */
public abstract class g_2 extends FunctionReferenceImpl {
    public g_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int classId) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
