/*
 * On click, opens a VehicleKeyboard filled with the plate text currently shown in the activity's
 * car_number_name_tv, and hands the finished entry to a PlateCheckCallback built around this
 * listener.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.teldatro.keyboard.VehicleKeyboard;

class CarNumberCheckListener implements View.OnClickListener {
   final VisitAddActivity activity;

   CarNumberCheckListener(VisitAddActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      new VehicleKeyboard(activity, false).showWithNumber(activity, activity.car_number_name_tv.getText().toString(), new PlateCheckCallback(this));
   }
}
