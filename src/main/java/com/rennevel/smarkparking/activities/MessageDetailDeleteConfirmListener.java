/*
 * Confirm-button handler for TestMessageDetailActivity's delete dialog: it dismisses the dialog,
 * then calls updateState(-1) on the activity.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class MessageDetailDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final TestMessageDetailActivity activity;

    MessageDetailDeleteConfirmListener(TestMessageDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
        activity.updateState(-1);
    }

}
