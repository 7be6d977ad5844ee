/*
 * Shows the update screen, which overrides both the login check and the update check with false.
 * onCreate inflates the layout and requires its one button, then sets the content with
 * edge-to-edge insets, registers a back-press callback bound to this activity, and sends button
 * clicks through ClickDispatcher with selector 2.
 */
package app.velvilin.lite.ui.login;

import common.ClickDispatcher;
import common.BaseActivity;

import listeners.BackPressCallback;

import views.ViewUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;

import insets.InsetsUtils;

public final class UpdateActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public final String screenTag = "update";

    @Override
    public final boolean isLoginRequired() {
        return false;
    }

    @Override
    public final boolean isUpdateRequired() {
        return false;
    }

    @Override
    public final String getScreenTag() {
        return this.screenTag;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View inflate = getLayoutInflater().inflate(2131427368, null, false);
        int i = 2131230905;
        View updateButton = (MaterialButton) ViewUtils.findChildViewById(inflate, 2131230905);

        if (updateButton != null) {
            ScrollView scrollView = (ScrollView) inflate;
            setContentView(scrollView);
            InsetsUtils.applyEdgeToEdge(scrollView);
            // With this activity as lifecycle owner, the callback is active only while the
            // activity is started and is removed when it is destroyed.
            getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));

            updateButton.setOnClickListener(new ClickDispatcher(2, this));
            return;
        }
        // Reached only when the button lookup returned null; the message names that view's
        // resource.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
