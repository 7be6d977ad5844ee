package Y1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.util.Preconditions;
import kotlin.ranges.RangesKt;

/**
 * R8's merged statics: kotlin RangesKt (k, l, m = coerceIn for double, float, int), androidx.core Preconditions
 * (h = checkNotNull with message) and appcompat AppCompatResources (v = getDrawable).
 */
public final class g_2 {
    public static Object h(Object reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    public static double k(double value, double minimum, double maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static float l(float value, float minimum, float maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static int m(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static Drawable v(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
