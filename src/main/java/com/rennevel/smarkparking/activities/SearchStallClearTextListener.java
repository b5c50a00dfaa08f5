/*
 * Clears the search box; any TextWatcher on the box sees this as an ordinary edit to empty text.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class SearchStallClearTextListener implements View.OnClickListener {
    final SearchStallActivity activity;

    SearchStallClearTextListener(SearchStallActivity activity1) {
        this.activity = activity1; 
    }
    @Override
    public void onClick(View v) {
        activity.search_stall_et.setText("");
    }

}
