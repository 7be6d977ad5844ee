package app.velvilin.lite.ui.settings;

import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.jsonparse.DeferredAction;

import com.google.android.material.button.MaterialButton;

import installation.ViewBuilder;

import W0.ReportBugAction;
import W0.SettingsScreen;

/**
 * Bug report form: a text field, an optional screenshot picked from the gallery, and a send button. Sending
 * (DeferredAction kind 7) checks the text, marks the form busy and posts the report in the background.
 */
public final class ReportBugActivity extends SettingsScreen {
    /** True while a report is being sent; further sends are ignored. */
    public boolean sending;
    /** Status line under the form: "sending…", the result or an error. */
    public TextView status;
    /** The picked screenshot, or null. */
    public Uri attachment;
    public EditText input;
    public MaterialButton attachButton;
    /** Opens the system photo picker (ReportBugAction); the picked image becomes the attachment. */
    public final ActivityResultLauncher pickLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
        if (uri != null) {
            attachment = (Uri) uri;
            attachButton.setText(getString(2131756369));
        }
    });

    @Override
    public final String getRoute() {
        return "settings/report-bug";
    }

    @Override
    public final int titleRes() {
        return 2131756496;
    }

    @Override
    public final void buildRows() {
        ViewBuilder rows = rows();
        rows.addCaptionRes(2131756370);
        input = ViewBuilder.addEditText(rows, getString(2131756371), null, 10);
        attachButton = ViewBuilder.addButton(rows, getString(attachment == null ? 2131756368 : 2131756369), new ReportBugAction(this, 1), 6);
        status = rows.addHiddenText();
        ViewBuilder.addButton(rows, getString(2131756373), new DeferredAction(input, 7, this), 0);
    }

    /** Sends the form; a non-null text replaces the typed one and a non-null image (content uri) the picked one. */
    public final void submit(String text, String image) {
        if (text != null) {
            input.setText(text);
        }
        if (image != null) {
            attachment = Uri.parse(image);
        }
        new DeferredAction(input, 7, this).invoke();
    }
}
