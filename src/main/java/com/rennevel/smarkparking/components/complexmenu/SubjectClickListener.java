/*
 * Handles a click on the first tab: it reports the tab's layout to the menu listener if one is
 * set, then opens or closes the first list.
 */
package com.rennevel.smarkparking.components.complexmenu;

import android.view.View;

class SubjectClickListener implements View.OnClickListener {
    final SelectMenuView menuView;

    SubjectClickListener(SelectMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        if (menuView.menuListener != null) {
            menuView.menuListener.onTabClicked(menuView.subjectLayout);
        }
        menuView.showSubjectMenu();
    }
}
