package app.media;

public abstract class MediaUtils {
    public static final int MAX_DURATION_SECONDS = (int) Math.floor(134.217728d);

    // Only right-angle rotations are kept; anything else becomes 0
    public static int normalizeRotation(int degrees) {
        int i = degrees % 360;
        // Java % keeps the sign of degrees, so -90 becomes 270 here.
        if (i < 0) {
            i += 360;
        }
        return i % 90 == 0 ? i : 0;
    }

}
