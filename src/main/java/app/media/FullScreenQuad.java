package app.media;

import android.app.Application;

/**
 * The video transcoding pipeline's GL geometry and owner: a quad covering the whole surface, drawn
 * as a triangle strip with x, y, u, v per corner, and the application it transcodes for.
 */
public final class FullScreenQuad {
    public static final float[] vertices = {
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f,
    };

    public final Application application;

    public FullScreenQuad(Application application) {
        this.application = application;
    }
}
