/*
 * Handles pending-result messages on a given Looper. A what value of 2 forces a timeout failure on
 * a BasePendingResult unless it already has a result, 1 carries a Pair for result delivery, and
 * any other code is logged as unexpected.
 */
package apicalls;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.base.zao;

public final class ResultHandler extends zao {
    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            if (i == 2) {
                ((BasePendingResult) message.obj).forceFailureUnlessReady(Status.RESULT_TIMEOUT);
                return;
            } else {
                // The new Exception only adds a stack trace to the log entry.
                Log.wtf("BasePendingResult", j1.j_2.f("Don't know how to handle message: ", i), new Exception());
                return;
            }
        }
        Pair pair = (Pair) message.obj;
        if (pair.first != null) {
            throw new ClassCastException();
        }
        com.google.android.gms.common.api.Result resultHolder = (com.google.android.gms.common.api.Result) pair.second;
        try {
            // The callback slot is always empty here, so delivery fails with a NullPointerException.
            throw null;
        } catch (RuntimeException e) {
            throw e;
        }
    }

    /**
     * The integer argument is ignored, and only the Looper reaches the base handler.
     */
    public ResultHandler(Looper looper, int i) {
        super(looper);
    }
}
