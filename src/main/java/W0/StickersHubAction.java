/*
 * Callbacks for the stickers hub screen. Kind 0 returns the current mode from the launching
 * intent. Kinds 1 to 5 switch the screen to a named mode. Any other kind rebuilds the rows.
 */
package W0;

import app.velvilin.lite.ui.settings.StickersHubActivity;
import app.velvilin.lite.ui.settings.StickersHubCompanion;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class StickersHubAction implements Function0 {

    public final StickersHubActivity activity;
    public final int kind;

    public StickersHubAction(StickersHubActivity stickersHubActivity, int i) {
        this.kind = i;
        this.activity = stickersHubActivity;
    }

    @Override // k4.Function0
    public final Object invoke() {
        String str;
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        StickersHubActivity stickersHubActivity = this.activity;
        switch (i) {
            case 0:
                StickersHubCompanion companion = StickersHubActivity.Companion;
                // A missing mode extra falls back to hub, so kind 0 always returns a non-null
                // string.
                String stringExtra = stickersHubActivity.getIntent().getStringExtra("mode");
                if (stringExtra == null) {
                    str = "hub";
                } else {
                    str = stringExtra;
                }
                // Unlike every other kind, this one returns a String, not Unit.
                return str;
            case 1:
                StickersHubCompanion companion2 = StickersHubActivity.Companion;
                // Mode names by kind: 1 mine, 2 popular, 3 catalogue, 4 gifs, 5 popular.
                stickersHubActivity.switchMode("mine");
                return unit;
            case 2:
                StickersHubCompanion companion3 = StickersHubActivity.Companion;
                stickersHubActivity.switchMode("popular");
                return unit;
            case 3:
                StickersHubCompanion companion4 = StickersHubActivity.Companion;
                stickersHubActivity.switchMode("catalogue");
                return unit;
            case 4:
                StickersHubCompanion companion5 = StickersHubActivity.Companion;
                stickersHubActivity.switchMode("gifs");
                return unit;
            case 5:
                StickersHubCompanion companion6 = StickersHubActivity.Companion;
                // Kinds 2 and 5 lead to the same mode.
                stickersHubActivity.switchMode("popular");
                return unit;
            default:
                // refreshRows is inherited from SettingsScreen; it removes every row and runs
                // buildRows again.
                stickersHubActivity.refreshRows();
                return unit;
        }
    }
}
