/*
 * Handles a pick in the first list: it notifies the menu listener if one is set, closes the popup,
 * then shows the picked value as the first tab's label, which getSelectedPklot reads.
 */
package com.rennevel.smarkparking.components.complexmenu;

import com.rennevel.smarkparking.components.complexmenu.holder.ItemPickListener;

class FirstListSelectListener implements ItemPickListener {
    final SelectMenuView menuView;

    FirstListSelectListener(SelectMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onItemPicked(String value) {
        if (menuView.menuListener != null) {
            menuView.menuListener.onFirstItemSelected(value);
        }
        menuView.hidePopup();
        menuView.subjectText.setText(value);
    }
}
