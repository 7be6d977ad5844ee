package theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.TextStreamsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Colours of the current theme, read from theme attributes (the attr id is passed as the callers
 * have it), plus the serializer and reader helpers the compiled code shares.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    /** The colour the theme gives the attribute attr; 0 when the theme doesn't set it. */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    /** The attribute as a colour state list: the theme's selector, or its single colour. */
    public static ColorStateList resolveColorStateList(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            ColorStateList list = ContextCompat.getColorStateList(context, value.resourceId);
            if (list != null) {
                return list;
            }
        }
        return ColorStateList.valueOf(resolveColor(context, attr));
    }

    public static int get(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int color(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int resolve(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int getThemeColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int resolveThemeColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    /** Re-creates the activity so a changed theme setting takes effect. */
    public static void apply(AppCompatActivity activity) {
        activity.recreate();
    }

    public static <T> KSerializer<T> nullable(KSerializer<T> serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }

    public static <T> KSerializer<List<T>> listSerializer(KSerializer<T> element) {
        return BuiltinSerializersKt.ListSerializer(element);
    }

    public static ArrayList<String> readLines(BufferedReader reader) {
        return new ArrayList<>(TextStreamsKt.readLines(reader));
    }
}
