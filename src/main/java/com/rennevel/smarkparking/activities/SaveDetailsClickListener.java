/*
 * Builds a VisitHistory from the details screen's date text and the in and out greeting messages
 * and picture names. It then asks VisitManager to update the visit whose id came in the launching
 * intent, and SaveDetailsResultListener handles the reply.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.datas.VisitInfoUtil;
import com.rennevel.sdk.managers.VisitManager;

class SaveDetailsClickListener implements View.OnClickListener {
   final VisitAppointmentDetailsActivity activity;

   SaveDetailsClickListener(VisitAppointmentDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // Only these five fields are filled; every other VisitHistory field keeps its default in the
      // update request.
      VisitInfoUtil.VisitHistory history = new VisitInfoUtil.VisitHistory();
      history.edate = activity.time_name_tv.getText().toString();
      history.greetinstr = activity.inData.getMatter();
      history.greetoutstr = activity.outData.getMatter();
      history.inpicname = activity.inData.getPicName();
      history.outpicname = activity.outData.getPicName();

      VisitManager manager = new VisitManager(activity);
      manager.UpdateVisitHistory(activity.getIntent().getStringExtra("id"), history, new SaveDetailsResultListener(this));
   }
}
