/*
 * Makes a click on its view act like the system Back key on the clause screen.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class ClauseBackListener implements View.OnClickListener {
    final ClauseActivity activity;

    ClauseBackListener(ClauseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
