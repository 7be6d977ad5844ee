package i4;

import java.io.File;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** R8's name for kotlin.io.FilesKt (FilesKt__FileReadWriteKt part). */
public final class j_2 {
    public static byte[] S0(File file) {
        return FilesKt.readBytes(file);
    }

    public static void V0(File file, byte[] bytes) {
        FilesKt.writeBytes(file, bytes);
    }

    public static void W0(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }
}
