/*
 * Turns the update reply into messages for VisitAppointmentDetailsActivity's handler: 4 when the
 * request starts, 2 then 5 on retCode 0 before the screen finishes, and 3 then 5 for any other
 * code.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.VisitManager;

class SaveDetailsResultListener extends VisitManager.OnVisitManageResultListener<Result> {
   private final SaveDetailsClickListener parent;

   SaveDetailsResultListener(SaveDetailsClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void onVisitManageResult(Result r) {
      if (r.retCode == 0) {
         parent.activity.getHandler().sendEmptyMessage(2);
         parent.activity.getHandler().sendEmptyMessage(5);
         parent.activity.finish();
      } else {
         parent.activity.getHandler().sendEmptyMessage(3);
         parent.activity.getHandler().sendEmptyMessage(5);
      }
   }

   @Override
   public void onVisitManageStart() {
      parent.activity.getHandler().sendEmptyMessage(4);
   }
}
