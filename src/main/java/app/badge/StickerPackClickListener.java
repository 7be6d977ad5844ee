/*
 * Click handler holding no state of its own. On every click it forwards the scale, both row
 * layouts, the sticker pack, the host activity, the pack id and the onSelect callback to
 * MathUtil.selectStickerPack, in the same order the constructor received them.
 */
package app.badge;

import android.view.View;
import android.widget.LinearLayout;

import app.config.MathUtil;
import androidx.appcompat.app.AppCompatActivity;
import app.velvilin.lite.api.StickerPack;
import kotlin.jvm.functions.Function1;

public final class StickerPackClickListener implements View.OnClickListener {
    public final StickerPack pack;
    public final LinearLayout rowFirst;
    public final LinearLayout rowSecond;
    public final AppCompatActivity host;
    public final Long packId;
    public final float scale;
    public final Function1 onSelect;

    public StickerPackClickListener(float scale, LinearLayout rowFirst, LinearLayout rowSecond, StickerPack pack, AppCompatActivity host, Long packId, Function1 onSelect) {
        this.pack = pack;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.host = host;
        this.packId = packId;
        this.scale = scale;
        this.onSelect = onSelect;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        float scale = this.scale;
        Function1 onSelect = this.onSelect;
        MathUtil.selectStickerPack(scale, this.rowFirst, this.rowSecond, this.pack, this.host, this.packId, onSelect);
    }
}
