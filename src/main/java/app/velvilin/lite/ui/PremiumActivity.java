package app.velvilin.lite.ui;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import app.account.ReactionCatalog;
import app.account.Tier;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.Self;

import bindings.PackItemViews;

import com.google.android.material.button.MaterialButton;

import common.MenuClickListener;
import common.ProfileSuspendLambda;

import installation.ViewBuilder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import tasks.ActivityTaskContinuation;

import W0.SettingsScreen;

/**
 * The premium offer: the three tiers, the tier a blocked feature needs, and the trial button. Nothing here grants
 * premium: the button asks the server (ActivityTaskContinuation kind 4), and the shown level always comes from the
 * account the server sent.
 */
public final class PremiumActivity extends SettingsScreen {
    public static final PremiumCompanion Companion = new PremiumCompanion();
    /** The highlighted tier; starts at the level the intent asks for. */
    public int selectedLevel;
    /** True while the trial request runs; taps on the button are ignored meanwhile. */
    public boolean purchasing;
    public MaterialButton cta;

    @Override
    public final String getRoute() {
        return "premium";
    }

    @Override
    public final int titleRes() {
        return 2131756117;
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // rows is unset when ensureLoggedIn sent the user to login.
        if (this.rows != null) {
            // Every new account state (a refused trial refreshes it) redraws the screen.
            Function2<CoroutineScope, Continuation<? super Unit>, Object> collect =
                    (scope, c) -> ServiceLocator.getSession().userState.collect(new ProfileSuspendLambda(0, this), c);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, collect);
        }
    }

    @Override
    public final void buildRows() {
        if (selectedLevel == 0) {
            selectedLevel = Math.max(1, getIntent().getIntExtra("level", 1));
        }
        Self self = ServiceLocator.getSession().userState.getValue();
        int current = self != null ? self.premiumLevel : 0;
        ViewBuilder rows = rows();
        for (Object item : ReactionCatalog.styles) {
            Tier tier = (Tier) item;
            String name = getString(tier.name);
            // The account's own tier and the tier a feature asked for are marked in the title.
            if (tier.level == current) {
                name = name + " \u2713";
            }
            PackItemViews views = ViewBuilder.addSettingRow(rows, name, getString(tier.tagline), null, null, 0, null, 236);
            boolean selected = tier.level == selectedLevel;
            if (selected) {
                views.title.setTextColor(tier.accent);
            }
            views.row.setAlpha(selected ? 1.0f : 0.6f);
            views.row.setOnClickListener(new MenuClickListener(this, 2, tier));
        }
        String feature = getIntent().getStringExtra("feature");
        if (feature != null) {
            rows.addCaption(getString(2131756119, feature));
        }
        cta = ViewBuilder.addButton(rows, getString(2131756118), () -> {
            startTrial();
            return Unit.INSTANCE;
        }, 0);
        cta.setAlpha(purchasing ? 0.5f : 1.0f);
    }

    /** Redraws the tiers and the button, e.g. after another tier was picked. */
    public final void refreshViews() {
        refreshRows();
    }

    private void startTrial() {
        if (purchasing) {
            return;
        }
        purchasing = true;
        cta.setAlpha(0.5f);
        // activatePremium resets purchasing and the button when the server has answered.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) new ActivityTaskContinuation(null, this, null, 4));
    }
}
