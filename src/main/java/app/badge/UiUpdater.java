/*
 * Three callbacks share this class, picked by kind. Kind 0 shows a numeric value on a label and
 * its seek bar. Kind 1 applies a picked sticker through ViewHelpers. Any other kind opens a menu
 * of actions for a sticker. The four Object fields hold different things for each kind, so each
 * branch casts them to what its constructor call passed, and a wrong pairing fails with
 * ClassCastException.
 */
package app.badge;

import background.ActivityCompanion;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import groupui.MultiActionRunner;
import gifs.GifSearchState;
import app.helpers.ViewHelpers;
import app.velvilin.lite.R;
import app.velvilin.lite.api.Sticker;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;
import app.stickers.StickerDeleteAction;
import app.ui2.OptionsDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.ranges.IntRange;

public final class UiUpdater implements Function1 {
    public final int kind;

    public UiUpdater(KeyEvent.Callback callback, Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.view = callback;
        this.provider = obj;
        this.host = obj2;
        this.callbacks = obj3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                Integer value = (Integer) arg;
                int intValue = value.intValue();
                ActivityCompanion companion = ProfileBackgroundActivity.Companion;
                ((TextView) this.view).setText((CharSequence) ((Function1) this.provider).invoke(value));
                SeekBar seekBar = (SeekBar) this.host;
                int progress = seekBar.getProgress();
                // The seek bar starts at zero, the range at its first value
                int i = intValue - ((IntRange) this.callbacks).getFirst();
                // Progress is set only when it differs, which avoids a redundant change event. For
                // a range of 5..50 and a value of 20, progress becomes 15.
                if (progress != i) {
                    seekBar.setProgress(i);
                }
                return Unit.INSTANCE;
            case 1:
                Sticker it = (Sticker) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                // Kind 1: only the sticker's id is passed on, together with the flag holder,
                // label, activity and sheet from the four-argument constructor.
                ViewHelpers.applySticker((BooleanRef) this.provider, (TextView) this.view, (androidx.appcompat.app.AppCompatActivity) this.host, (BottomSheetDialog) this.callbacks, it.id);
                return Unit.INSTANCE;
            default:
                // Default kind: here the view field holds the activity and callbacks holds the
                // view the menu is anchored to. A null anchor throws at checkNotNull before any
                // menu is built.
                androidx.appcompat.app.AppCompatActivity activityContext = (androidx.appcompat.app.AppCompatActivity) this.view;
                Sticker s = (Sticker) arg;
                Intrinsics.checkNotNullParameter(s, "s");
                View view = (View) this.callbacks;
                Intrinsics.checkNotNull(view);
                OptionsDialog optionsDialog = new OptionsDialog(activityContext, 3);
                String string = activityContext.getString(R.string.GifShare);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Share is always offered, and it comes first.
                optionsDialog.addItem(R.drawable.msg_share, string, false, new MultiActionRunner((BottomSheetDialog) this.provider, (GifSearchState) this.host, s, 14));
                Function1 function1 = ((GifSearchState) this.host).deleteCallback;
                // Inserting into the text is offered only when the host has a deleteCallback.
                if (function1 != null) {
                    String string2 = activityContext.getString(R.string.sticker_insert_inline);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    optionsDialog.addItem(R.drawable.ic_add, string2, false, new StickerDeleteAction(activityContext, (BottomSheetDialog) this.provider, function1, s));
                }
                // Adding to favorites is offered only for stickers whose packId is positive.
                if (s.packId > 0) {
                    String string3 = activityContext.getString(R.string.GifAddToFavorites);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    optionsDialog.addItem(R.drawable.msg_fave, string3, false, new MultiActionRunner(activityContext, s, (GifSearchState) this.host, 13));
                }
                // The menu shows anchored to that view once all of its items are added.
                optionsDialog.show(view, false);
                return Unit.INSTANCE;
        }
    }

    public final KeyEvent.Callback view;
    public final Object provider;
    public final Object host;
    public final Object callbacks;

    /**
     * Builds the kind 1 callback directly and fills the same slots the general constructor uses
     * for kind 1.
     */
    public UiUpdater(BooleanRef ref, TextView textView, androidx.appcompat.app.AppCompatActivity activityContext, BottomSheetDialog owner) {
        this.kind = 1;
        this.provider = ref;
        this.view = textView;
        this.host = activityContext;
        this.callbacks = owner;
    }
}
