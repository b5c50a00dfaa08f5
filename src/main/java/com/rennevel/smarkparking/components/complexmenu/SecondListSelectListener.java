/*
 * Handles a pick in the second list: it notifies the menu listener if one is set, closes the
 * popup, then shows the picked value as the second tab's label, which getSelectedVno reads.
 */
package com.rennevel.smarkparking.components.complexmenu;

import com.rennevel.smarkparking.components.complexmenu.holder.ItemPickListener;

class SecondListSelectListener implements ItemPickListener {
    final SelectMenuView menuView;

    SecondListSelectListener(SelectMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onItemPicked(String value) {
        if (menuView.menuListener != null) {
            menuView.menuListener.onSecondItemSelected(value);
        }
        menuView.hidePopup();
        menuView.sortText.setText(value);
    }
}
