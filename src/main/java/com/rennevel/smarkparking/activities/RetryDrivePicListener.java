/*
 * Dialog button handler that calls VerifyCarActivity.postDrivePic again, repeating the picture
 * posting when the button is pressed.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class RetryDrivePicListener implements DialogInterface.OnClickListener {
   private final VerifyCarActivity activity;

   RetryDrivePicListener(VerifyCarActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      activity.postDrivePic();
   }
}
