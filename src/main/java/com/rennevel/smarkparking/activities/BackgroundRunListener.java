package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

/**
 * "Run in background" of the leave dialog: the screen stays alive behind the home screen, so the
 * lock scan it started goes on.
 */
class BackgroundRunListener implements DialogInterface.OnClickListener {
    final OrderStallActivity activity;

    BackgroundRunListener(OrderStallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.moveTaskToBack(true);
    }
}
