package app.media;

/** What a GIF is encoded to: frame size, length in ms, number of frames and bit rate. */
public final class VideoSpec {
    public final int width;
    public final int height;
    public final int duration;
    public final int frameCount;
    public final int bitrate;

    public VideoSpec(int width, int height, int duration, int frameCount, int bitrate) {
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.frameCount = frameCount;
        this.bitrate = bitrate;
    }

    @Override
    public String toString() {
        return "VideoSpec(width=" + width + ", height=" + height + ", duration=" + duration + ", frameCount=" + frameCount + ", bitrate=" + bitrate + ")";
    }
}
