package androidx.lifecycle;

/** R8's name for androidx.lifecycle.LifecycleOwnerKt (lifecycle-runtime-ktx). */
public final class N_2 {
    public static LifecycleCoroutineScope c(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
