package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;

/**
 * Views of the new-chat (layout 2131427361) and new-group (2131427362) screens, filled in by
 * their onCreate. R8 merged the two bindings, so one slot holds a different view per screen and
 * callers cast it; the comments give new-chat / new-group.
 */
public final class ScreenBinding {
    /** Option rows container / the root. */
    public View mainLayout;
    public View headerBar;
    /** Email to invite / member search. */
    public View editText;
    /** Send-invite button / next button. */
    public View actionButton;
    /** Invite status line / linked-chat note. */
    public View noteText;
    /** Templates label / selected count. */
    public View chipsLabel;
    public View recyclerView;
    /** The root / the avatar preview. */
    public View topView;
    /** People search / title input. */
    public View inputText;
    public View actionText;
    public View extraView;
    /** Invite templates / selected people. */
    public ChipGroup chipGroup;

    /** The int is the merged-class id; both screens pass 0. */
    public ScreenBinding(int kind) {
    }

    // The invite form of the new-chat screen, under the names its coroutines use.

    public EditText getInput() {
        return (EditText) this.editText;
    }

    public TextView getStatus() {
        return (TextView) this.noteText;
    }

    public View getSubmit() {
        return this.actionButton;
    }

    public View getEmptyText() {
        return this.chipsLabel;
    }
}
