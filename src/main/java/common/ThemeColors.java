package common;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Theme colour helper used in this package (see theme.ThemeColors), and the coroutine intercept step. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int resolveColor(Context context, int attr) {
        return theme.ThemeColors.resolveColor(context, attr);
    }

    public static <T> Continuation<T> intercepted(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
