package W4;

import android.content.Context;

import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import com.google.android.material.color.MaterialColors;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * R8 merged several classes under this name: the base of provider.NodeSupportBase* is androidx.core's
 * AccessibilityNodeProviderCompat, v and d are kotlinx.serialization.builtins' nullable and
 * ListSerializer, and B reads a color from a theme attribute.
 */
public class d_2 extends AccessibilityNodeProviderCompat {
    public static KSerializer v(KSerializer serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }

    public static KSerializer d(KSerializer elementSerializer) {
        return BuiltinSerializersKt.ListSerializer(elementSerializer);
    }

    public static int B(Context context, int colorAttr) {
        return MaterialColors.getColor(context, colorAttr, "ThemeColors");
    }
}
