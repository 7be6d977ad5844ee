/*
 * Holds one accent colour, parsed once from a hex string when the class loads.
 */
package W0;

import android.graphics.Color;

public abstract class ThemeDefaults {

    public static final int accentColor = Color.parseColor("#3a2600");
}
