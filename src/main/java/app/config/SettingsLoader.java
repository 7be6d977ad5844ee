/*
 * Defines one call that turns a context, a key and a settings reader into a DynamiteModule
 * version-selection result.
 */
package app.config;

import com.google.android.gms.dynamite.DynamiteModule;

import android.content.Context;

public interface SettingsLoader {
    DynamiteModule.VersionPolicy.SelectionResult fetchSetting(Context context, String key, SettingsReader settingsReader);
}
