/*
 * Inflates the reader screen's layout and looks up its seven child views once, exposing them as
 * fields. The constructor fails at once if the layout lacks any of them.
 */
package app.velvilin.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import app.velvilin.lite.ui.HeaderBar;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the reader screen (layout 2131427475): a header, a frame that receives the WebView, a
 * spinner, and an error panel with open-externally and show-anyway buttons.
 */
public final class ActivityLinkPreviewBinding {
    public final LinearLayout root;
    public final HeaderBar header;
    public final FrameLayout frame;
    public final ProgressBar progress;
    public final LinearLayout errorPanel;
    public final TextView errorText;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    /**
     * Every lookup goes through find, so a layout missing one of these ids throws before any field
     * can be read.
     */
    private ActivityLinkPreviewBinding(LinearLayout root) {
        this.root = root;
        this.header = find(root, 2131230971);
        this.frame = find(root, 2131231434);
        this.progress = find(root, 2131231057);
        this.errorPanel = find(root, 2131230930);
        this.errorText = find(root, 2131230931);
        this.primaryButton = find(root, 2131231435);
        this.secondaryButton = find(root, 2131231436);
    }

    public static ActivityLinkPreviewBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller has to place root itself.
        return new ActivityLinkPreviewBinding((LinearLayout) inflater.inflate(2131427475, null, false));
    }

    /**
     * T is inferred from the field being assigned, so a view of the wrong class fails with
     * ClassCastException at that assignment. A missing id throws NullPointerException naming the
     * resource.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
