/*
 * Confirm-button handler for the system detail delete dialog: it dismisses the dialog, then calls
 * updateState(-1) on TestMessageSystemDetailActivity.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class SystemDetailDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final TestMessageSystemDetailActivity activity;

    SystemDetailDeleteConfirmListener(TestMessageSystemDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
        activity.updateState(-1);
    }

}
