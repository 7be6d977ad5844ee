package app.velvilin.lite.ui.settings;

import app.account.MessageOwner;
import app.account.ThemeCatalog;
import app.account.ThemeSpec;
import app.factory.ServiceLocator;
import app.sessions.SessionActionCoroutine;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.PremiumCompanion;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import W0.SettingsScreen;
import W1.ViewUtils;

/**
 * App theme: "system" or one of ThemeCatalog's themes. The choice is stored locally, applied at once (the screens
 * recreate) and sent to the profile. Premium themes stay locked below premium level 1: picking one opens the
 * premium offer instead.
 */
public final class ThemeActivity extends SettingsScreen {

    @Override
    public final String getRoute() {
        return "settings/theme";
    }

    @Override
    public final int titleRes() {
        return 2131756505;
    }

    @Override
    public final void buildRows() {
        List<String> ids = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        ids.add("system");
        labels.add(label("system"));
        for (Object item : ThemeCatalog.themes) {
            ThemeSpec spec = (ThemeSpec) item;
            ids.add(spec.themeId);
            // Premium themes carry a star.
            labels.add(spec.premium ? label(spec.themeId) + " \u2605" : label(spec.themeId));
        }
        String current = ServiceLocator.getSettings().resolveTheme(premiumLevel());
        Function1<Object, Unit> onPick = id -> {
            choose((String) id);
            return Unit.INSTANCE;
        };
        rows().addRadioGroup(ids, labels, current, onPick);
    }

    private String label(String id) {
        String label = ViewUtils.getStringByName(this, "theme_" + id);
        return label != null ? label : id;
    }

    private static int premiumLevel() {
        Self self = ServiceLocator.getSession().userState.getValue();
        return self != null ? self.premiumLevel : 0;
    }

    private void choose(String id) {
        ThemeSpec spec = ThemeCatalog.findTheme(id);
        if (spec != null && spec.premium && premiumLevel() < 1) {
            // The radio button goes back to the theme in use.
            refreshRows();
            startActivity(PremiumCompanion.newIntent(this, "themes", 1));
            return;
        }
        ServiceLocator.getSettings().prefs.edit().putString("theme", id).apply();
        MessageOwner.applyTheme(id);
        // The profile update runs in the app scope, so it is not cancelled by the recreate below.
        BuildersKt.launch(ServiceLocator.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionActionCoroutine(id, null, 3));
        recreate();
    }
}
