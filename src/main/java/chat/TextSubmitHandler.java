/*
 * Callback that takes submitted text and, unless it is blank, runs a SendTextTask on the thread
 * activity for the stored target id. Blank or whitespace-only input does nothing, and both cases
 * return Unit.
 */
package chat;

import app.velvilin.lite.ui.thread.ThreadActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextSubmitHandler implements Function1 {
    public final ThreadActivity activity;
    public final long targetId;

    public TextSubmitHandler(ThreadActivity threadActivity, long j) {
        this.activity = threadActivity;
        this.targetId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        ThreadActivity.Companion threadActivityCompanion = ThreadActivity.Companion;
        // The argument must be a non-null String, and a null one fails this check.
        Intrinsics.checkNotNullParameter(str, "text");
        if (!StringsKt.isBlank(str)) {
            ThreadActivity threadActivity = this.activity;
            long j = this.targetId;
            threadActivity.runAction(new SendTextTask(threadActivity, j, str, null));
        }
        return Unit.INSTANCE;
    }
}
