/*
 * Builds the delete-account confirmation screen for the session user: a warning, a bulleted list
 * of what is removed, a consent checkbox, an optional password field, and confirm and cancel
 * buttons. Nothing is built when there is no user. The checkbox is created here and added straight
 * to binding().content, while the other rows come from builder(). The confirm action depends on
 * self.hasPassword: ConfirmAction also gets the password field, while MultiActionRunner gets only
 * the checkbox and status view.
 */
package app.velvilin.lite.ui.settings;

import app.factory.ServiceLocator;

import app.velvilin.lite.api.Self;

import base.ConfirmAction;
import W0.SettingsScreen;

import elements.ActionTask;

import groupui.MultiActionRunner;

import installation.ViewBuilder;

import textbuild.StringParts;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Подтверждение удаления аккаунта: список удаляемых данных, галка согласия
 * и ввод пароля (у аккаунтов без пароля — только галка).
 */
public final class DeleteAccountActivity extends SettingsScreen {
    /** Compose stability flag the callers read, also under the name DEFAULT_FLAGS. */
    public static final int $stable = 8;
    public static final int DEFAULT_FLAGS = $stable;
    public final String route;
    public final int layoutRes;

    public DeleteAccountActivity() {
        route = "delete-account";
        layoutRes = 2131755265;
    }

    @Override
    public final String getRoute() {
        return route;
    }

    @Override
    public final void buildRows() {
        ServiceLocator locator = ServiceLocator.instance;
        Self self = (Self) ServiceLocator.session().userState.getValue();
        if (self == null) {
            return;
        }
        builder().addHeaderRes(2131755260);
        ViewBuilder introRows = builder();
        String warning = getString(2131755261);
        introRows.addText(warning);
        ViewBuilder listRows = builder();
        String first = getString(2131755247);
        String second = getString(2131755248);
        String third = getString(2131755249);
        // Joins the three strings into three lines, each starting with a bullet and a space.
        listRows.addText(StringParts.builderOf("\u2022 ", first, "\n\u2022 ", second, "\n\u2022 ").append(third).toString());
        builder().addCaptionRes(2131755264);
        CheckBox box = new CheckBox(this);
        box.setText(getString(2131755266));
        box.setTextAppearance(2131821039);
        int padding = box.getResources().getDimensionPixelSize(2131099800);
        // Start, top and bottom get half of the dimension and the end side gets all of it; with 24
        // px that is 12, 12, 24, 12. Calling setPaddingRelative after setPadding makes start and
        // end follow the layout direction in right-to-left locales.
        int half = padding / 2;
        box.setPadding(half, half, padding, half);
        box.setPaddingRelative(half, half, padding, half);
        ((LinearLayout) binding().content).addView(box);
        // The status view is created before the branch so that either confirm action can receive
        // it.
        TextView status = builder().addHiddenText();
        // Accounts with a password must type it; accounts without one confirm with the checkbox
        // alone.
        if (self.hasPassword) {
            builder().addCaptionRes(2131755262);
            ViewBuilder passwordRows = builder();
            String passwordHint = getString(2131755263);
            EditText password = ViewBuilder.addInput(passwordRows, passwordHint, null, 22);
            ViewBuilder confirmRows = builder();
            String confirmLabel = getString(2131755255);
            ViewBuilder.addButton(confirmRows, confirmLabel, new ConfirmAction(box, this, password, status), 2);
        } else {
            builder().addCaptionRes(2131755259);
            ViewBuilder confirmRows = builder();
            String confirmLabel = getString(2131755258);
            ViewBuilder.addButton(confirmRows, confirmLabel, new MultiActionRunner(box, this, status, 6), 2);
        }
        // Cancel is added in both branches, always after the confirm button.
        ViewBuilder cancelRows = builder();
        String cancelLabel = getString(2131755250);
        ViewBuilder.addButton(cancelRows, cancelLabel, new ActionTask(14, this), 4);
    }

    @Override
    public final int titleRes() {
        return layoutRes;
    }
}
