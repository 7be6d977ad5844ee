/*
 * One-argument function object: it passes its stored sticker to the function it receives, and
 * returns X3.v_2.a.
 */
package chat;

import app.velvilin.lite.api.Sticker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class StickerAction implements Function1 {
    public final int mode;
    public final Sticker sticker;

    public StickerAction(Sticker sticker, int mode) {
        this.mode = mode;
        this.sticker = sticker;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            // Mode 0 checks that the argument is non-null before invoking it. Any other mode
            // invokes it without that check.
            case 0: {
                Function1 action = (Function1) obj;
                Intrinsics.checkNotNullParameter(action, "act");
                action.invoke(this.sticker);
                break;
            }
            default: {
                Sticker sticker = this.sticker;
                ((Function1) obj).invoke(sticker);
                break;
            }
        }
        return X3.v_2.a;
    }
}
