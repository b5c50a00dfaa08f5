/*
 * Click handler that passes a click on its view to SearchStallActivity's onBackPressed, acting
 * like the back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class SearchStallBackListener implements View.OnClickListener {
    final SearchStallActivity activity;

    SearchStallBackListener(SearchStallActivity activity1) {
        this.activity = activity1; 
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
