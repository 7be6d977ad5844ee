/*
 * Decides which items of a MenuBuilder appear as buttons in an ActionMenuView and which go to an
 * overflow popup, then keeps the view's children in step with that choice. initForMenu sets the
 * budgets: a maximum button count taken from the screen configuration, and a pixel width of half
 * the screen less the overflow button. flagActionItems spends those budgets item by item.
 * updateMenuView rebuilds the children and adds or removes the overflow button, and getItemView
 * supplies each button view. The overflow list and submenus open as popups anchored on button
 * views. menuView must be assigned before the view-facing methods run, because they cast and use
 * it directly.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.ActionMenuView;

import java.util.ArrayList;

public final class ActionMenuPresenter implements MenuPresenter {
    public final Context context;
    public Context systemContext;
    public final LayoutInflater inflater;
    public MenuBuilder menu;
    /**
     * Upper bound on action buttons, chosen in initForMenu from the screen size (2 to 5);
     * flagActionItems works on a copy that it may lower by one for the overflow button.
     */
    public int maxActionItems;
    /**
     * Pixel width left for action buttons: half the screen width, minus the measured overflow
     * button when one is in use.
     */
    public int availableWidth;
    /**
     * Switched on in initForMenu unless overflowDisabled is set; while true, flagActionItems
     * reserves room for the overflow button and updateMenuView may add it.
     */
    public boolean hasOverflow;
    /**
     * When true, an item whose action view is expanded drops the button count budget to zero in
     * flagActionItems.
     */
    public boolean limitToVisible;
    public OverflowButton overflowButton;
    public boolean overflowDisabled;
    /**
     * Icon waiting for the overflow button; initForMenu applies it when it creates the button and
     * then clears it together with pendingIconSet.
     */
    public Drawable pendingIcon;
    public boolean pendingIconSet;
    public final int menuLayoutRes;
    public final int itemLayoutRes;
    public MenuPresenter.Callback menuCallback;
    public MenuView menuView;
    public ItemPopupCallback popupCallback;
    /**
     * Group ids that already hold an action button during one flagActionItems run; cleared at the
     * start of each run.
     */
    public final SparseBooleanArray groupActiveFlags;
    public PresenterPopup overflowPopup;
    public PresenterPopup subMenuPopup;
    public final h0.h_2 forwardingListener;
    /**
     * Half the screen width in pixels, set in initForMenu and used as the starting width budget.
     */
    public int popupMaxWidth;
    /**
     * Open request posted to menuView by showOverflowMenu; while non-null it blocks a second post,
     * and hideAllPopups cancels it.
     */
    public OpenPopupRunnable postedOpenRunnable;

    public ActionMenuPresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.menuLayoutRes = 2131427331;
        this.itemLayoutRes = 2131427330;
        this.groupActiveFlags = new SparseBooleanArray();
        this.forwardingListener = new h0.h_2(this);
    }

    /**
     * A view that is already an MenuView.ItemView is rebound instead of inflating a new one. Items with their
     * own action view keep it unless item.e() is true.
     */
    public final View getItemView(MenuItemImpl item, View convertView, ViewGroup parent) {
        View actionView = item.getActionView();

        // A fresh or reused item view is needed when the item has no action view of its own, or
        // has one that can collapse.
        if (actionView == null || item.hasCollapsibleActionView()) {
            MenuView.ItemView itemView;
            // Reusing convertView avoids an inflation when updateMenuView passes the child already
            // sitting in that slot.
            if (convertView instanceof MenuView.ItemView) {
                itemView = (MenuView.ItemView) convertView;
            } else {
                itemView = (MenuView.ItemView) inflater.inflate(itemLayoutRes, parent, false);
            }

            itemView.initialize(item, 0);

            ActionMenuView actionMenuView = (ActionMenuView) menuView;
            ActionMenuItemView actionItemView = (ActionMenuItemView) itemView;
            // The ActionMenuView becomes the item invoker, so menuView has to be an ActionMenuView
            // when this runs.
            actionItemView.setItemInvoker(actionMenuView);

            // One ItemPopupCallback is created lazily and shared by every item view.
            if (popupCallback == null) {
                popupCallback = new ItemPopupCallback(this);
            }
            actionItemView.setPopupCallback(popupCallback);

            actionView = (View) itemView;
        }

        // An expanded action view is hidden here, so it takes no room among the buttons.
        int visibility = item.isActionViewExpanded() ? View.GONE : View.VISIBLE;
        actionView.setVisibility(visibility);

        ActionMenuView actionMenuView = (ActionMenuView) parent;
        ViewGroup.LayoutParams layoutParams = actionView.getLayoutParams();
        actionMenuView.getClass();
        // ActionMenuView needs its own LayoutParams type; foreign params are wrapped, keeping
        // their width and height, and a view with none gets a default pair.
        if (!(layoutParams instanceof ActionMenuView.LayoutParams)) {
            actionView.setLayoutParams(layoutParams != null ? new ActionMenuView.LayoutParams(layoutParams) : new ActionMenuView.LayoutParams(-2, -2));
        }

        return actionView;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closes the overflow popup (or cancels its pending open) first, then any submenu popup,
        // and only then tells the outer callback that the menu closed.
        hideAllPopups();

        MenuPopupHelper subPopup = this.subMenuPopup;
        if (subPopup != null && subPopup.isShowing()) {
            subPopup.dismiss();
        }

        MenuPresenter.Callback newCb = this.menuCallback;
        if (newCb != null) {
            newCb.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * Returns true if there was something to cancel or dismiss. A pending open request is removed
     * from menuView's queue and ends the call, leaving overflowPopup untouched. Otherwise an
     * existing overflow popup is dismissed if it is showing, and true is returned even when it was
     * already hidden.
     */
    public final boolean hideAllPopups() {
        if (postedOpenRunnable != null && menuView != null) {
            ((View) menuView).removeCallbacks(postedOpenRunnable);
            postedOpenRunnable = null;
            return true;
        }

        MenuPopupHelper currentOverflowPopup = overflowPopup;
        if (currentOverflowPopup != null) {
            if (currentOverflowPopup.isShowing()) {
                currentOverflowPopup.dismiss();
            }
            return true;
        }

        return false;
    }

    @Override
    public final void updateMenuView(boolean clear) {
        ViewGroup parent = (ViewGroup) menuView;
        boolean cleared = false;

        if (parent != null) {
            MenuBuilder menu = this.menu;
            // i is the next child slot to fill; it advances only for action buttons, so the
            // children end up in the order of the visible action items.
            int i = 0;
            if (menu != null) {
                menu.flagActionItems();
                ArrayList visibleItems = menu.getVisibleItems();
                int count = visibleItems.size();

                for (int j = 0; j < count; j++) {
                    MenuItemImpl item = (MenuItemImpl) visibleItems.get(j);
                    if (item.isActionButton()) {
                        View childView = parent.getChildAt(i);
                        // The item already bound to this slot shows whether the view is being
                        // reused for the same item.
                        MenuItemImpl boundItem = childView instanceof MenuView.ItemView
                                ? ((MenuView.ItemView) childView).getItemData()
                                : null;

                        View itemView = getItemView(item, childView, parent);

                        // A view that moves to a different item drops any pressed state and
                        // finishes its drawable transitions at once, so it doesn't show the
                        // previous item's touch feedback.
                        if (item != boundItem) {
                            itemView.setPressed(false);
                            itemView.jumpDrawablesToCurrentState();
                        }

                        // A newly made or relocated view is detached from any old parent before it
                        // is inserted at slot i, since a view can have only one parent.
                        if (itemView != childView) {
                            ViewGroup oldParent = (ViewGroup) itemView.getParent();
                            if (oldParent != null) {
                                oldParent.removeView(itemView);
                            }
                            ((ViewGroup) menuView).addView(itemView, i);
                        }
                        i++;
                    }
                }
            }

            // Children past the last action button are stale and removed, except the overflow
            // button, which is stepped over.
            while (i < parent.getChildCount()) {
                if (parent.getChildAt(i) == overflowButton) {
                    i++;
                } else {
                    parent.removeViewAt(i);
                }
            }
        }

        ((View) menuView).requestLayout();

        MenuBuilder menu2 = this.menu;
        if (menu2 != null) {
            menu2.flagActionItems();
            ArrayList actionItems = menu2.getActionItems();
            int actionCount = actionItems.size();
            for (int k = 0; k < actionCount; k++) {
                androidx.core.view.ActionProvider actionProvider = ((MenuItemImpl) actionItems.get(k)).getSupportActionProvider();
            }
        }

        MenuBuilder menu3 = this.menu;
        ArrayList overflowItems = null;
        if (menu3 != null) {
            menu3.flagActionItems();
            overflowItems = menu3.getNonActionItems();
        }

        // cleared ends up true when the overflow button is needed. A single non-action item counts
        // only if its action view is not expanded, and two or more always count. For example, one
        // expanded item left in overflow gives no button.
        if (hasOverflow && overflowItems != null) {
            int overflowCount = overflowItems.size();
            if (overflowCount == 1) {
                cleared = !((MenuItemImpl) overflowItems.get(0)).isActionViewExpanded();
            } else if (overflowCount > 0) {
                cleared = true;
            }
        }

        if (cleared) {
            // The button is created on demand and is moved into menuView if it currently lives
            // elsewhere.
            if (overflowButton == null) {
                overflowButton = new OverflowButton(this, context);
            }

            ViewGroup overflowParent = (ViewGroup) overflowButton.getParent();
            if (overflowParent != menuView) {
                if (overflowParent != null) {
                    overflowParent.removeView(overflowButton);
                }

                ActionMenuView actionMenuView = (ActionMenuView) menuView;
                OverflowButton button = overflowButton;
                actionMenuView.getClass();
                // Overflow-specific LayoutParams with isOverflowButton set mark this child as the
                // overflow button for ActionMenuView's layout.
                ActionMenuView.LayoutParams layoutParams = actionMenuView.generateOverflowButtonLayoutParams();
                layoutParams.isOverflowButton = true;
                actionMenuView.addView(button, layoutParams);
            }
        } else if (overflowButton != null && overflowButton.getParent() == menuView) {
            ((ViewGroup) menuView).removeView(overflowButton);
        }

        ((ActionMenuView) menuView).setOverflowReserved(hasOverflow);
    }

    @Override
    public final boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        // Returning false reports that this presenter did not expand the item.
        return false;
    }

    public final boolean isOverflowMenuShowing() {
        MenuPopupHelper popup = overflowPopup;
        return popup != null && popup.isShowing();
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
        // systemContext later becomes the context for every popup this presenter opens.
        this.systemContext = context;
        LayoutInflater.from(context);
        this.menu = menu;

        Resources res = context.getResources();
        // hasOverflow is only switched on here, never off, so a value that is already true stays
        // true.
        if (!overflowDisabled) {
            hasOverflow = true;
        }

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // For example, a screen 1080 px wide gives popupMaxWidth 540, which also seeds the width
        // budget below.
        popupMaxWidth = screenWidth / 2;

        Configuration config = context.getResources().getConfiguration();
        int displayWidth = config.screenWidthDp;
        int displayHeight = config.screenHeightDp;

        // Button count by screen size in dp, first match wins: a smallest width or width over 600
        // gives 5, a width of at least 500 gives 4, at least 360 gives 3, and anything else gives
        // 2. A window 411 dp wide with smallest width 411 gets 3; a 540 dp window gets 4.
        int maxActions;
        if (config.smallestScreenWidthDp > 600 || displayWidth > 600
                || (displayWidth > 960 && displayHeight > 720)
                || (displayWidth > 720 && displayHeight > 960)) {
            maxActions = 5;
        } else if (displayWidth >= 500 || (displayWidth > 640 && displayHeight > 480)
                || (displayWidth > 480 && displayHeight > 640)) {
            maxActions = 4;
        } else if (displayWidth >= 360) {
            maxActions = 3;
        } else {
            maxActions = 2;
        }
        maxActionItems = maxActions;

        int availableWidth = popupMaxWidth;

        if (hasOverflow) {
            if (overflowButton == null) {
                overflowButton = new OverflowButton(this, this.context);
                if (pendingIconSet) {
                    overflowButton.setImageDrawable(pendingIcon);
                    pendingIcon = null;
                    pendingIconSet = false;
                }

                // Measured unconstrained once, at creation, so its natural width is known before
                // any layout pass.
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                overflowButton.measure(spec, spec);
            }
            // For example, 540 minus a 96 px button leaves an availableWidth of 444.
            availableWidth -= overflowButton.getMeasuredWidth();
        } else {
            // Without overflow the button reference is dropped, and the full half-screen width
            // stays available.
            overflowButton = null;
        }

        this.availableWidth = availableWidth;

        float density = res.getDisplayMetrics().density;
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // An empty submenu opens nothing and reports false.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }

        SubMenuBuilder topSubMenu = subMenu;
        // The walk climbs parents until it reaches this presenter's menu. The chain must end
        // there, because every step is cast to SubMenuBuilder.
        while (true) {
            MenuBuilder parentMenu = (MenuBuilder) topSubMenu.getParentMenu();
            if (parentMenu == menu) break;
            topSubMenu = (SubMenuBuilder) parentMenu;
        }
        // targetItem is the top-level item whose button anchors the popup, even for a nested
        // submenu.
        MenuItem targetItem = topSubMenu.getItem();

        // The anchor is the child of menuView bound to that item; if no child is bound to it,
        // false is returned and nothing opens.
        View actionItem = null;
        ViewGroup parent = (ViewGroup) menuView;
        if (parent != null) {
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                if (child instanceof MenuView.ItemView && ((MenuView.ItemView) child).getItemData() == targetItem) {
                    actionItem = child;
                    break;
                }
            }
        }

        if (actionItem == null) {
            return false;
        }

        subMenu.getItem().getClass();

        // Icons are forced on in the popup when at least one visible item of the submenu has an
        // icon.
        boolean withIcons = false;
        int itemCount = subMenu.size();
        for (int j = 0; j < itemCount; j++) {
            MenuItem menuItem = subMenu.getItem(j);
            if (menuItem.isVisible() && menuItem.getIcon() != null) {
                withIcons = true;
                break;
            }
        }

        // The popup is kept in subMenuPopup so that onCloseMenu can dismiss it later.
        subMenuPopup = new PresenterPopup(this, systemContext, subMenu, actionItem);
        subMenuPopup.setForceShowIcon(withIcons);

        MenuPopupHelper popup = subMenuPopup;
        popup.show();

        MenuPresenter.Callback callback = menuCallback;
        if (callback != null) {
            callback.onOpenSubMenu(subMenu);
        }

        return true;
    }

    @Override
    public final boolean flagActionItems() {
        ArrayList visibleItems;
        int itemCount;

        MenuBuilder currentMenu = menu;
        if (currentMenu != null) {
            visibleItems = currentMenu.getVisibleItems();
            itemCount = visibleItems.size();
        } else {
            visibleItems = null;
            itemCount = 0;
        }

        // maxAllowed and remainingWidth are working copies of the budgets from initForMenu; the
        // fields themselves are not changed.
        int maxAllowed = maxActionItems;
        int remainingWidth = availableWidth;
        int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        ViewGroup parent = (ViewGroup) menuView;
        int forciblySizedCount = 0;
        int iconsOnlyCount = 0;
        boolean hasTextOnly = false;

        for (int i = 0; i < itemCount; i++) {
            MenuItemImpl item = (MenuItemImpl) visibleItems.get(i);
            // flags packs two bits: 2 when the item requires a button, 1 when it only requests
            // one. This first pass counts the required items (forciblySizedCount) and the
            // requesting items (iconsOnlyCount), and notes any item that wants neither
            // (hasTextOnly).
            int flags = (item.requiresActionButton() ? 2 : 0) | (item.requestsActionButton() ? 1 : 0);

            if ((flags & 2) == 2) {
                forciblySizedCount++;
            } else {
                if ((flags & 1) == 1) {
                    iconsOnlyCount++;
                } else {
                    hasTextOnly = true;
                }
            }

            // With limitToVisible, one expanded action view anywhere removes the whole count
            // budget.
            if (limitToVisible) {
                if (item.isActionViewExpanded()) {
                    maxAllowed = 0;
                }
            }
        }

        // A slot goes to the overflow button when some item will surely overflow, or when required
        // plus requested items exceed the budget. Example: with a budget of 3, 1 required and 3
        // requested items, 4 > 3, so maxAllowed becomes 2 and availableSlots becomes 1.
        if (hasOverflow) {
            if (hasTextOnly) {
                maxAllowed--;
            } else {
                if (iconsOnlyCount + forciblySizedCount > maxAllowed) {
                    maxAllowed--;
                }
            }
        }

        // Required items are paid for up front; availableSlots is what requesting items may use,
        // and it can be negative.
        int availableSlots = maxAllowed - forciblySizedCount;

        SparseBooleanArray usedGroups = groupActiveFlags;
        usedGroups.clear();

        int cellSize = 0;

        for (int j = 0; j < itemCount; j++) {
            MenuItemImpl item = (MenuItemImpl) visibleItems.get(j);
            int orderFlags = (item.requiresActionButton() ? 2 : 0) | (item.requestsActionButton() ? 1 : 0);
            boolean hasOrder = (orderFlags & 2) == 2;
            int groupId = item.getGroupId();

            // Required items always become buttons; their width is subtracted, and the first
            // measured width becomes cellSize.
            if (hasOrder) {
                // With a null convertView, getItemView cannot reuse a child, so items without
                // their own action view get a newly inflated view for each measurement.
                View view = getItemView(item, null, parent);
                view.measure(unspecifiedSpec, unspecifiedSpec);
                int measuredWidth = view.getMeasuredWidth();
                remainingWidth -= measuredWidth;
                if (cellSize == 0) cellSize = measuredWidth;

                if (groupId != 0) {
                    usedGroups.put(groupId, true);
                }
                item.setIsActionButton(true);
                continue;
            }

            // Items that neither require nor request a button are sent to overflow.
            if ((orderFlags & 1) != 1) {
                item.setIsActionButton(false);
                continue;
            }

            boolean groupAlreadyUsed = usedGroups.get(groupId);
            // A requesting item is tried if a slot is left or its group already has a button, and
            // only while some width remains.
            boolean showItem = (availableSlots > 0 || groupAlreadyUsed) && remainingWidth > 0;

            if (showItem) {
                View view = getItemView(item, null, parent);
                view.measure(unspecifiedSpec, unspecifiedSpec);
                int measuredWidth = view.getMeasuredWidth();
                remainingWidth -= measuredWidth;
                if (cellSize == 0) cellSize = measuredWidth;
                // The item may overshoot the width by less than one cellSize. Example: with 100
                // remaining, a cellSize of 120 and an item of 150, the width left is -50, and -50
                // + 120 = 70 > 0, so the item stays a button.
                showItem = remainingWidth + cellSize > 0;
            }

            // Group id 0 is never recorded, so ungrouped items don't pull each other in.
            if (showItem && groupId != 0) {
                usedGroups.put(groupId, true);
            } else if (groupAlreadyUsed) {
                usedGroups.put(groupId, false);
                for (int k = 0; k < j; k++) {
                    MenuItemImpl otherItem = (MenuItemImpl) visibleItems.get(k);
                    if (otherItem.getGroupId() == groupId) {
                        if (otherItem.isActionButton()) {
                            availableSlots++;
                        }
                        otherItem.setIsActionButton(false);
                    }
                }
            }

            if (showItem) {
                availableSlots--;
            }

            item.setIsActionButton(showItem);
        }

        // Always reports true; the decisions are stored on the items through setIsActionButton.
        return true;
    }

    @Override
    public final boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        // Returning false reports that this presenter did not collapse the item.
        return false;
    }

    public final boolean showOverflowMenu() {
        // Opens only when overflow is enabled, no overflow popup is showing or pending, and both
        // the menu and menuView exist.
        if (hasOverflow && !isOverflowMenuShowing()
                && menu != null && menuView != null && postedOpenRunnable == null) {

            MenuBuilder currentMenu = menu;
            // Flagging again first makes getNonActionItems reflect the current budgets.
            currentMenu.flagActionItems();

            if (!currentMenu.getNonActionItems().isEmpty()) {
                // The popup is anchored on overflowButton and opened by a Runnable posted to
                // menuView, so it shows on a later pass of the view's message queue;
                // postedOpenRunnable marks the open as pending.
                PresenterPopup popup = new PresenterPopup(this, systemContext, menu, overflowButton);
                OpenPopupRunnable openTask = new OpenPopupRunnable(this, popup);
                postedOpenRunnable = openTask;
                ((View) menuView).post(openTask);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setCallback(MenuPresenter.Callback callback) {
        throw null;
    }

    @Override
    public final MenuView getMenuView(ViewGroup root) {
        return menuView;
    }

    @Override
    public final int getId() {
        // Always 0.
        return 0;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // No state is saved, so onRestoreInstanceState has nothing to restore.
        return null;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
    }
}
