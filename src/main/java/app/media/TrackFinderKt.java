/*
 * Returns the index of the first track whose MIME type starts with the given prefix,
 * case-sensitively, or null when none does. Tracks that have no MIME entry are skipped.
 */
package app.media;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.util.Iterator;

import app.config.MathUtil;
import kotlin.collections.IntIterator;
import kotlin.text.StringsKt;

public final class TrackFinderKt {
    public static Integer findTrackIndex(MediaExtractor extractor, String mime) {
        // Indices come from MathUtil.range over the track count and are checked in the order it
        // yields them.
        Iterator it = MathUtil.range(0, extractor.getTrackCount()).iterator();

        Object value;
        while (true) {

            IntIterator rangeIterator = (IntIterator)it;
            if (rangeIterator.hasNext()) {
                value = rangeIterator.next();
                MediaFormat format = extractor.getTrackFormat(((Number)value).intValue());
                String mimeType = format.getString("mime");
                // For example, prefix "video/" matches "video/avc" but not "Video/avc" or
                // "audio/mp4a-latm".
                if (mimeType != null && StringsKt.startsWith(mimeType, mime, false)) {
                    break;
                }
            }else {
                value = null;
                break;
            }
        }

        return (Integer)value;
    }
}
