package c3;

import com.google.android.datatransport.runtime.logging.Logging;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import kotlin.io.ByteStreamsKt;
import kotlin.math.MathKt;
import okhttp3.Call;
import okhttp3.Response;

/**
 * R8's merged statics: kotlin MathKt (O = roundToInt), kotlin.io ByteStreamsKt (k = copyTo), datatransport
 * Logging (v = e) and c = the blocking execute of an okhttp Call.
 */
public final class b_2 {
    public static int O(double value) {
        return MathKt.roundToInt(value);
    }

    public static int O(float value) {
        return MathKt.roundToInt(value);
    }

    public static Response c(Call call) throws IOException {
        return call.execute();
    }

    public static long k(InputStream in, OutputStream out) {
        return ByteStreamsKt.copyTo(in, out, 8192);
    }

    public static void v(String tag, String message, Throwable e) {
        Logging.e(tag, message, e);
    }
}
