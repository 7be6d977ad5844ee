/*
 * Wraps a Runnable so that, when an executor runs it, one of three run policies chosen by an
 * integer mode applies.
 */
package V1;

import com.google.android.datatransport.runtime.logging.Logging;

public final class PriorityRunnable implements Runnable {
    public final int mode;
    public final Runnable runnable;

    public PriorityRunnable(Runnable runnable, int i) {
        this.mode = i;
        this.runnable = runnable;
    }

    // 0: run at default thread priority; 1: run as is; otherwise run and log failures
    @Override
    public final void run() {
        // The priority set in mode 0 stays on the running thread after the task returns, so later
        // tasks on a pooled thread inherit it.
        switch (this.mode) {
            case 0:
                android.os.Process.setThreadPriority(0);
                this.runnable.run();
                return;
            case 1:
                this.runnable.run();
                return;
            default:
                try {
                    this.runnable.run();
                } catch (Exception e) {
                    // Only Exception is caught; an Error still propagates to the executor thread.
                    Logging.e("Executor", "Background execution failure.", e);
                }
                return;
        }
    }

    @Override
    public String toString() {
        // Mode 1 reports itself as the wrapped task so logs show what it runs. Other modes keep
        // the wrapper's default identity.
        switch (this.mode) {
            case 1:
                return this.runnable.toString();
            default:
                return super.toString();
        }
    }
}
