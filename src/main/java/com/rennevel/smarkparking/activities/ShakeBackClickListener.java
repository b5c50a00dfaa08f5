/*
 * Back button handler for the shake screen that goes through the activity's onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class ShakeBackClickListener implements View.OnClickListener{
    final ShakeActivity activity;

    ShakeBackClickListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
