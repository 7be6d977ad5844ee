/*
 * Two callbacks for the bug report screen. Kind 0 reports whether the screen may act: it returns
 * true while no send is in progress. Any other kind opens the system photo picker, limited to
 * images.
 */
package W0;

import app.velvilin.lite.ui.settings.ReportBugActivity;

import kotlin.Unit;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.jvm.functions.Function0;

public final class ReportBugAction implements Function0 {

    public final ReportBugActivity activity;
    public final int kind;

    public ReportBugAction(ReportBugActivity reportBugActivity, int i) {
        this.kind = i;
        this.activity = reportBugActivity;
    }

    @Override // k4.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(!this.activity.sending);
            default:
                ActivityResultLauncher pickLauncher = this.activity.pickLauncher;
                PickVisualMediaRequest.Builder pickRequest = new PickVisualMediaRequest.Builder();
                pickRequest.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                // The chosen image goes to whatever callback the activity registered with
                // pickLauncher, not to this method, which returns Unit.
                pickLauncher.launch(pickRequest.build());
                return Unit.INSTANCE;
        }
    }
}
