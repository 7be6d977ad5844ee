package chat;

import app.velvilin.lite.api.Sticker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both modes pass the stored sticker to the callback given as obj. Mode 0 first throws if that
 * callback is null.
 */
public final class StickerAction implements k4.l_2 {
    public final int mode;
    public final Sticker sticker;

    public StickerAction(Sticker sticker, int mode) {
        this.mode = mode;
        this.sticker = sticker;
    }

    @Override
    public final Object k(Object obj) {
        switch (this.mode) {
            case 0: {
                k4.l_2 action = (k4.l_2) obj;
                Intrinsics.checkNotNullParameter(action, "act");
                action.k(this.sticker);
                break;
            }
            default: {
                Sticker sticker = this.sticker;
                ((k4.l_2) obj).k(sticker);
                break;
            }
        }
        return X3.v_2.a;
    }
}
