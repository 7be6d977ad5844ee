/*
 * Runnable that builds the emoji picker's searchable list and hands the ordered result to the UI
 * thread through recyclerView.post. It reads raw resource files: one with a line per emoji, one
 * with localized names and one with default names, matched by line index. It turns them into
 * EmojiEntry objects and caches the list in EmojiPicker.cache together with the language setting,
 * so later runs with the same language skip the build. The cached list is ordered against entries
 * by EmojiPicker.orderEntries, and a PickerResultRunnable carries the result, callback ref,
 * adapter and search field.
 */
package chat;

import android.content.Context;
import android.graphics.Paint;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.factory.ServiceLocator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class EmojiSearchTask implements Runnable {
    public final Context context;
    public final ArrayList entries;
    public final RecyclerView recyclerView;
    public final Ref.ObjectRef callback;
    public final TagListAdapter adapter;
    public final EditText searchField;

    public EmojiSearchTask(Context context, ArrayList arrayList, RecyclerView recyclerView, Ref.ObjectRef objectRef, TagListAdapter tagListAdapter, EditText editText) {
        this.context = context;
        this.entries = arrayList;
        this.recyclerView = recyclerView;
        this.callback = objectRef;
        this.adapter = tagListAdapter;
        this.searchField = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        ArrayList arrayList = this.entries;
        final RecyclerView recyclerView = this.recyclerView;
        final Ref.ObjectRef objectRef = this.callback;
        final TagListAdapter tagListAdapter = this.adapter;
        final EditText editText = this.searchField;

        List emojis = (List) EmojiPicker.emojis;
        Pair pair2 = EmojiPicker.cache;
        ServiceLocator serviceLocator = ServiceLocator.instance;
        ServiceLocator.getSettings().getClass();
        String language = ServiceLocator.getSettings().prefs.getString("language", "");
        // The list is rebuilt only when nothing is cached or the cache was built for a different
        // language setting.
        if (pair2 == null || !Intrinsics.areEqual(pair2.getFirst(), language)) {
            // "uk" and "ru" get their own names resource; any other value, including the empty
            // default, uses the default names file.
            int i = 2131689472;
            if (language.equals("uk")) {
                i = 2131689474;
            } else if (language.equals("ru")) {
                i = 2131689473;
            }
            Paint paint = new Paint();
            ArrayList emojiLines = EmojiPicker.loadRawLines(context, 2131689478);
            ArrayList localizedNames = EmojiPicker.loadRawLines(context, i);
            // The default names are loaded as well, so each entry's search text holds both the
            // localized and the default name.
            ArrayList defaultNames = EmojiPicker.loadRawLines(context, 2131689472);

            List<String> emojis2 = emojiLines;
            Iterable iterable_1 = emojiLines;

            List arrayList_2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable_1, 10));
            int i_3 = 0;
            for (String s : emojis2) {
                int i_4 = i_3 + 1;
                // Guards against the index overflowing int; it cannot trip for lists shorter than
                // Integer.MAX_VALUE.
                if (i_3 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                // Lines at or past the size of EmojiPicker.emojis are marked pinned.
                boolean pinned = i_3 >= emojis.size();
                // A names file shorter than the emoji list gives an empty name for the emojis past
                // its end.
                String str2 = (i_3 < 0 || i_3 >= localizedNames.size()) ? "" : (String) localizedNames.get(i_3);
                String str3 = (i_3 < 0 || i_3 >= defaultNames.size()) ? "" : (String) defaultNames.get(i_3);
                String str4 = str2 + " " + str3;
                Locale i18n_locale = Locale.ROOT;
                // Lowercased with Locale.ROOT, so matching does not depend on the device locale;
                // for example, names "Smile" and "Grin" give "smile grin".
                String lower_string = str4.toLowerCase(i18n_locale);

                EmojiEntry entry = new EmojiEntry(s, lower_string, pinned);
                arrayList_2.add(entry);

                i_3 = i_4;
            }

            Iterable iterable = (List) arrayList_2;
            List<EmojiEntry> list_3 = new ArrayList();
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                EmojiEntry candidate = (EmojiEntry) next;
                // A pinned entry is kept only if the default Paint's font has a glyph for it;
                // unpinned entries are always kept.
                if (!candidate.pinned || paint.hasGlyph(candidate.emoji)) {
                    list_3.add(candidate);
                }
            }
            pair2 = new Pair(language, (List) list_3);

            EmojiPicker.cache = pair2;
        }
        List list_1 = EmojiPicker.orderEntries(arrayList, (List) pair2.getSecond());

        // post runs PickerResultRunnable on the UI thread, where the adapter and search field can
        // be changed.
        recyclerView.post(new PickerResultRunnable(objectRef, list_1, tagListAdapter, editText, 0));
    }
}
