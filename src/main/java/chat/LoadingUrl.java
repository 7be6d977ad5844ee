/*
 * Represents the PreviewState in which a URL is being loaded, and carries that URL. Two instances
 * are equal when their url strings match under Intrinsics.areEqual, and hashCode uses the string's
 * hash, so equal states hash alike.
 */
package chat;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingUrl implements PreviewState {

    public final String url;

    public LoadingUrl(String str) {
        this.url = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingUrl)) {
            return false;
        }
        LoadingUrl loadingUrl = (LoadingUrl) obj;
        if (!Intrinsics.areEqual(this.url, loadingUrl.url)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        return t0.ApiPaths.n("Loading(url=", this.url, ")");
    }
}
