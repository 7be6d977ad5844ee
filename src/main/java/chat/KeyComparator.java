/*
 * One Comparator class whose key selects what is compared: 0 orders kotlin Pairs by their Long
 * first value, 1 and 2 order InlineSticker by offset, and 3 and any other key order Message by
 * messageId. Every branch sorts ascending through ComparisonsKt.compareValues. An element of the
 * wrong type for the key throws ClassCastException.
 */
package chat;

import app.velvilin.lite.api.InlineSticker;
import app.velvilin.lite.api.Message;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class KeyComparator implements Comparator {
    public final int key;

    public KeyComparator(int i) {
        this.key = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.key) {
            case 0:
                Pair first = (Pair) obj;
                Pair second = (Pair) obj2;
                // getFirst is cast to Long, so the pairs must hold Long keys, as in the id/url
                // pairs ImageViewerIntents sorts.
                return ComparisonsKt.compareValues((Long) first.getFirst(), (Long) second.getFirst());
            case 1:
                InlineSticker inlineSticker = (InlineSticker) obj;
                InlineSticker otherSticker = (InlineSticker) obj2;
                return ComparisonsKt.compareValues(inlineSticker.offset, otherSticker.offset);
            case 2:
                InlineSticker inlineSticker2 = (InlineSticker) obj;
                InlineSticker otherSticker2 = (InlineSticker) obj2;
                return ComparisonsKt.compareValues(inlineSticker2.offset, otherSticker2.offset);
            case 3:
                Message message = (Message) obj;
                Message otherMessage = (Message) obj2;
                return ComparisonsKt.compareValues(message.messageId, otherMessage.messageId);
            default:
                Message message2 = (Message) obj;
                Message otherMessage2 = (Message) obj2;
                return ComparisonsKt.compareValues(message2.messageId, otherMessage2.messageId);
        }
    }
}
