/*
 * Shows a group found by its handle and lets the user join it. After the login check, onCreate
 * inflates the profile layout, sets the header title and back button, and starts a
 * DiscoverCardBinder coroutine with the handle extra, the join extra, the binding and an
 * AppInitializer. joinGroup runs the join itself in a separate coroutine.
 */
package app.velvilin.lite.ui.group;

import elements.ActionTask;

import binding.ProfileBinding;

import app.media.AppInitializer;

import common.BaseActivity;

import groupui.DiscoverCardBinder;
import groupui.GroupIntentsKt;
import groupui.JoinGroupFlow;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.ui.HeaderBar;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class JoinGroupActivity extends BaseActivity {

    public final String route = "g/[username]";

    public static final GroupIntentsKt Companion = new GroupIntentsKt();

    @Override
    public final String getScreenTag() {
        return route;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (!ensureLoggedIn()) {
            return;
        }
        ProfileBinding binding = ProfileBinding.inflate(getLayoutInflater());
        HeaderBar header = binding.headerBar;
        LinearLayout root = binding.root;
        setContentView(root);
        Intrinsics.checkNotNullExpressionValue(root, "root");
        BaseActivity.applyInsets(root);
        header.setTitle(2131755597);
        header.showBackButton(new ActionTask(9, this));

        String handle = getIntent().getStringExtra("handle");
        // A missing handle extra becomes an empty string, and a missing join extra defaults to
        // false.
        if (handle == null) handle = "";
        boolean autoJoin = getIntent().getBooleanExtra("join", false);

        AppInitializer api = new AppInitializer(this, false);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DiscoverCardBinder(handle, binding, this, api, autoJoin, null));
    }

    /**
     * Disables the action button and shows the progress label before launching, so taps on the
     * disabled button can't start a second JoinGroupFlow while this one runs in the lifecycle
     * scope.
     */
    public final void joinGroup(final int chatId, final ProfileBinding binding, final boolean viaReferrer) {
        MaterialButton btn = binding.actionButton;
        btn.setEnabled(false);
        btn.setText(2131755598);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new JoinGroupFlow(chatId, viaReferrer, this, binding, null));
    }
}
