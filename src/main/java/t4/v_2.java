package t4;

import kotlin.text.StringsKt;

/** R8's name for kotlin.text.StringsKt (StringsKt__StringNumberConversionsKt part). */
public final class v_2 {
    public static Integer I0(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static Long K0(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
