package app.velvilin.lite.ui.settings;

import android.text.format.DateUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.factory.ActionDispatcher;
import app.factory.ServiceLocator;
import app.jsonparse.DeferredAction;
import app.media.BackgroundTaskCoroutine;
import app.velvilin.lite.api.Self;

import domain.suffixes.RecentStickers;

import groupui.MultiActionRunner;

import installation.ViewBuilder;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import W0.PrivacyNavigation;
import W0.PrivacySettingSetter;
import W0.SettingsScreen;

/**
 * Privacy: who sees the last-seen time, who finds the account, who may tag or invite it, the airlock, ghost mode
 * and analytics, plus links to the privacy mirror and the message requests. Each change is sent to the server as
 * one profile field; a failure is shown in the error line under the title.
 */
public final class PrivacyActivity extends SettingsScreen {
    /** Compose stability flag the callers read, also under the name defaultCount. */
    public static final int $stable = 8;
    public static final int defaultCount = $stable;

    @Override
    public final String getRoute() {
        return "settings/privacy";
    }

    @Override
    public final int titleRes() {
        return 2131756494;
    }

    @Override
    public final void buildRows() {
        Self self = ServiceLocator.getSession().userState.getValue();
        if (self == null) {
            return;
        }
        ViewBuilder rows = rows();
        TextView error = rows.addHiddenText();
        // Levels 0 everyone, 1 contacts, 2 nobody; the labels are the mirror's, which shows the same levels.
        List levels = CollectionsKt.listOf(0, 1, 2);
        List labels = CollectionsKt.listOf(getString(2131755875), getString(2131755876), getString(2131755880));
        rows.addHeaderRes(2131755867);
        rows.addRadioGroup(levels, labels, self.lastSeenPrivacy, new PrivacySettingSetter(this, error, 0));
        rows.addHeaderRes(2131755863);
        rows.addRadioGroup(levels, CollectionsKt.listOf(labels.get(0), labels.get(1), getString(2131755879)), self.discoveryPrivacy, new PrivacySettingSetter(this, error, 1));
        rows.addHeaderRes(2131755869);
        rows.addRadioGroup(levels, labels, self.tagPrivacy, new PrivacySettingSetter(this, error, 3));
        rows.addHeaderRes(2131755866);
        rows.addRadioGroup(levels, labels, self.invitePrivacy, new PrivacySettingSetter(this, error, 4));
        rows.addSwitch(getString(2131755861), getString(2131756165), self.airlock, new PrivacySettingSetter(this, error, 2));

        // Ghost mode: hides the presence for a number of hours, or shows until when it runs with a button to end it.
        rows.addHeaderRes(2131755865);
        Long until = RecentStickers.parse(self.ghostUntil);
        if (until != null && until > System.currentTimeMillis()) {
            rows.addCaption(getString(2131756184, DateUtils.formatDateTime(this, until, 65553)));
            ViewBuilder.addButton(rows, getString(2131756183), new DeferredAction(this, 6, error), 4);
        } else {
            rows.addCaptionRes(2131756180);
            EditText hours = ViewBuilder.addEditText(rows, getString(2131756181), null, 14);
            hours.setInputType(2);
            ViewBuilder.addButton(rows, getString(2131756182), new MultiActionRunner(hours, error, this, 9), 4);
        }

        boolean analytics = getSharedPreferences("analytics", 0).getBoolean("analytics_enabled", true);
        rows.addSwitch(getString(2131755741), getString(2131755742), analytics, new ActionDispatcher(28));
        ViewBuilder.addSettingRowRes(rows, 2131755874, 0, new PrivacyNavigation(this, 0));
        ViewBuilder.addSettingRowRes(rows, 2131756409, 0, new PrivacyNavigation(this, 1));
    }

    /** Redraws the rows from the account state, e.g. after ghost mode changed. */
    public final void refresh() {
        refreshRows();
    }

    /** Sends {key: value} as a profile change; on failure the error line shows the reason. */
    public static void applySetting(PrivacyActivity activity, TextView error, String key, Object value) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) new BackgroundTaskCoroutine(4, activity, error, key, value));
    }
}
