package domain.suffixes;



import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import l4.h_2;

import t4.o_2;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public abstract class Linkify {
    /**
     * Holds the code points of the 16 characters listed in the static block; the walks back over a
     * local part before an '@' stop at any of them.
     */
    public static final Set punctuation;

    static {
        ArrayList<Integer> arrayList = new ArrayList<>(16);
        for (int index = 0; index < 16; index++) {
            // Each character is stored as a boxed Integer code point, so lookups must pass
            // Integer.valueOf(codePoint), as every caller does, because a boxed Character would
            // never match.
            arrayList.add(Integer.valueOf("\n/[]{}()'`<>\"@«»".charAt(index)));
        }
        punctuation = CollectionsKt.toSet(arrayList);
        h_2.d(Pattern.compile("^(https?://|mailto:)", 66), "compile(...)");
    }

    public static List findLinks(String str) {
        if (!o_2.S0(str, '.')) {
            // Kotlin's EmptyList is read-only, while the other path returns a mutable ArrayList,
            // so callers must not add to the result.
            return EmptyList.INSTANCE;
        }
        List links = new ArrayList();
        List ranges = new ArrayList();
        int length = str.length();
        int searchFrom = 0;
        while (true) {
            int dot = o_2.Y0(str, '.', searchFrom, 4);
            // A negative position from Y0 ends the scan.
            if (dot < 0) {
                break;
            }
            int afterDot = dot + 1;
            // A dot in the last position has no label after it, so no later link is possible.
            if (afterDot >= length) {
                break;
            }
            // A dot followed by a space is sentence punctuation, as in "end. Next", so the scan
            // skips past both characters.
            if (str.charAt(afterDot) == ' ') {
                searchFrom = dot + 2;
                continue;
            }
            // Walk back over host characters before the dot
            int start;
            int previous;
            for (start = dot; start > searchFrom; start = previous) {
                previous = previousCodePointIndex(str, start);
                int codePoint = str.codePointAt(previous);
                // Below U+00C0 only '.', '~' and label characters (ASCII letters, digits, '_' and
                // '-') count as host characters; from U+00C0 up, anything isAllowedChar accepts
                // does, so a name like "café.fr" stays whole.
                if (codePoint < 192 ? codePoint != 46 && codePoint != 126 && !isLabelChar(codePoint)
                        : !isAllowedChar(codePoint)) {
                    break;
                }
            }
            // Walk forward over host characters, remembering the last '@'
            int atIndex = -1;
            int forwardCodePoint;
            int end;
            for (end = dot; end < length; end += Character.charCount(forwardCodePoint)) {
                forwardCodePoint = str.codePointAt(end);
                if (forwardCodePoint == 64) {
                    atIndex = end;
                } else if (forwardCodePoint < 192
                        ? forwardCodePoint != 46 && forwardCodePoint != 126 && !isLabelChar(forwardCodePoint)
                        : !isAllowedChar(forwardCodePoint)) {
                    break;
                }
            }
            if (atIndex >= 0) {
                int userPrevious;
                for (; start > searchFrom; start = userPrevious) {
                    userPrevious = previousCodePointIndex(str, start);
                    int userCodePoint = str.codePointAt(userPrevious);
                    if (punctuation.contains(Integer.valueOf(userCodePoint)) || !isAllowedChar(userCodePoint)) {
                        break;
                    }
                }
            }
            // Optional port of at most 65535
            int linkEnd;
            if (end < length && str.charAt(end) == ':') {
                int digitsStart = end + 1;
                for (linkEnd = digitsStart; linkEnd < length; linkEnd++) {
                    char digit = str.charAt(linkEnd);
                    // The range '0' up to ':' covers exactly the ASCII digits, because ':' comes
                    // right after '9'.
                    if (!('0' <= digit && digit < ':')) {
                        break;
                    }
                }
                // Leading zeros are skipped before the length test, so ":08080" counts as four
                // digits; an all-zero port leaves no digits and is dropped.
                for (; digitsStart < linkEnd && str.charAt(digitsStart) == '0'; digitsStart++) {}
                // The five-digit limit also keeps parseInt from overflowing on long digit runs;
                // for "a.com:70000" the value exceeds 65535, so linkEnd goes back to the colon and
                // the link ends at "a.com".
                if (digitsStart < linkEnd && linkEnd - digitsStart <= 5) {
                    String port = str.substring(digitsStart, linkEnd);
                    h_2.d(port, "substring(...)");
                    if (Integer.parseInt(port) > 65535) {
                        linkEnd = end;
                    }
                } else {
                    linkEnd = end;
                }
            } else {
                linkEnd = end;
            }
            // Path, query or fragment
            if (linkEnd < length && (str.charAt(linkEnd) == '/' || str.charAt(linkEnd) == '?' || str.charAt(linkEnd) == '#')) {
                int pathFrom = linkEnd + 1;
                int pathCodePoint;
                int pathEnd;
                for (pathEnd = pathFrom; pathEnd < length; pathEnd = Character.charCount(pathCodePoint) + pathEnd) {
                    pathCodePoint = str.codePointAt(pathEnd);
                    // The path ends at a newline, '<', '>', '"', '«', '»' or any code point
                    // isAllowedChar rejects.
                    if (pathCodePoint == 10 || pathCodePoint == 60 || pathCodePoint == 62 || pathCodePoint == 34
                            || pathCodePoint == 171 || pathCodePoint == 187 || !isAllowedChar(pathCodePoint)) {
                        break;
                    }
                }
                for (; pathEnd > pathFrom && o_2.S0(".:;,('?!`", str.charAt(pathEnd - 1)); pathEnd--) {}
                // A '/' is kept even when nothing follows it, but '?' or '#' is kept only with at
                // least one character after it, so "a.com?" ends before the '?'.
                if (str.charAt(linkEnd) == '/' || pathEnd > pathFrom) {
                    linkEnd = pathEnd;
                }
            }
            // Trailing dots are trimmed, but never below afterDot; "Visit a.com." ends right after
            // "com".
            for (; linkEnd > afterDot && str.charAt(linkEnd - 1) == '.'; linkEnd--) {}
            boolean rejected;
            if (start > searchFrom) {
                int beforeStart = start - 1;
                // When an '@' directly precedes the host, start walks back over the local part.
                // The range is rejected if another '@' also followed the dot, or if no local-part
                // character precedes this one.
                if (str.charAt(beforeStart) == '@') {
                    rejected = atIndex >= 0;
                    int userPrevious;
                    for (start = beforeStart; start > searchFrom; start = userPrevious) {
                        userPrevious = previousCodePointIndex(str, start);
                        int userCodePoint = str.codePointAt(userPrevious);
                        if (punctuation.contains(Integer.valueOf(userCodePoint)) || !isAllowedChar(userCodePoint)) {
                            break;
                        }
                    }
                    if (start == beforeStart) {
                        rejected = true;
                    }
                } else {
                    rejected = false;
                }
            } else {
                rejected = false;
            }
            if (start > searchFrom) {
                int schemeEnd = start - 3;
                if (start - searchFrom >= 6 && StringsKt.startsWith(str, "://", schemeEnd, false)) {
                    int schemeStart;
                    int schemePrevious;
                    for (schemeStart = schemeEnd; schemeStart > searchFrom; schemeStart = schemePrevious) {
                        schemePrevious = previousCodePointIndex(str, schemeStart);
                        int schemeCodePoint = str.codePointAt(schemePrevious);
                        if (schemeCodePoint < 128
                                ? !isAsciiAlnum(schemeCodePoint) && schemeCodePoint != 43 && schemeCodePoint != 45
                                : isSpaceOrControl(schemeCodePoint)) {
                            break;
                        }
                    }
                    String scheme = str.substring(schemeStart, schemeEnd);
                    h_2.d(scheme, "substring(...)");
                    String lowerScheme = scheme.toLowerCase(Locale.ROOT);
                    h_2.d(lowerScheme, "toLowerCase(...)");
                    if (StringsKt.endsWith(lowerScheme, "https", false)) {
                        start -= 8;
                    } else if (StringsKt.endsWith(lowerScheme, "http", false) && !lowerScheme.equals("shttp")) {
                        start -= 7;
                    } else {
                        rejected = true;
                    }
                } else {
                    // Without a scheme, the code point before start must not be '_', a letter, a
                    // number (Character types 9 to 11: decimal digit, letter number, other
                    // number), '/', '#' or '@'; so "x/a.com" and "#tag.com" are rejected.
                    int codePointBefore = str.codePointAt(previousCodePointIndex(str, start));
                    byte type;
                    boolean wordChar;
                    if (codePointBefore != 95 && !Character.isLetter(codePointBefore)
                            && (type = (byte) Character.getType(codePointBefore)) != 9 && type != 10 && type != 11) {
                        wordChar = false;
                    } else {
                        wordChar = true;
                    }
                    if (wordChar || codePointBefore == 47 || codePointBefore == 35 || codePointBefore == 64) {
                        rejected = true;
                    }
                }
            }
            if (!rejected) {
                // A range is only recorded with at least one character after the dot. The dots
                // right after it are then skipped, so they do not start new candidates.
                if (linkEnd > afterDot) {
                    ranges.add(new int[]{start, linkEnd});
                }
                for (; linkEnd < length && str.charAt(linkEnd) == '.'; linkEnd++) {}
            } else {
                // A rejected run resumes just after its last '.' before linkEnd; this is never
                // below afterDot, because str.charAt(dot) is '.', so the loop always stops.
                for (; str.charAt(linkEnd - 1) != '.'; linkEnd--) {}
            }
            if (linkEnd <= dot) {
                searchFrom = afterDot;
                continue;
            }
            // Every backward walk stops at searchFrom, and searchFrom is moved to linkEnd here, so
            // recorded ranges do not overlap.
            searchFrom = linkEnd;
        }
        // Each int[] {start, end} becomes a Pair, and the loop below reads the pairs back in the
        // same order.
        List pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(ranges, 10));
        int rangeCount = ranges.size();
        int rangeIndex = 0;
        while (rangeIndex < rangeCount) {
            Object item = ranges.get(rangeIndex);
            rangeIndex++;
            int[] range = (int[]) item;
            Integer rangeStart = range[0];
            Integer rangeEnd = range[1];
            pairs.add(new Pair(rangeStart, rangeEnd));
        }
        int pairCount = pairs.size();
        int pairIndex = 0;
        while (pairIndex < pairCount) {
            Object item = pairs.get(pairIndex);
            pairIndex++;
            Pair pair = (Pair) item;
            int linkStart = ((Number) pair.getFirst()).intValue();
            int linkStop = ((Number) pair.getSecond()).intValue();
            String text = str.substring(linkStart, linkStop);
            h_2.d(text, "substring(...)");
            if (isEmailAddress(text)) {
                links.add(new LinkSpan(linkStart, linkStop, "mailto:".concat(text)));
                continue;
            }
            String prefix = o_2.m1(text, 7);
            Locale locale = Locale.ROOT;
            String lowerPrefix = prefix.toLowerCase(locale);
            h_2.d(lowerPrefix, "toLowerCase(...)");
            if (lowerPrefix.equals("mailto:")) {
                String address = text.substring(7);
                h_2.d(address, "substring(...)");
                if (isEmailAddress(address)) {
                    links.add(new LinkSpan(linkStart + 7, linkStop, text));
                    continue;
                }
            }
            String lowerHead = o_2.m1(text, 10).toLowerCase(locale);
            h_2.d(lowerHead, "toLowerCase(...)");
            String rest;
            boolean hasScheme;
            if (!StringsKt.startsWith(lowerHead, "http://", false) && !StringsKt.startsWith(lowerHead, "https://", false)) {
                rest = text;
                hasScheme = false;
            } else {
                rest = text.substring(o_2.Y0(text, ':', 0, 6) + 3);
                h_2.d(rest, "substring(...)");
                hasScheme = true;
            }
            int slash = o_2.Y0(rest, '/', 0, 6);
            if (slash < 0) {
                slash = rest.length();
            }
            int question = o_2.Y0(rest, '?', 0, 6);
            if (question < 0) {
                question = rest.length();
            }
            int hash = o_2.Y0(rest, '#', 0, 6);
            if (hash < 0) {
                hash = rest.length();
            }
            // The host ends at the earliest of the '/', '?' and '#' positions, each taken as the
            // full length when it is negative; the rest is the path.
            int min = Math.min(slash, Math.min(question, hash));
            String host = rest.substring(0, min);
            h_2.d(host, "substring(...)");
            String path = rest.substring(min);
            h_2.d(path, "substring(...)");
            int at = o_2.Y0(host, '@', 0, 6);
            // A user part before '@' and a port after ':' are cut off, so only the host name is
            // validated.
            if (at >= 0) {
                host = host.substring(at + 1);
                h_2.d(host, "substring(...)");
            }
            int colon = o_2.c1(host, ':', 0, 6);
            if (colon >= 0) {
                host = host.substring(0, colon);
                h_2.d(host, "substring(...)");
            }
            // Cut the path where brackets stop being balanced
            int pathLength = 0;
            int parens = 0;
            int brackets = 0;
            int braces = 0;
            for (; pathLength < path.length(); pathLength++) {
                char pathChar = path.charAt(pathLength);
                if (pathChar != '(') {
                    if (pathChar != ')') {
                        if (pathChar != '[') {
                            if (pathChar != ']') {
                                if (pathChar != '{') {
                                    if (pathChar == '}') {
                                        braces--;
                                    }
                                } else {
                                    braces++;
                                }
                            } else {
                                brackets--;
                            }
                        } else {
                            brackets++;
                        }
                    } else {
                        parens--;
                    }
                } else {
                    parens++;
                }
                // Counting stops at the first closer without a matching opener, so in "(see
                // a.com/x)" the path keeps "/x", while "a.com/Foo_(bar)" keeps its ')'.
                if (parens < 0 || brackets < 0 || braces < 0) {
                    break;
                }
            }
            for (; pathLength > 0 && o_2.S0(".:;,('?!`", path.charAt(pathLength - 1)); pathLength--) {}
            // candidate is text minus the path characters that were cut off the end.
            String candidate = text.substring(0, text.length() - (path.length() - pathLength));
            h_2.d(candidate, "substring(...)");
            // Validate the host: label lengths, IPv4 form and top-level domain
            int hostLength = host.length();
            // Leaving the reject block by break sets candidate to "" after it, while break checked
            // jumps past that.
            checked:
            {
                reject:
                {
                    int labelStart;
                    int labelCount;
                    boolean hasNonDigit;
                    boolean maybeIpv4;
                    if (hostLength >= 0) {
                        maybeIpv4 = true;
                        int position = 0;
                        labelStart = 0;
                        labelCount = 0;
                        hasNonDigit = false;
                        while (true) {
                            if (position != host.length() && host.charAt(position) != '.') {
                                char hostChar = host.charAt(position);
                                if (!('0' <= hostChar && hostChar < ':')) {
                                    hasNonDigit = true;
                                    maybeIpv4 = false;
                                }
                            } else {
                                int labelLength = position - labelStart;
                                // Every label must have 1 to 63 characters and must not end with
                                // '-', so "a-.com" is rejected.
                                if (labelLength == 0 || labelLength >= 64 || host.charAt(position - 1) == '-') {
                                    break reject;
                                }
                                // maybeIpv4 stays true only while every character is a digit, each
                                // label has at most three digits, multi-digit labels do not start
                                // with '0', and three-digit labels pass the h_2.f checks on their
                                // leading digits, with separate handling for '2' and then '5'.
                                if (maybeIpv4) {
                                    if (labelLength > 3) {
                                        maybeIpv4 = false;
                                    }
                                    if (labelLength == 3) {
                                        if (h_2.f(host.charAt(labelStart), 51) < 0) {
                                            if (host.charAt(labelStart) == '2') {
                                                int next = labelStart + 1;
                                                if (h_2.f(host.charAt(next), 54) >= 0
                                                        || host.charAt(next) == '5' && h_2.f(host.charAt(labelStart + 2), 54) >= 0) {
                                                    maybeIpv4 = false;
                                                }
                                            }
                                        } else {
                                            maybeIpv4 = false;
                                        }
                                    }
                                    if (host.charAt(labelStart) == '0' && labelLength >= 2) {
                                        maybeIpv4 = false;
                                    }
                                }
                                labelCount++;
                                // After the last label, labelStart is left at its first character,
                                // so it marks the top-level domain below.
                                if (position != host.length()) {
                                    labelStart = position + 1;
                                }
                            }
                            if (position == hostLength) {
                                break;
                            }
                            position++;
                        }
                    } else {
                        maybeIpv4 = true;
                        labelStart = 0;
                        labelCount = 0;
                        hasNonDigit = false;
                    }
                    // A single-label host is rejected; a four-label host that kept maybeIpv4 is
                    // accepted as a dotted-quad address with no domain checks.
                    if (labelCount != 1) {
                        if (!maybeIpv4 || labelCount != 4) {
                            if (!hasNonDigit) {
                                candidate = "";
                            } else {
                                String tld = host.substring(labelStart);
                                h_2.d(tld, "substring(...)");
                                // A top-level domain of a single code point is rejected.
                                if (tld.codePointCount(0, tld.length()) <= 1) {
                                    break reject;
                                }
                                tldChecked:
                                {
                                    // A "xn--" top-level domain needs more than one character
                                    // after the prefix, all ASCII letters or digits. One that
                                    // passes skips the '_'/'-' test and the known-suffix test.
                                    if (StringsKt.startsWith(tld, "xn--", false)) {
                                        if (tld.length() > 5) {
                                            String punycode = tld.substring(4);
                                            h_2.d(punycode, "substring(...)");
                                            int punycodeLength = punycode.length();
                                            int index = 0;
                                            while (true) {
                                                if (index >= punycodeLength) {
                                                    break tldChecked;
                                                }
                                                if (!isAsciiAlnum(punycode.charAt(index))) {
                                                    break;
                                                }
                                                index++;
                                            }
                                        }
                                        candidate = "";
                                        break checked;
                                    }
                                    if (o_2.S0(tld, '_') || o_2.S0(tld, '-')) {
                                        candidate = "";
                                        break checked;
                                    }
                                    // Without an http or https scheme, the lowercased top-level
                                    // domain must be in DomainSuffixes.tlds, so text like
                                    // "file.txt" becomes a link only if that set holds "txt".
                                    if (!hasScheme) {
                                        HashSet knownTlds = DomainSuffixes.tlds;
                                        String lowerTld = tld.toLowerCase(Locale.ROOT);
                                        h_2.d(lowerTld, "toLowerCase(...)");
                                        if (!knownTlds.contains(lowerTld)) {
                                            candidate = "";
                                            break checked;
                                        }
                                    }
                                }
                                // No underscore allowed in the label before the top-level domain
                                labelStart--;
                                // labelStart first points at the '.' before the top-level domain,
                                // then walks back through the label before it; a '_' there rejects
                                // the host, as in "my_site.com", while "a_b.site.com" passes.
                                while (true) {
                                    int scan = labelStart - 1;
                                    if (labelStart <= 0) {
                                        break;
                                    }
                                    if (host.charAt(scan) == '_') {
                                        candidate = "";
                                        break;
                                    }
                                    if (host.charAt(scan) == '.') {
                                        break;
                                    }
                                    labelStart = scan;
                                }
                            }
                        }
                        break checked;
                    }
                }
                candidate = "";
            }
            if (candidate.length() != 0) {
                String lowerCandidate = candidate.toLowerCase(Locale.ROOT);
                h_2.d(lowerCandidate, "toLowerCase(...)");
                boolean needsScheme = !StringsKt.startsWith(lowerCandidate, "http://", false) && !StringsKt.startsWith(lowerCandidate, "https://", false);
                links.add(new LinkSpan(linkStart, candidate.length() + linkStart, needsScheme ? "http://".concat(candidate) : candidate));
            }
        }
        return links;
    }

    public static boolean isAsciiAlnum(int codePoint) {
        // Tests ASCII ranges by value: 97 to 122 are 'a' to 'z', 65 to 90 are 'A' to 'Z', and 48
        // to 57 are '0' to '9'.
        return codePoint >= 97 && codePoint <= 122 || (codePoint >= 65 && codePoint <= 90) || (codePoint >= 48 && codePoint <= 57);
    }

    public static boolean isLabelChar(int codePoint) {
        // Label characters are ASCII letters and digits plus '_' (95) and '-' (45).
        return isAsciiAlnum(codePoint) || codePoint == 95 || codePoint == 45;
    }

    public static boolean isSpaceOrControl(int codePoint) {
        byte type = (byte) Character.getType(codePoint);
        // Character types 12 to 15 are space separator, line separator, paragraph separator and
        // control; 65279 is U+FEFF.
        return type == 12 || type == 13 || type == 14 || type == 15 || codePoint == 65279 || Character.isWhitespace(codePoint);
    }

    public static boolean isAllowedChar(int codePoint) {
        // In the block U+2000 to U+206F, only the zero-width non-joiner and joiner (U+200C,
        // U+200D) and U+2010 to U+2015 (hyphens and dashes) are allowed. The rest of the block,
        // such as spaces and typographic quotes, ends a link.
        if (8192 <= codePoint && codePoint < 8304) {
            if (codePoint != 8204 && codePoint != 8205) {
                if (8208 > codePoint || codePoint >= 8214) {
                    return false;
                }
                return true;
            }
            return true;
        }
        return !isSpaceOrControl(codePoint);
    }

    public static int previousCodePointIndex(String str, int index) {
        // Steps back over a surrogate pair as one code point. Callers always pass an index above
        // searchFrom, which is at least 0, so the index is at least 1 and the result is never
        // negative.
        if (index >= 2 && Character.isLowSurrogate(str.charAt(index - 1)) && Character.isHighSurrogate(str.charAt(index - 2))) {
            return index - 2;
        }
        return index - 1;
    }

    public static boolean isEmailAddress(String str) {
        int at = o_2.Y0(str, '@', 0, 6);
        if (at < 0) {
            return false;
        }
        String localPart = str.substring(0, at);
        h_2.d(localPart, "substring(...)");
        String domain = str.substring(at + 1);
        h_2.d(domain, "substring(...)");
        if (domain.length() == 0) {
            return false;
        }
        int localLength = localPart.length();
        int separators = 0;
        int partStart = 0;
        for (int index = 0; index < localLength; index++) {
            if (localPart.charAt(index) != '.' && localPart.charAt(index) != '+') {
                if (!isLabelChar(localPart.charAt(index))) {
                    return false;
                }
            } else {
                // Each part of the local part that ends at a '.' or '+' separator must be under 27
                // characters.
                if (index - partStart >= 27) {
                    return false;
                }
                separators++;
                partStart = index + 1;
            }
        }
        // A local part may have at most 11 parts, that is at most 10 separators.
        if (separators + 1 >= 12) {
            return false;
        }
        int lastPartLength = localPart.length() - partStart;
        // The last part must have 1 to 35 characters, which also rejects an empty local part or
        // one ending in '.' or '+'.
        if (lastPartLength == 0 || lastPartLength >= 36) {
            return false;
        }
        List labels = o_2.g1(domain, new char[]{'.'});
        // The domain must split into 2 to 7 labels.
        if (labels.size() <= 1 || labels.size() > 7) {
            return false;
        }
        String tld = (String) CollectionsKt.last(labels);
        if (tld.length() <= 1 || tld.length() >= 9) {
            return false;
        }
        int tldLength = tld.length();
        for (int index = 0; index < tldLength; index++) {
            char tldChar = tld.charAt(index);
            if ((tldChar < 'a' || tldChar > 'z') && (tldChar < 'A' || tldChar > 'Z')) {
                return false;
            }
        }
        for (String label : (List<String>) CollectionsKt.dropLast(labels, 1)) {
            // Every other label needs 1 to 30 label characters and must start and end with an
            // ASCII letter or digit, so "me@-a.org" fails.
            if (label.length() == 0 || label.length() >= 31) {
                return false;
            }
            int labelLength = label.length();
            for (int index = 0; index < labelLength; index++) {
                if (!isLabelChar(label.charAt(index))) {
                    return false;
                }
            }
            if (!isAsciiAlnum(label.charAt(0)) || !isAsciiAlnum(label.charAt(label.length() - 1))) {
                return false;
            }
        }
        return true;
    }
}
