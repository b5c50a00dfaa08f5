/*
 * Reports the post reply to VisitAddActivity. Message 4 is sent when the request starts. On
 * retCode 0 the handler gets 2 and then 5 and the activity finishes; otherwise it gets 5 and a
 * toast shows the result's message.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.VisitManager;

class SaveVisitResultListener extends VisitManager.OnVisitManageResultListener<Result> {
   private final SaveVisitClickListener parent;

   SaveVisitResultListener(SaveVisitClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void onVisitManageResult(Result r) {
      if (r.retCode == 0) {
         parent.activity.getHandler().sendEmptyMessage(2);
         parent.activity.getHandler().sendEmptyMessage(5);
         parent.activity.finish();
      } else {
         parent.activity.getHandler().sendEmptyMessage(5);
         Toast.makeText(parent.activity, r.message, Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   public void onVisitManageStart() {
      parent.activity.getHandler().sendEmptyMessage(4);
   }
}
