package chat;

/**
 * A wallpaper preset: its drawable tile (resId, drawn at width x height dp and repeated), the
 * gradient under it and an optional glow.
 */
public final class TileInfo {
    public final String id;
    public final String name;
    public final int resId;
    public final int width;
    public final int height;
    public final GradientStops gradient;
    public final GradientStops2 glow;

    public TileInfo(String id, String name, int resId, int width, int height, GradientStops gradient, GradientStops2 glow) {
        this.id = id;
        this.name = name;
        this.resId = resId;
        this.width = width;
        this.height = height;
        this.gradient = gradient;
        this.glow = glow;
    }
}
