package app.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;

import java.util.ArrayList;

public final class ActionMenuPresenter implements n.y_2 {
    public final Context context;
    public Context systemContext;
    public final LayoutInflater inflater;
    public n.m_2 menu;
    public int maxActionItems;
    public int availableWidth;
    public boolean hasOverflow;
    public boolean limitToVisible;
    public OverflowButton overflowButton;
    public boolean overflowDisabled;
    public Drawable pendingIcon;
    public boolean pendingIconSet;
    public final int itemLayoutRes;
    public final int overflowLayoutRes;
    public n.x_2 menuCallback;
    public n.A_2 menuView;
    public ItemPopupCallback popupCallback;
    public final SparseBooleanArray groupActiveFlags;
    public PresenterPopup overflowPopup;
    public PresenterPopup subMenuPopup;
    public final h0.h_2 forwardingListener;
    public int popupMaxWidth;
    public OpenPopupRunnable postedOpenRunnable;

    public ActionMenuPresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = 2131427331;
        this.overflowLayoutRes = 2131427330;
        this.groupActiveFlags = new SparseBooleanArray();
        this.forwardingListener = new h0.h_2(this);
    }

    /**
     * A view that is already an n.z_2 is rebound instead of inflating a new one. Items with their
     * own action view keep it unless item.e() is true.
     */
    public final View getItemView(n.o_2 item, View convertView, ViewGroup parent) {
        View actionView = item.getActionView();

        if (actionView == null || item.e()) {
            n.z_2 itemView;
            if (convertView instanceof n.z_2) {
                itemView = (n.z_2) convertView;
            } else {
                itemView = (n.z_2) inflater.inflate(overflowLayoutRes, parent, false);
            }

            itemView.a(item);

            ActionMenuView actionMenuView = (ActionMenuView) menuView;
            ActionMenuItemView actionItemView = (ActionMenuItemView) itemView;
            actionItemView.setItemInvoker(actionMenuView);

            // One popup callback is created lazily and shared by every item view.
            if (popupCallback == null) {
                popupCallback = new ItemPopupCallback(this);
            }
            actionItemView.setPopupCallback(popupCallback);

            actionView = (View) itemView;
        }

        int visibility = item.C ? View.GONE : View.VISIBLE;
        actionView.setVisibility(visibility);

        ActionMenuView actionMenuView = (ActionMenuView) parent;
        ViewGroup.LayoutParams layoutParams = actionView.getLayoutParams();
        actionMenuView.getClass();
        // Views added to an ActionMenuView need MenuLayoutParams, so any other params are
        // converted before the view is returned.
        if (!(layoutParams instanceof MenuLayoutParams)) {
            actionView.setLayoutParams(ActionMenuView.j(layoutParams));
        }

        return actionView;
    }

    @Override
    public final void b(n.m_2 menu, boolean allMenusAreClosing) {
        hideAllPopups();

        n.w_2 subPopup = this.subMenuPopup;
        if (subPopup != null && subPopup.b()) {
            subPopup.i.dismiss();
        }

        n.x_2 newCb = this.menuCallback;
        if (newCb != null) {
            newCb.b(menu, allMenusAreClosing);
        }
    }

    /**
     * A pending open is cancelled first and counts as handled, leaving any showing popup alone. It
     * returns true whenever an overflow popup object exists, even if it is not showing.
     */
    public final boolean hideAllPopups() {
        if (postedOpenRunnable != null && menuView != null) {
            ((View) menuView).removeCallbacks(postedOpenRunnable);
            postedOpenRunnable = null;
            return true;
        }

        n.w_2 currentOverflowPopup = overflowPopup;
        if (currentOverflowPopup != null) {
            if (currentOverflowPopup.b()) {
                currentOverflowPopup.i.dismiss();
            }
            return true;
        }

        return false;
    }

    @Override
    public final void d() {
        ViewGroup parent = (ViewGroup) menuView;
        boolean cleared = false;

        if (parent != null) {
            n.m_2 menu = this.menu;
            int i = 0;
            if (menu != null) {
                menu.i();
                ArrayList visibleItems = menu.l();
                int count = visibleItems.size();

                // Only visible items with bit 0x20 of x set get child views. Index i tracks the
                // slot they fill, and the child at that slot is offered for reuse.
                for (int j = 0; j < count; j++) {
                    n.o_2 item = (n.o_2) visibleItems.get(j);
                    if ((item.x & 0x20) == 32) {
                        View childView = parent.getChildAt(i);
                        n.o_2 boundItem = childView instanceof n.z_2
                                ? ((n.z_2) childView).getItemData()
                                : null;

                        View itemView = getItemView(item, childView, parent);

                        // A reused view now bound to another item drops its pressed and animated
                        // state, so the old item's feedback does not show.
                        if (item != boundItem) {
                            itemView.setPressed(false);
                            itemView.jumpDrawablesToCurrentState();
                        }

                        if (itemView != childView) {
                            // A view can belong to only one parent, so it must be detached before
                            // it is added here.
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

            // Leftover children past the last action view are removed, but the overflow button is
            // skipped and kept.
            while (i < parent.getChildCount()) {
                if (parent.getChildAt(i) == overflowButton) {
                    i++;
                } else {
                    parent.removeViewAt(i);
                }
            }
        }

        ((View) menuView).requestLayout();

        n.m_2 menu2 = this.menu;
        if (menu2 != null) {
            menu2.i();
            ArrayList actionItems = menu2.i;
            int actionCount = actionItems.size();
            for (int k = 0; k < actionCount; k++) {
                n.p_2 actionProvider = ((n.o_2) actionItems.get(k)).A;
            }
        }

        n.m_2 menu3 = this.menu;
        ArrayList overflowItems = null;
        if (menu3 != null) {
            menu3.i();
            overflowItems = menu3.j;
        }

        if (hasOverflow && overflowItems != null) {
            int overflowCount = overflowItems.size();
            // The overflow button is needed for two or more overflow items. For exactly one, it is
            // needed only if that item's C is false.
            if (overflowCount == 1) {
                cleared = !((n.o_2) overflowItems.get(0)).C;
            } else if (overflowCount > 0) {
                cleared = true;
            }
        }

        if (cleared) {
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
                MenuLayoutParams layoutParams = ActionMenuView.i();
                layoutParams.isOverflowButton = true;
                actionMenuView.addView(button, layoutParams);
            }
        } else if (overflowButton != null && overflowButton.getParent() == menuView) {
            ((ViewGroup) menuView).removeView(overflowButton);
        }

        ((ActionMenuView) menuView).setOverflowReserved(hasOverflow);
    }

    @Override
    public final boolean e(n.o_2 item) {
        return false;
    }

    public final boolean isOverflowMenuShowing() {
        n.w_2 popup = overflowPopup;
        return popup != null && popup.b();
    }

    @Override
    public final void g(Context context, n.m_2 menu) {
        this.systemContext = context;
        LayoutInflater.from(context);
        this.menu = menu;

        Resources res = context.getResources();
        if (!overflowDisabled) {
            hasOverflow = true;
        }

        // Action items may use at most half the screen width. The overflow button's width comes
        // out of that budget.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        popupMaxWidth = screenWidth / 2;

        Configuration config = context.getResources().getConfiguration();
        int displayWidth = config.screenWidthDp;
        int displayHeight = config.screenHeightDp;

        int maxActions;
        // Slot count by width in dp: above 600 (or smallest width above 600) gives 5, from 500
        // gives 4, from 360 gives 3, else 2. A 411dp phone gets 3.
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
                // A pending icon is applied once when the button is created, then cleared.
                if (pendingIconSet) {
                    overflowButton.setImageDrawable(pendingIcon);
                    pendingIcon = null;
                    pendingIconSet = false;
                }

                // An UNSPECIFIED measure gives the button's natural width for the subtraction
                // below.
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                overflowButton.measure(spec, spec);
            }
            availableWidth -= overflowButton.getMeasuredWidth();
        } else {
            overflowButton = null;
        }

        this.availableWidth = availableWidth;

        float density = res.getDisplayMetrics().density;
    }

    @Override
    public final boolean h(n.E_2 subMenu) {
        if (!subMenu.hasVisibleItems()) {
            return false;
        }

        n.E_2 topSubMenu = subMenu;
        // The walk climbs parents until it reaches this presenter's menu. The chain must end
        // there, because every step is cast to n.E_2.
        while (true) {
            n.m_2 parentMenu = topSubMenu.z;
            if (parentMenu == menu) break;
            topSubMenu = (n.E_2) parentMenu;
        }
        n.o_2 targetItem = topSubMenu.A;

        View actionItem = null;
        ViewGroup parent = (ViewGroup) menuView;
        if (parent != null) {
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                if (child instanceof n.z_2 && ((n.z_2) child).getItemData() == targetItem) {
                    actionItem = child;
                    break;
                }
            }
        }

        // The submenu only opens from an on-screen child bound to the top-level item. Otherwise
        // the call reports it was not handled.
        if (actionItem == null) {
            return false;
        }

        subMenu.A.getClass();

        boolean withIcons = false;
        int itemCount = subMenu.f.size();
        for (int j = 0; j < itemCount; j++) {
            MenuItem menuItem = subMenu.getItem(j);
            if (menuItem.isVisible() && menuItem.getIcon() != null) {
                withIcons = true;
                break;
            }
        }

        subMenuPopup = new PresenterPopup(this, systemContext, subMenu, actionItem);
        subMenuPopup.g = withIcons;

        n.u_2 popupView = subMenuPopup.i;
        if (popupView != null) {
            popupView.o(withIcons);
        }

        n.w_2 popup = subMenuPopup;
        if (!popup.b()) {
            if (popup.e == null) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            popup.d(0, 0, false, false);
        }

        n.x_2 callback = menuCallback;
        if (callback != null) {
            callback.h(subMenu);
        }

        return true;
    }

    @Override
    public final boolean i() {
        ArrayList visibleItems;
        int itemCount;

        n.m_2 currentMenu = menu;
        if (currentMenu != null) {
            visibleItems = currentMenu.l();
            itemCount = visibleItems.size();
        } else {
            visibleItems = null;
            itemCount = 0;
        }

        int maxAllowed = maxActionItems;
        int remainingWidth = availableWidth;
        int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        ViewGroup parent = (ViewGroup) menuView;
        int forciblySizedCount = 0;
        int iconsOnlyCount = 0;
        boolean hasTextOnly = false;

        for (int i = 0; i < itemCount; i++) {
            n.o_2 item = (n.o_2) visibleItems.get(i);
            int flags = item.y;

            if ((flags & 2) == 2) {
                forciblySizedCount++;
            } else {
                if ((flags & 1) == 1) {
                    iconsOnlyCount++;
                } else {
                    hasTextOnly = true;
                }
            }

            if (limitToVisible) {
                if (item.C) {
                    maxAllowed = 0;
                }
            }
        }

        // One slot is kept for the overflow button. Example: maxActionItems 3 with one item having
        // neither bit leaves 2.
        if (hasOverflow) {
            if (hasTextOnly) {
                maxAllowed--;
            } else {
                if (iconsOnlyCount + forciblySizedCount > maxAllowed) {
                    maxAllowed--;
                }
            }
        }

        int availableSlots = maxAllowed - forciblySizedCount;

        SparseBooleanArray usedGroups = groupActiveFlags;
        usedGroups.clear();

        int cellSize = 0;

        for (int j = 0; j < itemCount; j++) {
            n.o_2 item = (n.o_2) visibleItems.get(j);
            int orderFlags = item.y;
            boolean hasOrder = (orderFlags & 2) == 2;
            int groupId = item.b;

            if (hasOrder) {
                View view = getItemView(item, null, parent);
                view.measure(unspecifiedSpec, unspecifiedSpec);
                int measuredWidth = view.getMeasuredWidth();
                remainingWidth -= measuredWidth;
                if (cellSize == 0) cellSize = measuredWidth;

                if (groupId != 0) {
                    usedGroups.put(groupId, true);
                }
                item.f(true);
                continue;
            }

            if ((orderFlags & 1) != 1) {
                item.f(false);
                continue;
            }

            boolean groupAlreadyUsed = usedGroups.get(groupId);
            boolean showItem = (availableSlots > 0 || groupAlreadyUsed) && remainingWidth > 0;

            if (showItem) {
                View view = getItemView(item, null, parent);
                view.measure(unspecifiedSpec, unspecifiedSpec);
                int measuredWidth = view.getMeasuredWidth();
                remainingWidth -= measuredWidth;
                if (cellSize == 0) cellSize = measuredWidth;
                // One cell of overdraft is allowed. Remaining 100 minus a 150-wide item gives -50,
                // and -50 + 120 (first width) = 70, so the item is still shown.
                showItem = remainingWidth + cellSize > 0;
            }

            if (showItem && groupId != 0) {
                usedGroups.put(groupId, true);
            } else if (groupAlreadyUsed) {
                usedGroups.put(groupId, false);
                for (int k = 0; k < j; k++) {
                    n.o_2 otherItem = (n.o_2) visibleItems.get(k);
                    if (otherItem.b == groupId) {
                        if ((otherItem.x & 0x20) == 32) {
                            availableSlots++;
                        }
                        otherItem.f(false);
                    }
                }
            }

            if (showItem) {
                availableSlots--;
            }

            item.f(showItem);
        }

        return true;
    }

    @Override
    public final boolean k(n.o_2 item) {
        return false;
    }

    public final boolean showOverflowMenu() {
        if (hasOverflow && !isOverflowMenuShowing()
                && menu != null && menuView != null && postedOpenRunnable == null) {

            n.m_2 currentMenu = menu;
            currentMenu.i();

            if (!currentMenu.j.isEmpty()) {
                // The popup is opened from a posted runnable. postedOpenRunnable blocks a second
                // post and lets hideAllPopups() cancel it before it runs.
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
    public final void j(n.x_2 callback) {
        throw null;
    }
}
