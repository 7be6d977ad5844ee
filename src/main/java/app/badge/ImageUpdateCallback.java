/*
 * Color callback that repaints one badge icon. Each call hands the image, its index, the received
 * color string and the current value of the shared state flag to BadgeStyles.bindBadgeIcon, with
 * true as the last argument. Because state is a shared reference, the flag is read at each call,
 * not when the callback was built.
 */
package app.badge;

import android.widget.ImageView;

import common.BadgeStyles;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;

public final class ImageUpdateCallback implements Function1 {
    public final ImageView image;
    public final int index;
    public final Ref.BooleanRef state;

    public ImageUpdateCallback(ImageView image, int index, Ref.BooleanRef state) {
        this.image = image;
        this.index = index;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String color = (String) obj;
        Intrinsics.checkNotNullParameter(color, "c");
        Regex hexPattern = BadgeStyles.hexColorPattern;
        boolean z = this.state.element;
        BadgeStyles.bindBadgeIcon(this.image, this.index, color, z, true);
        return Unit.INSTANCE;
    }
}
