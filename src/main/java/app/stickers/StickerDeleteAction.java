package app.stickers;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import app.velvilin.lite.api.Sticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The second item of a sticker's menu (in a conversation's sheet: insert into the text): the sticker
 * sheet closes and the sheet's deleteCallback gets the sticker.
 */
public final class StickerDeleteAction implements Function0 {
    public final Context context;
    public final AppCompatDialog sheet;
    public final Function1 onDelete;
    public final Sticker sticker;

    public StickerDeleteAction(Context context, AppCompatDialog sheet, Function1 onDelete, Sticker sticker) {
        this.context = context;
        this.sheet = sheet;
        this.onDelete = onDelete;
        this.sticker = sticker;
    }

    @Override
    public final Object invoke() {
        this.sheet.dismiss();
        this.onDelete.invoke(this.sticker);
        return Unit.INSTANCE;
    }
}
