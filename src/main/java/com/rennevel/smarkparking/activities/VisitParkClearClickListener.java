/*
 * Empties the search box; SearchTextWatcher then restores the full card list and hides the clear
 * button.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class VisitParkClearClickListener implements View.OnClickListener {

    final VisitParkActivity activity;

    VisitParkClearClickListener(VisitParkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mSearchStallEt.setText("");
    }
}
