/*
 * Used as a dialog button handler, it finishes OrderStallActivity whichever button index it
 * receives.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final OrderStallActivity activity;

    ExitDialogClickListener(OrderStallActivity orderstallactivity) {
        super();
        activity = orderstallactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.finish();
    }
}
