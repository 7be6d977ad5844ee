/*
 * Serves two roles chosen by the menu's type: a SubMenuBuilder makes a submenu popup, and any
 * other menu makes the overflow popup. On dismiss it clears the matching presenter field, so the
 * presenter stops referring to it.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.core.view.GravityCompat;

/**
 * appcompat's ActionMenuPresenter.OverflowPopup and ActionButtonSubmenu, which R8 merged: a
 * SubMenuBuilder menu makes the submenu popup, any other menu the overflow popup.
 */
public final class PresenterPopup extends MenuPopupHelper {
    public final ActionMenuPresenter presenter;
    public final boolean subMenu;

    public PresenterPopup(ActionMenuPresenter presenter, Context context, MenuBuilder menu, View anchor) {
        // Only the overflow popup is built overflow-only, and both kinds use
        // actionOverflowMenuStyle.
        super(context, menu, anchor, !(menu instanceof SubMenuBuilder), androidx.appcompat.R.attr.actionOverflowMenuStyle);
        this.presenter = presenter;
        this.subMenu = menu instanceof SubMenuBuilder;
        if (subMenu) {
            // A submenu whose item is not an action button has no button of its own to hang from.
            // It is anchored to the overflow button instead, or to the menu view when there is no
            // overflow button.
            if (!((MenuItemImpl) ((SubMenuBuilder) menu).getItem()).isActionButton()) {
                setAnchorView(presenter.overflowButton == null ? (View) presenter.menuView : presenter.overflowButton);
            }
        } else {
            setGravity(GravityCompat.END);
        }
        setPresenterCallback(presenter.forwardingListener);
    }

    @Override
    protected void onDismiss() {
        if (subMenu) {
            presenter.subMenuPopup = null;
        } else {
            // Dismissing the overflow popup also closes the whole menu.
            if (presenter.menu != null) {
                presenter.menu.close();
            }
            presenter.overflowPopup = null;
        }
        super.onDismiss();
    }
}
