/*
 * Dialog button handler that only dismisses the dialog it belongs to; onClick never reads the
 * stored activity.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
    final TestMessageDetailActivity activity;

    DismissDialogListener(TestMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
