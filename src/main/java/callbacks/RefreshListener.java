package callbacks;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import app.factory.ChatLoadAction;
import app.velvilin.lite.ui.main.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 17: the answer to the notification-permission prompt. Whatever the answer, the start-up
 * load that waited for it runs now.
 */
public final class RefreshListener implements ActivityResultCallback {
    public final int kind;
    public final MainActivity activity;

    public RefreshListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object granted) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatLoadAction(2, null, 11));
    }
}
