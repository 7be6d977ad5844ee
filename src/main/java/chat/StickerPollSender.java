/*
 * Function1 that hands either a sticker or a poll to the activity, depending on kind. Kind 0
 * expects a Sticker and any other kind expects a JsonObject. Either way the value, the notify flag
 * and a code go into a ModerationActionCoroutine, which is passed to activity.loadAround.
 */
package chat;

import app.velvilin.lite.api.Sticker;
import app.velvilin.lite.ui.thread.ThreadActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonObject;
import groupui.ModerationActionCoroutine;

public final class StickerPollSender implements Function1 {
    public final int kind;
    public final ThreadActivity activity;
    public final boolean notify;

    public StickerPollSender(ThreadActivity threadActivity, boolean notify, int kind) {
        this.kind = kind;
        this.activity = threadActivity;
        this.notify = notify;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                Sticker s = (Sticker) obj;
                ThreadActivity.Companion companion = ThreadActivity.Companion;
                Intrinsics.checkNotNullParameter(s, "s");
                ThreadActivity threadActivity = this.activity;
                // The last argument is 3 for stickers and 2 for polls; passing the wrong object
                // type for the kind fails at the cast with ClassCastException.
                threadActivity.loadAround(new ModerationActionCoroutine(threadActivity, s, this.notify, null, 3));
                return unit;
            default:
                JsonObject poll = (JsonObject) obj;
                ThreadActivity.Companion companion2 = ThreadActivity.Companion;
                Intrinsics.checkNotNullParameter(poll, "poll");
                ThreadActivity threadActivity2 = this.activity;
                threadActivity2.loadAround(new ModerationActionCoroutine(threadActivity2, poll, this.notify, null, 2));
                return unit;
        }
    }
}
