/*
 * Shows a posted overflow popup. It refreshes the menu's mode, then shows the popup only if the
 * menu view has a window token, and stores the popup as overflowPopup when tryShow succeeds.
 */
package app.ui2;

import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/** appcompat's ActionMenuPresenter.OpenOverflowRunnable: shows the overflow popup once the menu view is attached. */
public final class OpenPopupRunnable implements Runnable {
    public final ActionMenuPresenter presenter;
    public final PresenterPopup popup;

    public OpenPopupRunnable(ActionMenuPresenter presenter, PresenterPopup popup) {
        this.presenter = presenter;
        this.popup = popup;
    }

    @Override
    public void run() {
        MenuBuilder menu = presenter.menu;
        if (menu != null) {
            menu.changeMenuMode();
        }
        View menuView = (View) presenter.menuView;
        if (menuView != null && menuView.getWindowToken() != null && popup.tryShow()) {
            presenter.overflowPopup = popup;
        }
        // Cleared whatever the outcome, so OverflowButton's onForwardingStopped can hide popups
        // again.
        presenter.postedOpenRunnable = null;
    }
}
