/*
 * Dialog button handler that only dismisses its dialog. It leaves the activity, its selection and
 * its list untouched.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class SystemDetailDismissListener implements DialogInterface.OnClickListener
{
    final TestMessageSystemDetailActivity activity;

    SystemDetailDismissListener(TestMessageSystemDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }

}
