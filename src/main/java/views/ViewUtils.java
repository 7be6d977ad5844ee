/*
 * Static forwarders to W1.ViewUtils under several alias names, plus a filter that picks the inline
 * stickers whose text range fits inside a message body. The aliases pass their arguments unchanged
 * and return the target's result. findInlineStickers turns each sticker that fits into an
 * InlineMatch, which holds the sticker's range, id and image url.
 */
package views;

import android.content.Context;
import android.view.View;
import app.velvilin.lite.api.InlineSticker;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;

/** View and string helpers, under the names the screens call them by; see W1.ViewUtils. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static String errorMessage(Context context, Throwable error) {
        return W1.ViewUtils.errorMessage(context, error);
    }

    /**
     * Alias of findChildViewById; both return the result of the same call.
     */
    public static <T extends View> T findChild(View root, int id) {
        return W1.ViewUtils.findChildViewById(root, id);
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        return W1.ViewUtils.findChildViewById(root, id);
    }

    /**
     * formatNamed, formatString, getString and getStringWithArgs all reach
     * W1.ViewUtils.formatString with the same arguments.
     */
    public static String formatNamed(Context context, int res, Pair<String, ?>... args) {
        return W1.ViewUtils.formatString(context, res, args);
    }

    public static String formatString(Context context, int res, Pair<String, ?>... args) {
        return W1.ViewUtils.formatString(context, res, args);
    }

    public static String getString(Context context, int res, Pair<String, ?>... args) {
        return W1.ViewUtils.formatString(context, res, args);
    }

    public static String getStringWithArgs(Context context, int res, Pair<String, ?>... args) {
        return W1.ViewUtils.formatString(context, res, args);
    }

    /**
     * getStringByKey, getStringByName and stringByName share one target as well.
     */
    public static String getStringByKey(Context context, String name) {
        return W1.ViewUtils.getStringByName(context, name);
    }

    public static String getStringByName(Context context, String name) {
        return W1.ViewUtils.getStringByName(context, name);
    }

    public static String stringByName(Context context, String name) {
        return W1.ViewUtils.getStringByName(context, name);
    }

    /** The inline stickers whose placeholder range lies inside body, in list order. */
    public static List<InlineMatch> findInlineStickers(String body, List<?> stickers) {
        // A new list is filled on each call, so an empty stickers list yields an empty result.
        List<InlineMatch> matches = new ArrayList<>();
        for (Object item : stickers) {
            // Every item must be an InlineSticker; an item of any other type throws
            // ClassCastException.
            InlineSticker sticker = (InlineSticker) item;
            // Keeps a sticker only if it has a url and a non-empty range that ends inside body.
            // For a 6-character body, offset 3 with length 3 ends at 6 and is kept, while offset 4
            // with length 3 ends at 7 and is dropped.
            if (sticker.url != null && sticker.offset >= 0 && sticker.length > 0
                    && sticker.offset + sticker.length <= body.length()) {
                // The sticker's offset becomes start and its id becomes customEmojiId.
                matches.add(new InlineMatch(sticker.offset, sticker.length, sticker.id, sticker.url));
            }
        }
        return matches;
    }

    /** An inline sticker placed in a message body: its text range and its image. */
    public static final class InlineMatch {
        /**
         * Index in the body where the range begins, taken from the sticker's offset.
         */
        public final int start;
        public final int length;
        public final long customEmojiId;
        public final String url;

        public InlineMatch(int start, int length, long customEmojiId, String url) {
            this.start = start;
            this.length = length;
            this.customEmojiId = customEmojiId;
            this.url = url;
        }
    }
}
