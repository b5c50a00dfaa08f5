/*
 * Handles a click on the second tab: it reports the tab's layout to the menu listener if one is
 * set, then opens or closes the second list.
 */
package com.rennevel.smarkparking.components.complexmenu;

import android.view.View;

class SortClickListener implements View.OnClickListener {
    final SelectMenuView menuView;

    SortClickListener(SelectMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        if (menuView.menuListener != null) {
            menuView.menuListener.onTabClicked(menuView.sortLayout);
        }
        menuView.showSortMenu();
    }
}
