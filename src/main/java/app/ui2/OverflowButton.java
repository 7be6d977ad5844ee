/*
 * The overflow "more" button. A click or a drag starting on it asks the presenter to show the
 * overflow menu, and a ForwardingListener passes the drag on into the open overflow popup.
 */
package app.ui2;

import android.content.Context;
import android.view.SoundEffectConstants;

import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ForwardingListener;
import androidx.appcompat.widget.TooltipCompat;

/** appcompat's ActionMenuPresenter.OverflowMenuButton: the "more" button that opens the overflow popup. */
public final class OverflowButton extends AppCompatImageView implements ActionMenuView.ActionMenuChildView {
    public final ActionMenuPresenter presenter;

    public OverflowButton(ActionMenuPresenter presenter, Context context) {
        super(context, null, androidx.appcompat.R.attr.actionOverflowButtonStyle);
        this.presenter = presenter;
        setClickable(true);
        setFocusable(true);
        setVisibility(VISIBLE);
        setEnabled(true);
        // The tooltip takes the content description present right after the styled construction.
        TooltipCompat.setTooltipText(this, getContentDescription());
        setOnTouchListener(new ForwardingListener(this) {
            @Override
            public ShowableListMenu getPopup() {
                // Read at each call, so touches are forwarded to whichever overflow popup is open
                // now, or to none when the field is null.
                PresenterPopup popup = OverflowButton.this.presenter.overflowPopup;
                return popup != null ? popup.getPopup() : null;
            }

            @Override
            public boolean onForwardingStarted() {
                OverflowButton.this.presenter.showOverflowMenu();
                return true;
            }

            @Override
            public boolean onForwardingStopped() {
                // While an open is still posted, this returns false without hiding anything, so
                // the posted open can still run.
                if (OverflowButton.this.presenter.postedOpenRunnable != null) {
                    return false;
                }
                OverflowButton.this.presenter.hideAllPopups();
                return true;
            }
        });
    }

    @Override
    public boolean performClick() {
        // When super.performClick reports that a click listener handled the click, the menu is not
        // opened here. Otherwise the click sound plays and the overflow menu is shown.
        if (super.performClick()) {
            return true;
        }
        playSoundEffect(SoundEffectConstants.CLICK);
        presenter.showOverflowMenu();
        return true;
    }

    @Override
    public boolean needsDividerBefore() {
        return false;
    }

    @Override
    public boolean needsDividerAfter() {
        return false;
    }
}
