/*
 * Fills bracketed placeholders in a multi-line text template from the current user and a
 * conversation. format first resolves six canonical values (user, handle, group, members, owner,
 * link) into a map, using empty strings where data is missing. It then rewrites each line with
 * placeholderPattern and a DispatchLambda that shares a per-line flag. Flagged lines left with no
 * letter or digit are removed, and the remaining lines are joined, trimmed and cut to 1400
 * characters.
 */
package chat;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.api.Self;
import app.media.DispatchLambda;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Pair;

public abstract class TemplateFormatter {
    /**
     * Maps alternative placeholder names to the six canonical keys; for example "name" maps to
     * "user", "count" to "members" and "url" to "link".
     */
    public static final Object placeholderAliases = MapsKt.mapOf(new Pair("user", "user"), new Pair("name", "user"), new Pair("username", "handle"), new Pair("handle", "handle"), new Pair("group", "group"), new Pair("groupname", "group"), new Pair("chat", "group"), new Pair("members", "members"), new Pair("count", "members"), new Pair("owner", "owner"), new Pair("admin", "owner"), new Pair("link", "link"), new Pair("url", "link"));
    /**
     * Matches one or more ASCII letters in square brackets, such as "[user]", and captures the
     * word without the brackets.
     */
    public static final Regex placeholderPattern = new Regex("\\[([a-zA-Z]+)]");
    public static final List<String> placeholderKeys = CollectionsKt.listOf(new String[]{"user", "group", "handle", "members", "owner", "link"});
    /**
     * Matches any single Unicode letter or digit. A line is kept only if it contains at least one.
     */
    public static final Regex validCharPattern = new Regex("[\\p{L}\\p{N}]");

    /**
     * self may be null, in which case the user and handle values become empty. conversation must
     * not be null.
     */
    public static String format(String template, Self self, Conversation conversation) {
        Object candidate;
        Intrinsics.checkNotNullParameter(template, "template");
        Intrinsics.checkNotNullParameter(conversation, "conv");
        Pair[] pairs = new Pair[6];
        String ownerName = null;
        String userName = self != null ? self.displayName() : null;
        if (userName == null) {
            userName = "";
        }
        pairs[0] = new Pair("user", userName);
        String username;
        String handle;
        // Yields "@" plus the username, so "team" becomes "@team", or "" when there is no self or
        // no username.
        if (self == null || (username = self.username) == null || (handle = "@".concat(username)) == null) {
            handle = "";
        }
        pairs[1] = new Pair("handle", handle);
        String title = conversation.title;
        if (title == null) {
            title = "";
        }
        pairs[2] = new Pair("group", title);
        // Always rendered as a decimal string, so zero members gives "0" rather than an empty
        // value.
        pairs[3] = new Pair("members", String.valueOf(conversation.memberCount));
        // Linear scan for the first participant whose id equals ownerId. If no participant
        // matches, the owner value is "".
        Iterator it = conversation.participants.iterator();
        while (true) {
            if (!it.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it.next();
            if (((Peer) candidate).id == conversation.ownerId) {
                break;
            }
        }
        Peer peer = (Peer) candidate;
        if (peer != null) {
            ownerName = peer.displayName();
        }
        if (ownerName == null) {
            ownerName = "";
        }
        pairs[4] = new Pair("owner", ownerName);
        String inviteLink = conversation.publicUrl;
        if (inviteLink == null) {
            inviteLink = "";
        }
        pairs[5] = new Pair("link", inviteLink);
        Map values = MapsKt.mapOf(pairs);
        // Splits on '\n' only, so a trailing '\r' from CRLF text stays part of each line.
        Iterable<String> lines = StringsKt.split(template, new char[]{'\n'}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (String line : lines) {
            // A fresh flag per line keeps one line's replacements from affecting whether another
            // line is dropped.
            BooleanRef booleanRef = new BooleanRef();
            String result = placeholderPattern.replace(line, new DispatchLambda(booleanRef, 16, values));
            // once the flag is set, a line left without any letter or digit is dropped
            if (booleanRef.element) {
                Regex regex = validCharPattern;
                regex.getClass();
                Intrinsics.checkNotNullParameter(result, "input");
                if (!regex.containsMatchIn(result)) {
                    result = null;
                }
            }
            // Dropped lines are removed entirely, so they leave no blank line behind.
            if (result != null) {
                arrayList.add(result);
            }
        }
        // With limit -1 every kept line is joined. The whole text is then trimmed and cut to its
        // first 1400 characters, so a 2000-character result keeps only 1400.
        return StringsKt.take(StringsKt.trim(CollectionsKt.joinToString(arrayList, "\n", "", "", -1, "...", null)).toString(), 1400);
    }
}
