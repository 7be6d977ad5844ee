/*
 * Holds a maximum edge length and a bitrate as one value, with equality, hashing and text form all
 * taken over both fields.
 */
package app.media;

public final class VideoRung {
    public final int maxEdge;
    public final int bitrate;

    public VideoRung(int i, int i2) {
        this.maxEdge = i;
        this.bitrate = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoRung)) {
            return false;
        }
        VideoRung videoRung = (VideoRung) obj;
        return this.maxEdge == videoRung.maxEdge && this.bitrate == videoRung.bitrate;
    }

    @Override
    public final int hashCode() {
        // Example: maxEdge 1280 and bitrate 2000 give 1280 * 31 + 2000 = 41680.
        return (this.maxEdge * 31) + this.bitrate;
    }

    @Override
    public final String toString() {
        return "Rung(maxEdge=" + this.maxEdge + ", bitrate=" + this.bitrate + ')';
    }
}
