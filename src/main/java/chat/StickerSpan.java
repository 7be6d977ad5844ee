/*
 * An ImageSpan that draws the given layered drawable and carries the sticker it stands for.
 */
package chat;

import android.graphics.drawable.LayerDrawable;
import android.text.style.ImageSpan;

import app.velvilin.lite.api.Sticker;

public final class StickerSpan extends ImageSpan {
    public final Sticker sticker;

    public StickerSpan(Sticker sticker, LayerDrawable drawable) {
        super(drawable, 0);
        this.sticker = sticker;
    }
}
