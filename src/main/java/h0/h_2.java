/*
 * Forwards the callbacks of a presenter's popup menus to that presenter's own menuCallback, when
 * one is set.
 */
package h0;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

import app.ui2.ActionMenuPresenter;

/** appcompat's ActionMenuPresenter.PopupPresenterCallback: the callback its popups report to. */
public final class h_2 implements MenuPresenter.Callback {
    public final ActionMenuPresenter presenter;

    public h_2(ActionMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        // The presenter's root menu is never reported as a submenu to open; false is returned
        // without asking the outer callback.
        if (subMenu == presenter.menu) {
            return false;
        }
        MenuPresenter.Callback callback = presenter.menuCallback;
        return callback != null && callback.onOpenSubMenu(subMenu);
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing a submenu also closes its root menu. close(false) passes closeAllMenus as false.
        if (menu instanceof SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }
        MenuPresenter.Callback callback = presenter.menuCallback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }
}
