/*
 * Static helpers used when drawing chat rows. They provide sets that mark which message types and
 * kinds count as media, a pattern that finds @-mentions, a function that buckets an instant into a
 * local day, and a lookup from a media type string to a localized label. Nothing here is mutable;
 * all values are built once when the class loads.
 */
package chat;

import app.velvilin.lite.ui.thread.ThreadActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;
import java.util.TimeZone;
import kotlin.collections.SetsKt;
import kotlin.text.Regex;

public abstract class ChatUtils {

    /**
     * The string names of media types; mediaKinds holds the enum side and adds OneLook, which has
     * no string entry.
     */
    public static final Set mediaTypes = SetsKt.setOf(new String[]{"image", "video", "gif", "sticker", "poll", "article"});

    public static final Set mediaKinds = SetsKt.setOf(new MessageKind[]{MessageKind.Image, MessageKind.Video, MessageKind.Gif, MessageKind.Sticker, MessageKind.Poll, MessageKind.Article, MessageKind.OneLook});

    /** Kinds shown as a plain text row for other people's messages while media is hidden. */
    public static final Set hideableKinds = mediaKinds;

    public static final Regex mentionPattern = new Regex("(?<![A-Za-z0-9_])@[a-z0-9]{1,30}");

    // Index of the local day containing the given instant (floor division by one day).
    public static long dayIndex(long millis, TimeZone zone) {
        // The offset is taken at this instant, so a daylight-saving change moves the day boundary
        // with it.
        long local = millis + zone.getOffset(millis);
        long day = local / 86400000L;
        // Java division truncates toward zero. When the local time is negative and not a whole
        // number of days, both tests hold and one is subtracted. For example, local -1 gives day
        // 0, which becomes -1.
        return (local ^ 86400000L) < 0L && 86400000L * day != local ? day - 1L : day;
    }

    public static String mediaLabel(ThreadActivity context, String type) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null type gives an empty string, and any other unrecognized type falls to the default
        // label.
        if (type != null) {
            int resId;
            switch (type) {
                case "sticker":
                    resId = 2131755772;
                    break;
                case "article":
                    resId = 2131756684;
                    break;
                case "gif":
                    resId = 2131756713;
                    break;
                case "poll":
                    resId = 2131755771;
                    break;
                case "image":
                    resId = 2131756742;
                    break;
                case "video":
                    resId = 2131756811;
                    break;
                default:
                    resId = 2131756810;
                    break;
            }
            String string = context.getString(resId);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        return "";
    }
}
