package q3;

import android.animation.TimeInterpolator;
import android.content.Context;

import com.google.android.material.motion.MotionUtils;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/**
 * R8-merged class: the base of elements.BaseFlagType/FlagType (the int is R8's class id), with
 * statics of material MotionUtils (f0, g0) and kotlin.io.CloseableKt.closeFinally (O).
 */
public abstract class u0_2 {
    public u0_2(int classId) {
    }

    public static void O(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static int f0(Context context, int attrResId, int defaultDuration) {
        return MotionUtils.resolveThemeDuration(context, attrResId, defaultDuration);
    }

    public static TimeInterpolator g0(Context context, int attrResId, TimeInterpolator defaultInterpolator) {
        return MotionUtils.resolveThemeInterpolator(context, attrResId, defaultInterpolator);
    }
}
