/*
 * Value object for a picture path with an optional aspect ratio and file. Equality, hashing and
 * the string form all cover the same three fields.
 */
package chat;

import format.ApiPaths;
import kotlin.jvm.internal.Intrinsics;

public final class PictureInfo {
    public final String path;
    public final Double ratio;
    public final String file;

    /**
     * The ratio comes first in the arguments, then path and file. path must be non-null, while
     * ratio and file may be null.
     */
    public PictureInfo(Double d, String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "path");
        this.path = str;
        this.ratio = d;
        this.file = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PictureInfo)) {
            return false;
        }
        PictureInfo pictureInfo = (PictureInfo) obj;
        if (!Intrinsics.areEqual(this.path, pictureInfo.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ratio, pictureInfo.ratio)) {
            return false;
        }
        return Intrinsics.areEqual(this.file, pictureInfo.file);
    }

    /**
     * Combines the field hashes with factor 31 and uses 0 for a null ratio or file, so equal
     * objects hash equally.
     */
    public final int hashCode() {
        int hashCode = this.path.hashCode() * 31;
        Double d = this.ratio;
        int hashCode2 = (hashCode + (d == null ? 0 : d.hashCode())) * 31;
        String str = this.file;
        return hashCode2 + (str != null ? str.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Picture(path=");
        sb.append(this.path);
        sb.append(", ratio=");
        sb.append(this.ratio);
        sb.append(", file=");
        // The builder already holds "Picture(path=..., ratio=..., file="; ApiPaths.finish gets the
        // file and ")" to complete it.
        return ApiPaths.finish(sb, this.file, ")");
    }
}
