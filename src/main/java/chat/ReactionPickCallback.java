/*
 * Handles a pick in the reaction bottom sheet: it always dismisses the sheet, then either opens
 * the premium screen or passes the choice to the callback.
 */
package chat;

import android.content.Context;

import app.velvilin.lite.ui.PremiumCompanion;
import app.velvilin.lite.ui.PremiumActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ReactionPickCallback implements Function1 {
    public final BottomSheetDialog dialog;
    public final int count;
    public final Context context;
    public final Function1 callback;
    public final String currentEmoji;

    public ReactionPickCallback(BottomSheetDialog sheet, int i, Context context, Function1 function1, String str) {
        this.dialog = sheet;
        this.count = i;
        this.context = context;
        this.callback = function1;
        this.currentEmoji = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String emoji;
        EmojiEntry entry = (EmojiEntry) obj;

        String emoji2 = entry.emoji;
        this.dialog.dismiss();
        // A pinned entry needs count above zero; otherwise the premium intent from
        // PremiumCompanion.newIntent is started and the callback is not called.
        if (entry.pinned && this.count <= 0) {
            PremiumActivity.Companion.getClass();

            Context context = this.context;
            context.startActivity(PremiumCompanion.newIntent(context, "expressive_reaction", 1));
        } else {
            emoji = emoji2;
            // Picking the same emoji as currentEmoji passes null to the callback instead of the
            // emoji; any other pick passes the emoji itself.
            if (Intrinsics.areEqual(emoji, this.currentEmoji)) {
                emoji = null;
            }
            this.callback.invoke(emoji);
        }
        // Returns Unit because Kotlin callers of Function1 expect a value.
        return Unit.INSTANCE;
    }
}
