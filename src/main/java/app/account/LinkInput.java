/*
 * Describes a link preview built from a required url plus optional text, image and article
 * details, and turns it into two forms. toLinkCard builds a LinkCard that points at a local
 * preview file when one is set, while toBundle writes a JSON object from the url, text and image
 * fields. equals, hashCode and toString cover all eight fields.
 */
package app.account;

import app.velvilin.lite.api.LinkCard;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import ui.ViewUtils;
import util.ApiPaths;

public final class LinkInput {
    public static final LinkInputCompanion Companion = new LinkInputCompanion();
    public static final Regex urlPattern = new Regex("^https?://");
    public final String url;
    public final String title;
    public final String description;
    public final String siteName;
    public final String imagePath;
    public final Double imageRatio;
    public final boolean article;
    public final String previewFile;

    public LinkInput(String url, String title, String description, String siteName, String imagePath, Double imageRatio, boolean article, String previewFile) {
        // A null url is rejected here with an exception before any field is set; every other field
        // may be null.
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.title = title;
        this.description = description;
        this.siteName = siteName;
        this.imagePath = imagePath;
        this.imageRatio = imageRatio;
        this.article = article;
        this.previewFile = previewFile;
    }

    public final LinkCard toLinkCard() {
        String preview = this.previewFile;
        return new LinkCard(this.url, this.title, this.description, this.siteName, preview != null ? "file://".concat(preview) : null, this.imageRatio, this.article);
    }

    public final JsonObject toBundle() {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        ViewUtils.putString(builder, "url", this.url);
        ViewUtils.putString(builder, "title", this.title);
        ViewUtils.putString(builder, "description", this.description);
        ViewUtils.putString(builder, "siteName", this.siteName);
        // imagePath and imageRatio are added only when non-null, so a missing value leaves its key
        // out of the object; previewFile is never written to the bundle.
        String str = this.imagePath;
        if (str != null) {
            ViewUtils.putString(builder, "imagePath", str);
        }
        Double imageRatio = this.imageRatio;
        if (imageRatio != null) {
            ViewUtils.putNumber(builder, "imageRatio", imageRatio);
        }
        // article is always written, as a JSON boolean.
        ViewUtils.putBoolean(builder, "article", this.article);
        return builder.build();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkInput)) {
            return false;
        }
        LinkInput linkInput = (LinkInput) obj;
        if (!Intrinsics.areEqual(this.url, linkInput.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, linkInput.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, linkInput.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.siteName, linkInput.siteName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imagePath, linkInput.imagePath)) {
            return false;
        }
        // imageRatio is compared as boxed Doubles through equals, so NaN equals NaN and 0.0
        // differs from -0.0.
        if (!Intrinsics.areEqual(this.imageRatio, linkInput.imageRatio)) {
            return false;
        }
        if (this.article != linkInput.article) {
            return false;
        }
        return Intrinsics.areEqual(this.previewFile, linkInput.previewFile);
    }

    public final int hashCode() {
        // Each field is folded in as the running sum times 31 plus its hash, with 0 for a null and
        // 1231 or 1237 for article, so equal inputs give equal hashes.
        int result = this.url.hashCode() * 31;
        String str = this.title;
        int result2 = (result + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.description;
        int result3 = (result2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.siteName;
        int result4 = (result3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.imagePath;
        int result5 = (result4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Double d = this.imageRatio;
        int result6 = (((result5 + (d == null ? 0 : d.hashCode())) * 31) + (this.article ? 1231 : 1237)) * 31;
        String str5 = this.previewFile;
        return result6 + (str5 != null ? str5.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LinkInput(url=");
        sb.append(this.url);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        ApiPaths.appendFields(sb, this.description, ", siteName=", this.siteName, ", imagePath=");
        sb.append(this.imagePath);
        sb.append(", imageRatio=");
        sb.append(this.imageRatio);
        sb.append(", article=");
        sb.append(this.article);
        sb.append(", previewFile=");
        sb.append(this.previewFile);
        sb.append(")");
        return sb.toString();
    }
}
