/*
 * Runs the click action for one row of the main settings page. The kind fixed at construction
 * picks the action. Most kinds start a settings screen with the captured context, kind 2 shows a
 * confirmation dialog, kind 9 launches a coroutine, and any other kind opens the premium screen.
 * All branches act through the host fragment and return Unit.
 */
package W0;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.ui.PremiumActivity;
import app.velvilin.lite.ui.settings.AccountActivity;
import app.velvilin.lite.ui.settings.ChatSettingsActivity;
import app.velvilin.lite.ui.settings.LanguageActivity;
import app.velvilin.lite.ui.settings.PrivacyActivity;
import app.velvilin.lite.ui.settings.ReportBugActivity;
import app.velvilin.lite.ui.settings.StickersHubActivity;
import app.velvilin.lite.ui.settings.StorageActivity;
import app.velvilin.lite.ui.settings.ThemeActivity;

import java.util.List;

import common.Dialogs;
import app.velvilin.lite.ui.PremiumCompanion;

import T0.ActivityCoroutine;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsRowAction implements Function0 {

    public final Context context;
    public final SettingsFragment host;
    public final int kind;

    /**
     * Takes the kind explicitly; the two-argument constructor below always gives kind 2.
     */
    public SettingsRowAction(SettingsFragment settingsFragment, Context context, int i) {
        this.kind = i;
        this.host = settingsFragment;
        this.context = context;
    }

    @Override // k4.Function0
    public final Object invoke() {
        int i = this.kind;
        Context context = this.context;
        Unit unit = Unit.INSTANCE;
        SettingsFragment settingsFragment = this.host;
        // Kind to screen: 0 theme, 1 bug report, 3 language, 4 chat settings, 5 stickers hub, 6
        // privacy, 7 storage, 8 account.
        switch (i) {
            case 0:
                // Starting an activity from the fragment requires the fragment to be attached to
                // its host when the click arrives.
                settingsFragment.startActivity(new Intent(context, (Class<?>) ThemeActivity.class));
                return unit;
            case 1:
                settingsFragment.startActivity(new Intent(context, (Class<?>) ReportBugActivity.class));
                return unit;
            case 2:
                List list = Dialogs.MUTE_DURATIONS;
                // The same string resource is read twice and passed in both text positions of the
                // dialog.
                String m = settingsFragment.getString(2131756488);
                String m2 = settingsFragment.getString(2131756488);
                Intrinsics.checkNotNullExpressionValue(m2, "getString(...)");
                OpenWebsiteAction openWebsiteAction = new OpenWebsiteAction(settingsFragment, 1);
                // The dialog receives OpenWebsiteAction kind 1 as its action, so the
                // ChatLoadAction coroutine starts only if the dialog calls that action.
                Dialogs.showConfirmDialog(this.context, null, m, m2, true, openWebsiteAction);
                return unit;
            case 3:
                settingsFragment.startActivity(new Intent(context, (Class<?>) LanguageActivity.class));
                return unit;
            case 4:
                settingsFragment.startActivity(new Intent(context, (Class<?>) ChatSettingsActivity.class));
                return unit;
            case 5:
                settingsFragment.startActivity(new Intent(context, (Class<?>) StickersHubActivity.class));
                return unit;
            case 6:
                settingsFragment.startActivity(new Intent(context, (Class<?>) PrivacyActivity.class));
                return unit;
            case 7:
                settingsFragment.startActivity(new Intent(context, (Class<?>) StorageActivity.class));
                return unit;
            case 8:
                settingsFragment.startActivity(new Intent(context, (Class<?>) AccountActivity.class));
                return unit;
            case 9:
                // This runs in the fragment's own lifecycle scope rather than its view's, so it
                // continues after the view is destroyed until the fragment itself is.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityCoroutine(settingsFragment, context, null, 2));
                return unit;
            default:
                PremiumActivity.Companion.getClass();
                // Both extra arguments to newIntent are null.
                settingsFragment.startActivity(PremiumCompanion.newIntent(context, null, null));
                return unit;
        }
    }

    /**
     * With the context as the first argument, this constructor always builds kind 2.
     */
    public SettingsRowAction(Context context, SettingsFragment settingsFragment) {
        this.kind = 2;
        this.context = context;
        this.host = settingsFragment;
    }
}
