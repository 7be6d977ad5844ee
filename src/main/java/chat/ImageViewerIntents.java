/*
 * Builds Intents that open ImageViewerActivity. For a gallery, the (id, url) pairs are sorted by
 * id and split into parallel "urls" and "ids" extras, and "start" gives the index of the clicked
 * id in that order. A single image is passed through the "url" and "id" extras instead.
 */
package chat;

import android.content.Context;
import android.content.Intent;

import app.velvilin.lite.ui.thread.ImageViewerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ImageViewerIntents {
    public static Intent createViewerIntent(Context context, ArrayList items, long clickedId) {
        // Sorts ascending by the Long id in each pair (KeyComparator key 0); both extras are built
        // from this one sorted list, so urls[i] and ids[i] stay aligned.
        List<Pair> sorted = CollectionsKt.sortedWith(items, new KeyComparator(0));

        Iterator<Pair> it = sorted.iterator();
        int x = 0;
        // Linear search for clickedId in sorted order; ids 3, 7, 9 with clickedId 7 give start 1.
        while (true) {
            if (!it.hasNext()) {
                x = -1;
                break;
            }
            long j = ((Number) it.next().getFirst()).longValue();
            if (j == clickedId) {
                break;
            }
            x += 1;
        }
        // An id that is not in the list falls back to the first image.
        if (x < 0) {
            x = 0;
        }

        Iterable iterable = sorted;

        Intent intent = new Intent(context, ImageViewerActivity.class);

        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Pair pair2 : sorted) {
            arrayList.add((String) pair2.getSecond());
        }
        intent = intent.putExtra("urls", (String[]) arrayList.toArray(new String[0]));

        arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Pair pair2 : sorted) {
            arrayList.add(((Number) pair2.getFirst()).longValue());
        }
        // Unboxed into a long[] so that "ids" is stored as a primitive long array extra.
        long[] ids = new long[arrayList.size()];
        Iterator it3 = arrayList.iterator();
        int i_4 = 0;
        while (it3.hasNext()) {
            ids[i_4] = ((Number) it3.next()).longValue();
            i_4++;
        }
        Intent putExtra_urls_ids = intent.putExtra("ids", ids);

        Intent putExtra_urls_ids_start = putExtra_urls_ids.putExtra("start", x);

        return putExtra_urls_ids_start;
    }

    /** createViewerIntent under the name the thread screen's handlers use. */
    public static Intent newViewerIntent(Context context, ArrayList items, long clickedId) {
        return createViewerIntent(context, items, clickedId);
    }

    public static Intent createUrlViewerIntent(Context context, String url, long global_id) {
        // Single-image form: one url and its id, with no list or start index.
        Intent putExtra_url_id = new Intent(context, ImageViewerActivity.class).putExtra("url", url).putExtra("id", global_id);
        return putExtra_url_id;
    }
}
