/*
 * A no-argument callback for the settings page. Kind 0 opens an external web page. Any other kind
 * launches a ChatLoadAction coroutine in the fragment's lifecycle scope.
 */
package W0;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import app.factory.ChatLoadAction;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

public final class OpenWebsiteAction implements Function0 {

    public final SettingsFragment host;
    public final int kind;

    public OpenWebsiteAction(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.host = settingsFragment;
    }

    @Override // k4.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SettingsFragment settingsFragment = this.host;
                // A VIEW intent lets the system choose an app that can show the address.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://website.example"));
                settingsFragment.startActivity(intent);
                break;
            default:
                // Kind 1 is the action that SettingsRowAction kind 2 hands to its confirmation
                // dialog.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatLoadAction(2, null, 19));
                break;
        }
        return Unit.INSTANCE;
    }
}
