/*
 * Uncaught-exception hook that saves the crashing thread's name and stack trace to last_crash.txt
 * in the app's files directory. It then passes the exception on to the handler it was built with.
 */
package app.account;

import android.content.Context;

import app.velvilin.lite.LiteApp;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final LiteApp app;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashReporter(LiteApp liteApp, Thread.UncaughtExceptionHandler defaultHandler) {
        this.app = liteApp;
        this.previousHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        Context context = this.app;
        try {
            StringWriter stringWriter = new StringWriter();
            exception.printStackTrace(new PrintWriter(stringWriter));
            // Only the first 3000 characters are kept, and each crash overwrites the previous
            // file; any write error is swallowed so the chained handler still runs.
            FilesKt.writeText(new File(context.getFilesDir(), "last_crash.txt"), StringsKt.take("thread " + thread.getName() + "\n" + stringWriter, 3000), Charsets.UTF_8);
        } catch (Exception unused) {
        }
        // With a null previousHandler nothing further runs after the file write.
        if (this.previousHandler != null) {
            this.previousHandler.uncaughtException(thread, exception);
        }
    }
}
