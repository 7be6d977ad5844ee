/*
 * Gives an action item view the presenter's submenu popup. The subMenuPopup field is read at each
 * call, so this returns null once the popup's dismissal has cleared that field.
 */
package app.ui2;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.ShowableListMenu;

/** appcompat's ActionMenuPresenter.ActionMenuPopupCallback: gives an item view the open submenu popup. */
public final class ItemPopupCallback extends ActionMenuItemView.PopupCallback {
    public final ActionMenuPresenter presenter;

    public ItemPopupCallback(ActionMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ShowableListMenu getPopup() {
        PresenterPopup popup = presenter.subMenuPopup;
        return popup != null ? popup.getPopup() : null;
    }
}
