/*
 * Shows a radio group of app languages and marks the one saved under the "language" preference.
 * The empty key stands for following the system language. It is also the default when nothing is
 * saved, so the first entry is selected on a fresh install. The choice is handled by the
 * DispatchLambda passed to addRadioGroup.
 */
package app.velvilin.lite.ui.settings;

import app.factory.ServiceLocator;

import app.media.DispatchLambda;

import W0.SettingsScreen;

import installation.ViewBuilder;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Выбор языка приложения.
 */
public final class LanguageActivity extends SettingsScreen {
    public static final LanguageCompanion Companion = new LanguageCompanion();
    public final int layoutRes;
    public final String route;

    public LanguageActivity() {
        route = "settings/language";
        layoutRes = 2131755740;
    }

    @Override
    public final String getRoute() {
        return route;
    }

    @Override
    public final void buildRows() {
        String systemLabel = getString(2131755739);
        // Kotlin's mapOf keeps insertion order, so the key and value lists below line up by index
        // and the entries appear in this order.
        Map languages = MapsKt.mapOf(new Pair("", systemLabel), new Pair("en", "English"), new Pair("uk", "Українська"), new Pair("ru", "Русский"));

        TextView noopOut = builder().addHiddenText();
        ViewBuilder builder = builder();
        List keys = CollectionsKt.toList(languages.keySet());
        List values = CollectionsKt.toList(languages.values());
        ServiceLocator locator = ServiceLocator.instance;
        // A null value read from prefs is turned into the empty key on the next line.
        String current = ServiceLocator.getSettings().prefs.getString("language", "");
        builder.addRadioGroup(keys, values, current != null ? current : "", new DispatchLambda(this, 9, noopOut));

        builder().addCaptionRes(2131755737);
    }

    @Override
    public final int titleRes() {
        return layoutRes;
    }
}
