/*
 * Groups emoji helpers: classifying an emoji into a reaction, posting an announcement task to the
 * main thread, and reading an emoji list from a raw resource. reactionFor checks two fixed sets
 * and a range within the list it is given. loadEmojiList returns one trimmed entry per non-blank
 * resource line.
 */
package common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import tasks.AutoFitTask;
import themes.ThemeColors;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.io.CloseableKt;

public abstract class EmojiUtils {

    public static final Set LAUGH_EMOJIS = ArraysKt.toSet(new String[]{"\uD83D\uDE02", "\uD83E\uDD23", "\uD83D\uDE06", "\uD83D\uDE39"});
    public static final Set PLOP_EMOJIS = ArraysKt.toSet(new String[]{"\uD83D\uDCA9", "\uD83D\uDCA8", "\uD83D\uDEBD", "\uD83E\uDDFB"});
    /**
     * Bound to the main looper, so tasks posted through it run on the UI thread whichever thread
     * calls announceEmoji.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final HashMap cache = new HashMap();
    public static ArrayList customEmojis;

    /**
     * Checks run in the order LAUGH, CHEW, PLOP, so an emoji that qualifies for more than one gets
     * the earlier reaction, and null means no reaction; list must be non-null.
     */
    public static final EmojiReaction reactionFor(String emoji, List list) {
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        if (LAUGH_EMOJIS.contains(emoji)) {
            return EmojiReaction.LAUGH;
        }
        int indexOf = list.indexOf("\uD83C\uDF47");
        int indexOf2 = list.indexOf("\uD83E\uDDCA");
        // CHEW needs both marker entries present, with the second not before the first, and then
        // checks the inclusive slice between them. For example, for [a, M1, b, M2, c] the slice is
        // indexes 1 to 3, so b matches and c does not. If M2 is absent, indexOf2 is -1 and the
        // test fails.
        if (indexOf >= 0 && indexOf2 >= indexOf && list.subList(indexOf, indexOf2 + 1).contains(emoji)) {
            return EmojiReaction.CHEW;
        }
        if (PLOP_EMOJIS.contains(emoji)) {
            return EmojiReaction.PLOP;
        }
        return null;
    }

    public static final void announceEmoji(Context context, String emoji) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        // The application context is what gets queued, so the posted task holds no reference to an
        // activity passed in as context.
        Context applicationContext = context.getApplicationContext();
        mainHandler.post(new AutoFitTask(emoji, 2, applicationContext));
    }

    public static final ArrayList loadEmojiList(Context context) {
        try {
            ArrayList arrayList;
            InputStream openRawResource = context.getResources().openRawResource(2131689478);
            Intrinsics.checkNotNullExpressionValue(openRawResource, "openRawResource(...)");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource, Charsets.UTF_8), 8192);
            try {
                ArrayList readLines = ThemeColors.readLines(bufferedReader);
                ArrayList trimmedLines = new ArrayList(CollectionsKt.collectionSizeOrDefault(readLines, 10));
                Iterator it = readLines.iterator();
                while (it.hasNext()) {
                    trimmedLines.add(StringsKt.trim((String) it.next()).toString());
                }
                arrayList = new ArrayList();
                for (Object line : trimmedLines) {
                    if (((String) line).length() > 0) {
                        arrayList.add(line);
                    }
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, e);
                }
            }
            bufferedReader.close();
            return arrayList;
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException leave unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
