/*
 * Selects a TabBar tab on click. It records the new index, recolors the tabs, posts a
 * DeferredAction for the indicator and then calls onTabSelected with the position.
 */
package common;

import android.view.View;

import app.velvilin.lite.ui.TabBar;

public final class TabClickListener implements View.OnClickListener {
    public final int position;

    public final TabBar tabBar;

    public TabClickListener(int i, TabBar tabBar) {
        this.position = i;
        this.tabBar = tabBar;
    }

    @Override
    public final void onClick(View view) {
        TabBar tabBar = this.tabBar;
        int i = tabBar.selectedIndex;
        int i2 = this.position;
        // Clicking the tab that is already selected does nothing. z is true only when no tab was
        // selected yet (index below zero, for example -1).
        if (i2 != i) {
            boolean z = false;
            if (i < 0) {
                z = true;
            }
            tabBar.selectedIndex = i2;
            tabBar.updateSelectionColors();
            // The indicator update is posted to tabsLayout instead of being run directly, so it
            // happens after this click handler returns.
            tabBar.tabsLayout.post(new DeferredAction(tabBar, z));
            tabBar.getOnTabSelected().invoke(i2);
        }
    }
}
