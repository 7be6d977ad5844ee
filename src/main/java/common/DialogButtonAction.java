/*
 * Dialog button listener whose mode decides what the single target object is. It may be a callback
 * to run, the premium activity to close, an activity to open a mailto link from, or a list of
 * pairs whose second element is the action to run.
 */
package common;


import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.velvilin.lite.ui.PremiumActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;

import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class DialogButtonAction implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogButtonAction(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int currentMode = this.mode;
        Object target = this.target;
        switch (currentMode) {
            // Mode 0 is what showConfirmDialog uses for its positive button.
            case 0:
                ((Function0) target).invoke();
                break;
            case 1:
                ((PremiumActivity) target).finish();
                break;
            case 2:
                // If no installed app handles a VIEW intent on a mailto URI, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("mailto:hello@mail.example"));
                ((androidx.appcompat.app.AppCompatActivity) target).startActivity(intent);
                break;
            default:
                List entries = (List) target;
                ThreadActivity.Companion threadIntents = ThreadActivity.Companion;
                ((Function0) ((Pair) entries.get(which)).getSecond()).invoke();
                break;
        }
    }
}
