/*
 * Closes the menu popup when the overlay container behind it is clicked, resetting both tab
 * highlights through hidePopup.
 */
package com.rennevel.smarkparking.components.complexmenu;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {
    final SelectMenuView menuView;

    OverlayClickListener(SelectMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        menuView.hidePopup();
    }
}
