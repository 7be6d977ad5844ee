/*
 * Immutable image block value with an index n, an optional ratio, a caption and a url, compared
 * and hashed field by field.
 */
package chat;

public final class ImageBlock implements Block {
    public final String caption;
    public final int n;
    public final Double ratio;
    public final String url;

    public ImageBlock(int n, Double ratio, String caption, String url) {
        this.n = n;
        this.ratio = ratio;
        this.caption = caption;
        this.url = url;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageBlock)) {
            return false;
        }
        ImageBlock imageBlock = (ImageBlock) obj;
        // The index is compared first, then ratio, caption and url through l4.h_2.a, and the first
        // mismatch returns false.
        if (this.n != imageBlock.n) {
            return false;
        }
        if (!l4.h_2.a(this.ratio, imageBlock.ratio)) {
            return false;
        }
        if (!l4.h_2.a(this.caption, imageBlock.caption)) {
            return false;
        }
        return l4.h_2.a(this.url, imageBlock.url);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds n, ratio, caption and url in that order with multiplier 31, and a null field adds
        // 0. For example, n=2 with every other field null gives 2*31*31*31 = 59582.
        int result = this.n * 31;
        Double ratio = this.ratio;
        int iHashCode = (result + (ratio == null ? 0 : ratio.hashCode())) * 31;
        String str = this.caption;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.url;
        return iHashCode2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Image(n=" + this.n + ", ratio=" + this.ratio + ", caption=" + this.caption + ", url=" + this.url + ")";
    }
}
