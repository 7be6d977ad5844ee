package app.config;

import values.ConfigValue;

import android.content.Context;

public interface SettingsLoader {
    ConfigValue fetchSetting(Context context, String key, SettingsReader settingsReader);
}
