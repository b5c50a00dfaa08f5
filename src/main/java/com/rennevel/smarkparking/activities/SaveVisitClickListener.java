/*
 * Validates the plate on VisitAddActivity, then collects the visit form into a VisitHistory: date,
 * plate, note choice and the in and out greeting settings. It posts this through VisitManager, and
 * SaveVisitResultListener reports the outcome.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.VisitInfoUtil;
import com.rennevel.sdk.managers.VisitManager;
import com.ruilang.smarkparking.R;

class SaveVisitClickListener implements View.OnClickListener {
   final VisitAddActivity activity;

   SaveVisitClickListener(VisitAddActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // The plate must be exactly seven characters with no space; for example, a six-character
      // entry or "AB 1234" shows the input_vno toast and nothing is posted.
      if (TextUtils.isEmpty(activity.car_number_name_tv.getText()) || activity.car_number_name_tv.getText().toString().length() != 7 || activity.car_number_name_tv.getText().toString().contains(" ")) {
         Toast.makeText(activity, R.string.input_vno, Toast.LENGTH_SHORT).show();
         return;
      }
      // count records the note choice: 0 when the note text equals the "no" string resource, and 1
      // for any other text.
      if (activity.note_name_tv.getText().equals(activity.getString(R.string.no))) {
         activity.count = 0;
      } else {
         activity.count = 1;
      }
      Logger.debug("VisitAddActivity", "count = " + activity.count);
      SdkInstance sdkInstance = SdkInstance.getInstance(activity.getApplicationContext());
      VisitInfoUtil.VisitHistory history = new VisitInfoUtil.VisitHistory();
      // pid comes from the id extra of the launching intent, and uid from the user stored in the
      // SDK instance, which must be present.
      history.pid = activity.getIntent().getStringExtra("id");
      history.uid = sdkInstance.getDataUtil().getVUser().id;
      history.edate = activity.time_name_tv.getText().toString();
      history.vno = activity.car_number_name_tv.getText().toString();
      history.isgreetin = activity.inData.getEnabled();
      history.greetinstr = activity.inData.getMatter();
      history.isnote = activity.count;
      // isforpay is always sent as 0 from this screen.
      history.isforpay = 0;
      history.isgreetout = activity.outData.getEnabled();
      history.greetoutstr = activity.outData.getMatter();
      history.inpicname = activity.inData.getPicName();
      history.outpicname = activity.outData.getPicName();

      VisitManager manager = new VisitManager(activity);
      manager.PostVisitNotes(history, new SaveVisitResultListener(this));
   }
}
