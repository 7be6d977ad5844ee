/*
 * Base activity for settings screens built from rows. onCreate checks login, inflates the binding,
 * applies insets, sets the header title and back button, creates a row builder over the content
 * column and then calls buildRows. refreshRows clears that column and calls buildRows again.
 */
package W0;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.velvilin.lite.ui.HeaderBar;

import installation.ViewBuilder;

import elements.ActionTask;

import common.BaseActivity;

import O3.AvatarPicker;

import kotlin.jvm.internal.Intrinsics;

public abstract class SettingsScreen extends BaseActivity {

    /**
     * Set only in onCreate after the login check; read it through binding(), which throws while it
     * is still null.
     */
    public AvatarPicker binding;
    public ViewBuilder rows;

    public abstract void buildRows();

    public abstract int titleRes();

    /** The screen's analytics route ("settings/mirror"); null logs no screen view. */
    public String getRoute() {
        return null;
    }

    @Override
    public String getScreenTag() {
        return getRoute();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When this returns false, setup stops here and leaves binding and rows unset, so
        // buildRows is never called.
        if (!ensureLoggedIn()) {
            return;
        }
        AvatarPicker p = AvatarPicker.inflate(getLayoutInflater(), null);
        this.binding = p;
        setContentView((LinearLayout) p.root);
        LinearLayout linearLayout = (LinearLayout) binding().root;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "root");
        BaseActivity.applyInsets(linearLayout);
        ((HeaderBar) binding().header).setTitle(titleRes());
        ((HeaderBar) binding().header).showBackButton(new ActionTask(15, this));
        this.rows = new ViewBuilder((LinearLayout) binding().content);
        // This runs last so that buildRows can use binding() and rows().
        buildRows();
    }

    public final AvatarPicker binding() {
        AvatarPicker avatarPicker = this.binding;
        if (avatarPicker != null) {
            return avatarPicker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("b");
        throw null;
    }

    public final ViewBuilder rows() {
        ViewBuilder viewBuilder = this.rows;
        if (viewBuilder != null) {
            return viewBuilder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rows");
        throw null;
    }

    /** The row builder, as the Java screens call it. */
    public final ViewBuilder builder() {
        return rows();
    }

    public final void refreshRows() {
        ((LinearLayout) rows().target).removeAllViews();
        buildRows();
    }
}
