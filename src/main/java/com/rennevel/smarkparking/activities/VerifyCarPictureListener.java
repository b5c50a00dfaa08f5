/*
 * Click handler that sets VerifyCarActivity to mode 1, then opens its picture chooser with the
 * file name temp_license plus the current time in milliseconds plus .jpg, and a third argument of
 * 1.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class VerifyCarPictureListener implements View.OnClickListener
{
    final VerifyCarActivity activity;

    VerifyCarPictureListener(VerifyCarActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.setMode(1);
        activity.showPictureChooseDialog(activity, (new StringBuilder("temp_license")).append(System.currentTimeMillis()).append(".jpg").toString(), 1);
    }

}
