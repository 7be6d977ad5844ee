/*
 * Value object for a page preview: a required url, an optional title, description, site name and
 * image url, and an article flag, with equality, hashing and text output over all six fields in
 * declaration order.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;
import util.ApiPaths;

public final class PageCard {
    public final String url;
    public final String title;
    public final String description;
    public final String siteName;
    public final String imageUrl;
    public final boolean article;

    public PageCard(String url, String title, String description, String siteName, String imageUrl, boolean article) {
        // A null url is refused at construction, so url.hashCode() below can rely on it; the other
        // strings may be null.
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.title = title;
        this.description = description;
        this.siteName = siteName;
        this.imageUrl = imageUrl;
        this.article = article;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageCard)) {
            return false;
        }
        PageCard pageCard = (PageCard) obj;
        if (!Intrinsics.areEqual(this.url, pageCard.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, pageCard.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, pageCard.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.siteName, pageCard.siteName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, pageCard.imageUrl)) {
            return false;
        }
        // article is compared last, after the five strings have matched through null-safe
        // equality.
        return this.article == pageCard.article;
    }

    public final int hashCode() {
        int result = this.url.hashCode() * 31;
        String str = this.title;
        int result2 = (result + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.description;
        int result3 = (result2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.siteName;
        int result4 = (result3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.imageUrl;
        // With every optional string null and article true, the hash works out to url.hashCode()
        // times 28629151 (31 to the fifth power) plus 1231, wrapping on int overflow.
        return ((result4 + (str4 != null ? str4.hashCode() : 0)) * 31) + (this.article ? 1231 : 1237);
    }

    public final String toString() {
        // title and imageUrl print as the word null when absent, because StringBuilder.append
        // writes null that way.
        StringBuilder sb = new StringBuilder("PageCard(url=");
        sb.append(this.url);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        ApiPaths.appendFields(sb, this.description, ", siteName=", this.siteName, ", imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", article=");
        sb.append(this.article);
        sb.append(")");
        return sb.toString();
    }
}
