package styles;

/** Look of a premium badge level: its icon, the circle's colour and the icon's colour. */
public final class ConfigValue {
    public final int icon;
    public final int background;
    public final int textColor;

    public ConfigValue(int icon, int background, int textColor) {
        this.icon = icon;
        this.background = background;
        this.textColor = textColor;
    }
}
