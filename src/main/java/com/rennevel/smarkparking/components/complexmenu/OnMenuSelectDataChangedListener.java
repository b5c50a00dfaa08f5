/*
 * Callbacks for tab clicks and for picks from either of SelectMenuView's two lists.
 */
package com.rennevel.smarkparking.components.complexmenu;

import android.view.View;

public interface OnMenuSelectDataChangedListener {
    void onTabClicked(View view);
    void onFirstItemSelected(String value);
    void onSecondItemSelected(String value);
}
