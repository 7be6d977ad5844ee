package reader;

import X3.v_2;

import app.velvilin.lite.ui.reader.ReaderActivity;

/**
 * Action codes are swapped relative to ReaderClickListener, where 0 opens externally, so check
 * which class a caller builds before changing a code.
 */
public final class ReaderAction implements k4.a_2 {
    public final int action;
    public final ReaderActivity activity;

    public ReaderAction(ReaderActivity readerActivity, int i) {
        this.action = i;
        this.activity = readerActivity;
    }

    // 0 closes the reader, any other action opens the page externally
    @Override
    public final Object a() {
        int i = this.action;
        v_2 unit = v_2.a;
        ReaderActivity readerActivity = this.activity;
        switch (i) {
            case 0:
                ReaderActivityCompanion companion = ReaderActivity.Companion;
                readerActivity.finish();
                return unit;
            default:
                // Every nonzero code lands here, so a new code opens the page rather than failing.
                readerActivity.openExternal(readerActivity.url);
                return unit;
        }
    }
}
