/*
 * Builds the account settings screen from the current session user: a read-only login row, a phone
 * block, a password block and a Google link block. buildRows reads the user once from
 * ServiceLocator.session().userState and builds nothing when it is null. Each section is appended
 * through a fresh builder() call in the order written, so moving a block moves it on screen. Each
 * button gets the inputs and the hidden status TextView created just before it, passed into its
 * action object.
 */
package app.velvilin.lite.ui.settings;

import app.factory.ServiceLocator;

import app.velvilin.lite.api.Self;

import W0.AccountLaunchAction;
import base.ConfirmAction;
import W0.SettingsScreen;

import groupui.MultiActionRunner;

import installation.ViewBuilder;

import kotlin.text.StringsKt;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Аккаунт: телефон, пароль и привязка Google.
 */
public final class AccountActivity extends SettingsScreen {
    /** Compose stability flag the callers read. */
    public static final int $stable = 8;
    public final String route;
    public final int layoutRes;

    /**
     * Fixes the route returned by getRoute and the resource id that titleRes returns.
     */
    public AccountActivity() {
        route = "settings/account";
        layoutRes = 2131755067;
    }

    @Override
    public final String getRoute() {
        return route;
    }

    @Override
    public final void buildRows() {
        ServiceLocator locator = ServiceLocator.instance;
        // The rows are built from this one snapshot, so later changes to userState are not
        // reflected by the rows built here until buildRows runs again.
        Self self = (Self) ServiceLocator.session().userState.getValue();
        if (self != null) {
            boolean hasPassword = self.hasPassword;
            builder().addHeaderRes(2131755045);
            ViewBuilder loginRows = builder();
            String login = self.username;
            // A null username becomes an empty row title instead of being passed on.
            ViewBuilder.addRow(loginRows, login == null ? "" : login, null, null, null, 0, null, 238);
            builder().addHeaderRes(2131755054);
            builder().addCaptionRes(2131755055);
            ViewBuilder phoneRows = builder();
            String phoneHint = getString(2131755053);
            String phone = self.phone;
            // The stored phone gets a leading plus, e.g. "123" becomes "+123"; with no phone, null
            // is passed as the initial text.
            TextView phoneField = ViewBuilder.addInput(phoneRows, phoneHint, phone != null ? "+".concat(phone) : null, 28);
            // Input type 3 is the Android phone class, so the keyboard offers a phone keypad.
            phoneField.setInputType(3);
            TextView phoneStatus = builder().addHiddenText();
            ViewBuilder phoneButtonRows = builder();
            String phoneButtonLabel = getString(2131755064);
            // The phone action receives both the field and the status view, so both must be
            // created before the button.
            ViewBuilder.addButton(phoneButtonRows, phoneButtonLabel, new MultiActionRunner(phoneField, phoneStatus, this, 5), 4);
            builder().addHeaderRes(2131755062);
            // hasPassword picks the caption, whether a current-password field exists and the
            // button label, so these three stay consistent.
            builder().addCaptionRes(hasPassword ? 2131755057 : 2131755061);
            // Текущий пароль спрашиваем, только если он уже задан.
            EditText currentPassword;
            if (hasPassword) {
                ViewBuilder currentRows = builder();
                String currentHint = getString(2131755058);
                currentPassword = ViewBuilder.addInput(currentRows, currentHint, null, 22);
            } else {
                // Without a stored password, ConfirmAction receives null in place of the
                // current-password field.
                currentPassword = null;
            }
            ViewBuilder newPasswordRows = builder();
            String newPasswordHint = getString(2131755059);
            EditText newPassword = ViewBuilder.addInput(newPasswordRows, newPasswordHint, null, 22);
            TextView passwordStatus = builder().addHiddenText();
            ViewBuilder passwordButtonRows = builder();
            String passwordButtonLabel = getString(hasPassword ? 2131755056 : 2131755060);
            ViewBuilder.addButton(passwordButtonRows, passwordButtonLabel, new ConfirmAction(newPassword, passwordStatus, this, currentPassword), 4);
            // Раздел Google показывается, только если задан client id.
            if (!StringsKt.isBlank("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")) {
                builder().addHeaderRes(2131755049);
                builder().addCaptionRes(2131755050);
                TextView googleStatus = builder().addHiddenText();
                // A linked Google email shows the address and an unlink button, then returns
                // early. Otherwise only a link button is added. Both buttons use
                // AccountLaunchAction with the same status view and differ only in the last
                // argument, 0 or 1.
                if (self.googleEmail != null) {
                    ViewBuilder linkedRows = builder();
                    String linkedTitle = getString(2131755047);
                    ViewBuilder.addRow(linkedRows, linkedTitle, null, self.googleEmail, null, 0, null, 234);
                    ViewBuilder unlinkRows = builder();
                    String unlinkLabel = getString(2131755048);
                    ViewBuilder.addButton(unlinkRows, unlinkLabel, new AccountLaunchAction(this, googleStatus, 0), 4);
                    return;
                }
                ViewBuilder linkRows = builder();
                String linkLabel = getString(2131755046);
                ViewBuilder.addButton(linkRows, linkLabel, new AccountLaunchAction(this, googleStatus, 1), 4);
            }
        }
    }

    @Override
    public final int titleRes() {
        return layoutRes;
    }
}
