/*
 * Builds a bottom-sheet emoji picker with a search field over an 8-column grid. The grid first
 * shows the 32 built-in quick reactions, ordered so that recently used ones come first. A
 * background thread runs EmojiSearchTask and shares a holder with the text watcher, so search
 * edits filter whatever list that holder holds. filterEntries performs the word matching.
 * orderEntries and sortByRecency split entries into unpinned and pinned groups and move recent
 * emojis to the front of each.
 */
package chat;

import app.velvilin.lite.R;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.velvilin.lite.api.Self;

import app.factory.ServiceLocator;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import theme.ThemeColors;
import ui.MessageUi;
import watchers.SearchTextWatcher;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class EmojiPicker {

    public static volatile Pair cache;

    // Quick reactions shown before the full emoji list is loaded
    public static final List emojis = ArraysKt.asList(new String[]{"\u2764\ufe0f", "\ud83d\udc4d", "\ud83d\udc4e", "\ud83d\ude02",
            "\ud83e\udd23", "\ud83d\ude0d", "\ud83d\udd25", "\ud83d\udcaf", "\ud83d\ude2e", "\ud83e\udd2f",
            "\ud83d\ude31", "\ud83e\udd14", "\ud83d\ude44", "\ud83d\ude0e", "\ud83e\udd73", "\ud83c\udf89",
            "\ud83d\ude22", "\ud83d\ude2d", "\ud83e\udd7a", "\ud83d\ude21", "\ud83d\udc80", "\ud83e\udd21",
            "\ud83d\udca9", "\ud83d\ude48", "\ud83d\ude4f", "\ud83d\udc4f", "\ud83e\udd1d", "\ud83e\udd17",
            "\ud83d\ude34", "\u26a1", "\u2705", "\u274c"});

    /**
     * Opens the raw resource, decodes it as UTF-8 and returns its lines from ThemeColors.readLines
     * through an 8 KB buffered reader.
     */
    public static final ArrayList loadRawLines(Context context, int rawId) {
        InputStream stream = context.getResources().openRawResource(rawId);
        Intrinsics.checkNotNullExpressionValue(stream, "openRawResource(...)");
        Charset charset = Charsets.UTF_8;
        InputStreamReader reader = new InputStreamReader(stream, charset);
        return ThemeColors.readLines(new BufferedReader(reader, 8192));
    }

    // Keeps the entries whose keywords contain every whitespace-separated word of the query
    public static List filterEntries(String str, List list) {
        Intrinsics.checkNotNullParameter(list, "entries");
        Intrinsics.checkNotNullParameter(str, "query");
        // The query is trimmed and lowercased with Locale.ROOT, but contains below is
        // case-sensitive, so keywords only match if they are stored in lowercase.
        String lowerCase = StringsKt.trim(str).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        Pattern pattern = Pattern.compile("\\s+");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        Matcher matcher = pattern.matcher(lowerCase);
        List listWrapInList;
        // A query with no inner whitespace becomes a one-word list, for example "heart" gives
        // ["heart"].
        if (!matcher.find()) {
            listWrapInList = MessageUi.wrapInList(lowerCase.toString());
        } else {
            ArrayList arrayList = new ArrayList(10);
            int iEnd = 0;
            do {
                // Splits on runs of whitespace by hand, so "red  heart" yields ["red", "heart"].
                arrayList.add(lowerCase.subSequence(iEnd, matcher.start()).toString());
                iEnd = matcher.end();
            } while (matcher.find());
            arrayList.add(lowerCase.subSequence(iEnd, lowerCase.length()).toString());
            listWrapInList = arrayList;
        }
        Iterable iterable = (Iterable) listWrapInList;
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : iterable) {
            if (((String) obj).length() > 0) {
                arrayList2.add(obj);
            }
        }
        // An empty or all-blank query leaves no words, and the same entries list comes back
        // unchanged.
        if (arrayList2.isEmpty()) {
            return list;
        }
        Iterable iterable2 = (Iterable) list;
        ArrayList arrayList3 = new ArrayList();
        outer:
        for (Object obj2 : iterable2) {
            EmojiEntry emojiEntry = (EmojiEntry) obj2;
            if (!arrayList2.isEmpty()) {
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    // Each word is matched as a substring, so "cat" also matches the keywords
                    // "category"; one missing word skips the entry.
                    if (!StringsKt.contains(emojiEntry.keywords, (String) it.next(), false)) {
                        continue outer;
                    }
                }
            }
            arrayList3.add(obj2);
        }
        return arrayList3;
    }

    /**
     * Runs on the caller's thread to build and show the dialog at once; only the search loading
     * happens on a separate thread.
     */
    public static void show(Context context, String str, Function1 function1) {
        float density = context.getResources().getDisplayMetrics().density;
        ServiceLocator locator = ServiceLocator.INSTANCE;
        // Without a signed-in user the premium level is 0; the level goes to both the adapter and
        // the pick callback.
        Self self = (Self) ServiceLocator.getSession().userState.getValue();
        int level;
        if (self != null) {
            level = self.premiumLevel;
        } else {
            level = 0;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout layout = new LinearLayout(context);
        // Orientation 1 stacks the search field above the grid vertically.
        layout.setOrientation(1);
        EditText text = new EditText(context);
        text.setTextAppearance(2131821039);
        text.setHint(context.getString(2131756754));
        text.setHintTextColor(ThemeColors.resolveColor(context, R.attr.colorOnSurfaceVariant));
        text.setBackgroundResource(2131165315);
        text.setMaxLines(1);
        // Input type 1 is plain text entry.
        text.setInputType(1);
        // Sizes are given in dp and multiplied by density, so at density 2.0 the padding is 28 px
        // horizontally and 20 px vertically.
        int horizontalPadding = (int) (14 * density);
        int verticalPadding = (int) (10 * density);
        text.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        int margin = (int) (16 * density);
        params.setMargins(margin, margin, margin, (int) (8 * density));
        layout.addView(text, params);
        TagListAdapter tagListAdapter = new TagListAdapter(str, level, new ReactionPickCallback(dialog, level, context, function1, str));
        RecyclerView view = new RecyclerView(context);
        // The 8 spans must agree with the 8 returned by EmojiSpanSizeLookup so that
        // CredentialsLoginState items fill a whole row.
        GridLayoutManager manager = new GridLayoutManager(context, 8);
        manager.setSpanSizeLookup(new EmojiSpanSizeLookup(tagListAdapter));
        view.setLayoutManager(manager);
        view.setAdapter(tagListAdapter);
        int gridPadding = (int) (12 * density);
        view.setPadding(gridPadding, 0, gridPadding, gridPadding);
        // Turning off padding clipping lets items scroll into the bottom padding rather than being
        // cut at its edge.
        view.setClipToPadding(false);
        layout.addView(view, new LinearLayout.LayoutParams(-1, (int) (340 * density)));
        ArrayList recent = RecentReactions.recent();
        Iterable defaults = (Iterable) emojis;
        ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(defaults, 10));
        for (String emoji : (Iterable<String>) defaults) {
            entries.add(new EmojiEntry(emoji, "", false));
        }
        // The adapter is filled before the thread starts, so the grid has content as soon as the
        // dialog shows.
        tagListAdapter.setItems(orderEntries(recent, entries));
        // The thread and SearchTextWatcher both hold this one reference, so whatever list is
        // stored in it is what later searches filter; it starts empty.
        Ref.ObjectRef filtered = new Ref.ObjectRef();
        filtered.element = EmptyList.INSTANCE;
        new Thread(new EmojiSearchTask(context, recent, view, filtered, tagListAdapter, text)).start();
        text.addTextChangedListener(new SearchTextWatcher(filtered, tagListAdapter, 1));
        dialog.setContentView(layout);
        dialog.show();
    }

    // Unpinned entries first, then pinned ones, each group with recently used emojis in front
    public static List orderEntries(ArrayList list, List list2) {
        Intrinsics.checkNotNullParameter(list2, "entries");
        // With no recent emojis the entries come back in their given order, pinned and unpinned
        // left mixed.
        if (list.isEmpty()) {
            return list2;
        }
        Iterable iterable = (Iterable) list2;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : iterable) {
            if (!((EmojiEntry) obj).pinned) {
                arrayList.add(obj);
            } else {
                arrayList2.add(obj);
            }
        }
        // Example: entries [A pinned, B, C] with recent [C] give unpinned [C, B] followed by
        // pinned [A].
        return CollectionsKt.plus(sortByRecency(list, arrayList), sortByRecency(list, arrayList2));
    }

    public static final ArrayList sortByRecency(ArrayList list, List list2) {
        Iterable iterable = (Iterable) list2;
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Entries are looked up by emoji text; the map is sized with a floor of 16, and if two
        // entries share an emoji the map keeps the later one.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object obj : iterable) {
            linkedHashMap.put(((EmojiEntry) obj).emoji, obj);
        }
        List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (EmojiEntry emojiEntry : (Iterable<EmojiEntry>) iterable) {
            arrayList.add(emojiEntry.emoji);
        }
        if (!list.isEmpty()) {
            HashSet known = CollectionsKt.toHashSet(arrayList);
            ArrayList arrayList2 = new ArrayList();
            for (Object obj2 : list) {
                // Recent emojis that are not among the entries are dropped, and the rest keep
                // their recency order.
                if (known.contains((String) obj2)) {
                    arrayList2.add(obj2);
                }
            }
            HashSet recentSet = CollectionsKt.toHashSet(arrayList2);
            ArrayList arrayList3 = new ArrayList();
            for (Object obj3 : arrayList) {
                if (!recentSet.contains((String) obj3)) {
                    arrayList3.add(obj3);
                }
            }
            // Example: entries [a, b, c, d] with recent [c, x, a] give [c, a] followed by the
            // untouched [b, d], so the result is [c, a, b, d].
            arrayList = CollectionsKt.plus(arrayList2, arrayList3);
        }
        ArrayList arrayList4 = new ArrayList();
        for (Object obj4 : arrayList) {
            EmojiEntry emojiEntry = (EmojiEntry) linkedHashMap.get((String) obj4);
            if (emojiEntry != null) {
                arrayList4.add(emojiEntry);
            }
        }
        return arrayList4;
    }
}
