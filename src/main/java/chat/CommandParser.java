/*
 * Turns a draft of the form "/name arg arg" into a CommandInput when the name is one of six listed
 * commands. The draft is passed through t4.o_2.n1 and must match commandPattern in full. Its
 * argument text is then split on whitespace, and each token is sorted as either a target username
 * or a duration. A draft yields null if it misses the pattern, names an unlisted command, or holds
 * a token that fits neither kind. roleLevel separately ranks a peer id against the caller's id and
 * a peer list.
 */
package chat;

import app.velvilin.lite.api.Peer;
import kotlin.jvm.internal.Intrinsics;
import ui.MessageUi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

public abstract class CommandParser {

    public static final List commands = CollectionsKt.listOf(new String[]{"mute", "unmute", "del", "kick", "ban", "unban"});

    /**
     * Requires a slash, 2 to 10 lowercase letters, at most two whitespace-separated arguments of 1
     * to 32 non-space characters each, and optional trailing whitespace.
     */
    public static final Regex commandPattern = new Regex("^/([a-z]{2,10})((?:\\s+\\S{1,32}){0,2})\\s*$");

    public static final Regex durationPattern;

    public static final Regex usernamePattern;

    static {
        Intrinsics.checkNotNullExpressionValue(Collections.singleton("mute"), "singleton(...)");
        // Up to six digits, optionally followed by a unit. Because tokens are split on whitespace,
        // "30m" is one token but "30 min" becomes two.
        durationPattern = new Regex("^\\d{1,6}\\s*(m|min|h|hour|d|day|w|week)?$");
        // Lowercase letters and digits only, so a token like "Bob" fails this pattern and makes
        // parse return null.
        usernamePattern = new Regex("^@?[a-z0-9]{1,30}$");
    }

    public static CommandInput parse(String draft) {
        Intrinsics.checkNotNullParameter(draft, "draft");
        String input = t4.o_2.n1(draft).toString();
        Regex regex = commandPattern;
        regex.getClass();
        Intrinsics.checkNotNullParameter(input, "input");
        Matcher matcher = regex.toPattern().matcher(input);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        MatchResult matchResult;
        // A partial match counts as no match, and parse returns null.
        if (!matcher.matches()) {
            matchResult = null;
        } else {
            matchResult = regex.matchEntire(input);
        }
        if (matchResult == null) {
            return null;
        }
        final String lowerCase = ((String) matchResult.getGroupValues().get(1)).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // Command names outside the list are rejected even when the pattern matched.
        if (commands.contains(lowerCase)) {
            String arguments = t4.o_2.n1((String) matchResult.getGroupValues().get(2)).toString();
            Pattern pattern = Pattern.compile("\\s+");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
            Intrinsics.checkNotNullParameter(arguments, "input");
            Matcher splitter = pattern.matcher(arguments);
            List tokens;
            // With no whitespace the whole argument text becomes one token, which may be empty, as
            // with a bare "/del".
            if (!splitter.find()) {
                tokens = MessageUi.listOf(arguments.toString());
            } else {
                ArrayList pieces = new ArrayList(10);
                int start = 0;
                do {
                    pieces.add(arguments.subSequence(start, splitter.start()).toString());
                    start = splitter.end();
                } while (splitter.find());
                pieces.add(arguments.subSequence(start, arguments.length()).toString());
                tokens = pieces;
            }
            ArrayList arrayList = new ArrayList();
            for (Object token : (Iterable) tokens) {
                // Empty pieces are dropped, so a command with no arguments ends up with an empty
                // token list.
                if (((String) token).length() > 0) {
                    arrayList.add(token);
                }
            }
            String duration = null;
            String target = null;
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                String token = (String) arrayList.get(index);
                index++;
                // Only the first target and the first duration are kept; later ones are ignored.
                // The duration test comes before the bare-username test, so "/kick 123" sets the
                // duration "123" and leaves the target null. As a worked case, "/mute bob 30m"
                // gives target "bob" and duration "30m".
                if (StringsKt.startsWith(token, "@", false) && usernamePattern.matches(token)) {
                    if (target == null) {
                        target = t4.o_2.T0(token, 1).toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(target, "toLowerCase(...)");
                    }
                } else if (durationPattern.matches(token)) {
                    if (duration == null) {
                        duration = token;
                    }
                } else {
                    // A token that is not a valid username, duration or @-username rejects the
                    // whole command.
                    if (!usernamePattern.matches(token)) {
                        return null;
                    }
                    if (target == null) {
                        target = token.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(target, "toLowerCase(...)");
                    }
                }
            }
            // Either duration or target can be null here.
            return new CommandInput(lowerCase, duration, target);
        }
        return null;
    }

    // 2 = owner (or self), 1 = admin, 0 = member, -1 = unknown.
    public static final int roleLevel(Integer selfId, List peers, int peerId) {
        // The caller's id ranks as 2 before the list is searched, even if the caller is missing
        // from peers. Unboxing selfId throws if it is null.
        if (peerId == selfId.intValue()) {
            return 2;
        }
        Peer peer = null;
        Iterator it = ((Iterable) peers).iterator();
        while (it.hasNext()) {
            Peer candidate = (Peer) it.next();
            // The first peer with a matching id wins.
            if (candidate.id == peerId) {
                peer = candidate;
                break;
            }
        }
        if (peer != null) {
            String role = peer.role;
            if (role != null) {
                // This is a string switch on role: the hash picks a branch and equals confirms it.
                // A null or unlisted role gives -1.
                int hashCode = role.hashCode();
                if (hashCode != -1077769574) {
                    if (hashCode != 92668751) {
                        if (hashCode == 106164915 && role.equals("owner")) {
                            return 2;
                        }
                    } else if (role.equals("admin")) {
                        return 1;
                    }
                } else if (role.equals("member")) {
                    return 0;
                }
            }
            return -1;
        }
        return -1;
    }
}
