/*
 * Defines two integer reads for a context and a key, the second taking an extra boolean flag.
 */
package app.config;

import android.content.Context;

public interface SettingsReader {
    int readIntSetting(Context context, String key);

    int readIntSettingWithDefault(Context context, String key, boolean useDefault);
}
