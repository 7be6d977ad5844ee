/*
 * Helpers over peer lists. findMentionedIds lowercases a message body, collects the distinct
 * @-mentioned usernames, and returns the ids of peers whose usernames are in that set. mergePeers
 * extends a base peer list with peers from extra collections, dropping ids it has already seen.
 */
package chat;

import app.velvilin.lite.api.Peer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.text.MatchResult;

public abstract class MentionParser {

    /**
     * Same rule as ChatUtils.mentionPattern, but group 1 captures the username without the "@".
     */
    public static final Regex mentionPattern = new Regex("(?<![A-Za-z0-9_])@([a-z0-9]{1,30})");

    // Returns the ids of the peers whose usernames are @-mentioned in the body.
    public static List<Integer> findMentionedIds(String body, List peers) {
        Intrinsics.checkNotNullParameter(body, "body");
        // The body is lowercased first, so "@Bob" is found as "bob". A peer whose stored username
        // has uppercase letters is never matched.
        String lowerCase = body.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        Iterator it = mentionPattern.findAll(lowerCase, 0).iterator();
        Set usernames;
        // No matches gives an empty set and one match gives a singleton. Otherwise a LinkedHashSet
        // removes repeats and keeps first-seen order.
        if (!it.hasNext()) {
            usernames = EmptySet.INSTANCE;
        } else {
            MatchResult matchResult = (MatchResult) it.next();
            Intrinsics.checkNotNullParameter(matchResult, "it");
            String first = (String) matchResult.getGroupValues().get(1);
            if (!it.hasNext()) {
                usernames = Collections.singleton(first);
                Intrinsics.checkNotNullExpressionValue(usernames, "singleton(...)");
            } else {
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                linkedHashSet.add(first);
                while (it.hasNext()) {
                    MatchResult next = (MatchResult) it.next();
                    Intrinsics.checkNotNullParameter(next, "it");
                    linkedHashSet.add((String) next.getGroupValues().get(1));
                }
                usernames = linkedHashSet;
            }
        }
        Iterable iterable = (Iterable) peers;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            // Peers keep their list order. Every peer whose username is in the set is included, so
            // two peers sharing a username both contribute ids.
            if (usernames.contains(((Peer) obj).username)) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            Object peer = arrayList.get(index);
            index++;
            arrayList2.add(Integer.valueOf(((Peer) peer).id));
        }
        return CollectionsKt.filterNotNull(arrayList2);
    }

    // Appends peers from the extra collections whose ids are not yet in the base list.
    public static List mergePeers(List base, Collection... extras) {
        // This loop only looks for a non-empty extra. If every extra is empty, or none is given,
        // the same base list object is returned without copying.
        int length = extras.length;
        int index = 0;
        while (index < length) {
            Collection collection = extras[index];
            index++;
            if (!collection.isEmpty()) {
                Iterable iterable = (Iterable) base;
                // Seeding with the base ids blocks extras that repeat a base id. Duplicates
                // already inside base are kept.
                HashSet hashSet = new HashSet();
                for (Object obj : iterable) {
                    hashSet.add(Integer.valueOf(((Peer) obj).id));
                }
                ArrayList arrayList = new ArrayList(base);
                for (Collection extra : extras) {
                    Iterator it = extra.iterator();
                    while (it.hasNext()) {
                        Peer peer = (Peer) it.next();
                        // add returns false for an id already seen, so the first occurrence wins
                        // across base and all extras. For example, base [1,2] with extras [2,3]
                        // and [3,4] gives [1,2,3,4].
                        if (hashSet.add(Integer.valueOf(peer.id))) {
                            arrayList.add(peer);
                        }
                    }
                }
                return arrayList;
            }
        }
        return base;
    }
}
