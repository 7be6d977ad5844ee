/*
 * Kotlin no-argument callback bound to a ReaderActivity; invoke returns the value in v_2.a in both
 * branches. Its action numbering is the reverse of ReaderClickListener's, where 0 opens the page
 * externally.
 */
package reader;

import X3.v_2;

import app.velvilin.lite.ui.reader.ReaderActivity;
import kotlin.jvm.functions.Function0;

public final class ReaderAction implements Function0 {
    public final int action;
    public final ReaderActivity activity;

    public ReaderAction(ReaderActivity readerActivity, int i) {
        this.action = i;
        this.activity = readerActivity;
    }

    // 0 closes the reader, any other action opens the page externally
    @Override
    public final Object invoke() {
        int i = this.action;
        kotlin.Unit unit = v_2.a;
        ReaderActivity readerActivity = this.activity;
        switch (i) {
            case 0:
                ReaderActivity.Companion companion = ReaderActivity.Companion;
                readerActivity.finish();
                return unit;
            default:
                // The activity's url field is read when the callback runs, not when it is created.
                readerActivity.openExternal(readerActivity.url);
                return unit;
        }
    }
}
