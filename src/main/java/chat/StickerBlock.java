/*
 * Immutable value holding a sticker's id and url, with equality, hash code and text form all
 * derived from both fields.
 */
package chat;

import kotlin.jvm.internal.Intrinsics;

public final class StickerBlock implements Block {
    public final long id;
    public final String url;

    public StickerBlock(String url, long id) {
        this.id = id;
        this.url = url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StickerBlock)) {
            return false;
        }
        StickerBlock sticker = (StickerBlock) other;
        return this.id == sticker.id && Intrinsics.areEqual(this.url, sticker.url);
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Folds the 64-bit id into an int by XORing its upper and lower halves, multiplies by 31,
        // then adds the url's hash (0 for null), which stays consistent with equals.
        int result = ((int) (id ^ (id >>> 32))) * 31;
        String url = this.url;
        return result + (url == null ? 0 : url.hashCode());
    }

    @Override
    public final String toString() {
        return "Sticker(id=" + this.id + ", url=" + this.url + ")";
    }
}
