/*
 * Reacts to values collected from a flow on behalf of one BaseActivity. The mode fixed at
 * construction decides how each value is read: a Self whose absence sends the screen to login, a
 * Self whose premium level may change the theme, a PremiumWall that opens the premium offer, or a
 * String that opens the update screen. Each branch checks the activity's own flags or class before
 * acting. Screens can therefore opt out by overriding isLoginRequired or isUpdateRequired.
 */
package common;

import android.content.Intent;

import app.factory.ServiceLocator;
import app.network.PremiumWall;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.PremiumActivity;
import app.velvilin.lite.ui.PremiumCompanion;
import app.velvilin.lite.ui.login.LoginActivity;
import app.velvilin.lite.ui.login.UpdateActivity;

public final class AuthRedirectCallback implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final BaseActivity activity;

    public AuthRedirectCallback(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        int currentMode = this.mode;
        kotlin.Unit unit = X3.v_2.a;
        BaseActivity baseActivity = this.activity;
        switch (currentMode) {
            case 0:
                // A null Self means no signed-in user. The screen is replaced by LoginActivity and
                // closed, with the same launch flags ensureLoggedIn uses.
                if (((Self) obj) == null && baseActivity.isLoginRequired()) {
                    baseActivity.startActivity(new Intent(baseActivity, LoginActivity.class).addFlags(268468224));
                    baseActivity.finish();
                }
                return unit;
            case 1: {
                Self self = (Self) obj;
                if (self != null) {
                    ServiceLocator serviceLocator = ServiceLocator.instance;
                    // This is the same comparison as BaseActivity.onResume, but it runs as soon as
                    // a new Self arrives. If the theme resolved from the new premium level differs
                    // from the one applied in onCreate, the screen is rebuilt.
                    if (!ServiceLocator.getSettings().resolveTheme(self.premiumLevel).equals(baseActivity.themeName)) {
                        baseActivity.recreate();
                    }
                }
                return unit;
            }
            case 2: {
                PremiumWall premiumWall = (PremiumWall) obj;
                // The offer screen itself is skipped, so a wall emitted while it is open does not
                // stack a second copy.
                if (!(baseActivity instanceof PremiumActivity)) {
                    PremiumCompanion companion = PremiumActivity.Companion;
                    baseActivity.startActivity(PremiumCompanion.newIntent(baseActivity, premiumWall.feature, premiumWall.level));
                    // Each screen collects again when it starts (the one under the offer too, once it
                    // closes), so the shown wall must not be replayed to it.
                    ServiceLocator.getWorker().clearPremiumWall();
                }
                return unit;
            }
            default:
                String str = (String) obj;
                // The current activity is not finished here; UpdateActivity opens over it.
                if (str != null && baseActivity.isUpdateRequired()) {
                    baseActivity.startActivity(new Intent(baseActivity, UpdateActivity.class).addFlags(268468224));
                }
                return unit;
        }
    }
}
