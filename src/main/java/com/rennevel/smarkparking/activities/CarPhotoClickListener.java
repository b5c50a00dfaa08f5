/*
 * Click handler that puts VerifyCarActivity into mode 2 and then opens its picture chooser with a
 * temporary JPEG name and request value 1. The current-millisecond suffix gives each capture its
 * own file name.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class CarPhotoClickListener implements View.OnClickListener {
   private final VerifyCarActivity activity;

   CarPhotoClickListener(VerifyCarActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.setMode(2);
      activity.showPictureChooseDialog(activity, "temp_car" + System.currentTimeMillis() + ".jpg", 1);
   }
}
