/*
 * Before posting, checks that both the license and car photo files were chosen and exist on disk.
 * The license file is checked first, so when both are missing only the driving_license_pic toast
 * appears.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;
import android.widget.Toast;

import com.ruilang.smarkparking.R;

class VerifyCarSubmitListener implements View.OnClickListener {
   private final VerifyCarActivity activity;

   VerifyCarSubmitListener(VerifyCarActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if (null == activity.fileLicense || !activity.fileLicense.exists()) {
         Toast.makeText(activity.getApplicationContext(), R.string.driving_license_pic, Toast.LENGTH_SHORT).show();
      } else if (null == activity.fileCar || !activity.fileCar.exists()) {
         Toast.makeText(activity.getApplicationContext(), R.string.car_pic, Toast.LENGTH_SHORT).show();
      } else {
         activity.postDrivePic();
      }
   }
}
