/*
 * Continuation for ReaderActivity.loadContent. On resume, m stores the incoming result and sets
 * the sign bit of label, then calls loadContent again with this same object.
 */
package reader;

import app.velvilin.lite.ui.reader.ReaderActivity;

public final class ReaderLoadContinuation extends d4.c_2 {
    public Object result;
    public int label;
    public final ReaderActivity activity;

    public ReaderLoadContinuation(ReaderActivity readerActivity, d4.c_2 continuation) {
        super(continuation);
        this.activity = readerActivity;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.activity.loadContent(this);
    }
}
