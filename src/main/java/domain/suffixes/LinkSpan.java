/*
 * Describes one link found in a string: start and end are offsets into that string, with end
 * exclusive as Linkify passes them to substring, and href is the address to open. The href can
 * differ from the covered text, for instance when a scheme is added or a mailto: prefix sits
 * outside the span. Two spans are equal only when all three fields match.
 */
package domain.suffixes;

import api.ApiPaths;

import l4.h_2;

import paths.PathConcat;

public final class LinkSpan {
    public final int end;
    public final String href;
    public final int start;

    public LinkSpan(int start, int end, String href) {
        h_2.e(href, "href");
        this.start = start;
        this.end = end;
        this.href = href;
    }

    /** The address the link opens; Kotlin callers read it as url. */
    public final String getUrl() {
        return this.href;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkSpan)) {
            return false;
        }
        LinkSpan linkSpan = (LinkSpan) obj;
        if (this.start != linkSpan.start) {
            return false;
        }
        if (this.end != linkSpan.end) {
            return false;
        }
        if (!h_2.a(this.href, linkSpan.href)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal spans hash alike; for example start 2 and end 9 give (2 * 31 + 9) * 31 = 2201,
        // plus the hash of href.
        return this.href.hashCode() + (((this.start * 31) + this.end) * 31);
    }

    @Override
    public final String toString() {
        return ApiPaths.join(PathConcat.concat("Span(start=", this.start, ", end=", this.end, ", href="), this.href, ")");
    }
}
