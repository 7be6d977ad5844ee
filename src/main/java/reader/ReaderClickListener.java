/*
 * Click listener bound to a ReaderActivity. Its numbering is the reverse of ReaderAction's, where
 * 0 closes the reader.
 */
package reader;

import android.view.View;

import app.velvilin.lite.ui.reader.ReaderActivity;

public final class ReaderClickListener implements View.OnClickListener {
    public final int action;
    public final ReaderActivity activity;

    public ReaderClickListener(ReaderActivity readerActivity, int i) {
        this.action = i;
        this.activity = readerActivity;
    }

    // 0 opens the page externally, any other action closes the reader
    @Override
    public final void onClick(View view) {
        int i = this.action;
        ReaderActivity readerActivity = this.activity;
        switch (i) {
            case 0:
                // The url is read at click time, so a url changed after the listener was made is
                // the one opened.
                readerActivity.openExternal(readerActivity.url);
                return;
            default:
                ReaderActivity.Companion companion = ReaderActivity.Companion;
                readerActivity.finish();
                return;
        }
    }
}
