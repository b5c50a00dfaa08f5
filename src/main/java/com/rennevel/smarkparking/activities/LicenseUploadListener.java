/*
 * Relays UploadUtil progress to the VerifyCarActivity handler as message codes: 5 when an upload
 * starts, 1 when it finishes with code 1, and 4 for any other finishing code. Byte progress is
 * only logged.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.clients.UploadUtil;

class LicenseUploadListener implements UploadUtil.OnUploadProcessListener {
   private final VerifyCarActivity activity;

   LicenseUploadListener(VerifyCarActivity activity) {
      this.activity = activity;
   }

   @Override
   public void initUpload(int i) {
      activity.getHandler().sendEmptyMessage(5);
   }

   @Override
   public void onUploadDone(int code, String noStr) {
      if (code == 1) {
         activity.getHandler().sendEmptyMessage(1);
      } else {
         activity.getHandler().sendEmptyMessage(4);
      }
   }

   @Override
   public void onUploadProcess(int size) {
      Logger.debug("VerifyCarActivity", "onUploadProcess size = " + size);
   }
}
