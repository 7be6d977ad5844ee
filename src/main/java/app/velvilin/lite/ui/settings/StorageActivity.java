package app.velvilin.lite.ui.settings;

import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.media.BackgroundTaskCoroutine;

import bindings.PackItemViews;

import elements.ActionTask;

import groupui.MultiActionRunner;

import installation.ViewBuilder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import W0.SettingsScreen;

/**
 * Storage: the size of the app's cache with a button that empties it, and the user's own media gallery.
 */
public final class StorageActivity extends SettingsScreen {
    /** Compose stability flag the callers read, also under the name DEFAULT_FLAGS. */
    public static final int $stable = 0;
    public static final int DEFAULT_FLAGS = $stable;

    @Override
    public final String getRoute() {
        return "settings/storage";
    }

    @Override
    public final int titleRes() {
        return 2131756500;
    }

    @Override
    public final void buildRows() {
        ViewBuilder rows = rows();
        // The size is filled in once the cache folder has been measured.
        PackItemViews cache = ViewBuilder.addSettingRow(rows, getString(2131756613), null, "\u2026", null, 0, null, 232);
        TextView status = rows.addHiddenText();
        ViewBuilder.addButton(rows, getString(2131756614), new MultiActionRunner(status, this, cache, 11), 4);
        ViewBuilder.addSettingRow(rows, getString(2131756616), null, null, null, 0, new ActionTask(16, this), 116);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) new BackgroundTaskCoroutine(5, this, cache.detail, null, null));
    }
}
